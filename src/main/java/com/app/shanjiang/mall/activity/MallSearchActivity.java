/*
 * Builds the mall search screen from one data-binding layout and three view models.
 * MallHistorySearchViewModel holds the typed keyword and the history. KeywordViewModel shows
 * either the history keys or guessed keywords. SearchDataViewModel gets the support fragment
 * manager. Each change of the keyword reloads history or guesses, and the keyboard's editor action
 * runs the search. The cancel and delete-history clicks are handled here.
 */
package com.app.shanjiang.mall.activity;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityHistorySearchBinding;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.mall.viewmodel.KeywordViewModel;
import com.app.shanjiang.mall.viewmodel.MallHistorySearchViewModel;
import com.app.shanjiang.mall.viewmodel.SearchDataViewModel;

/** Mall search, opened from the search icon of the category screens. */
public class MallSearchActivity extends SwipeBackBaseActivity implements ViewOnClickListener {
    private MallHistorySearchViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityHistorySearchBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_history_search);
        // Both keyword view models read the same launching intent; only this one is kept in a
        // field, because onClick needs it to clear the history.
        viewModel = new MallHistorySearchViewModel(binding, getIntent());
        final KeywordViewModel keyViewModel = new KeywordViewModel(binding, getIntent());
        binding.setViewModel(viewModel);
        binding.setKeyViewModel(keyViewModel);
        binding.setDataViewModel(new SearchDataViewModel(binding, getSupportFragmentManager()));
        binding.setListener(this);
        // Applies the four binding variables now rather than on the next frame.
        binding.executePendingBindings();
        viewModel.getKeyword().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A keyword change that isClickKeyword flags is ignored, so it reloads neither the
                // history nor the guesses.
                if (viewModel.isClickKeyword()) {
                    return;
                }
                String keyword = viewModel.getKeyword().get();
                // An emptied field, null or "", brings the history keys back instead of asking for
                // guesses.
                if (TextUtils.isEmpty(keyword)) {
                    keyViewModel.visibleHistoryKeys();
                } else {
                    keyViewModel.loadGuessKeyWord(keyword);
                }
            }
        });
        binding.searchCompleteTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                viewModel.searchKeyword(v.getText().toString());
                // Returning true consumes every editor action whatever its actionId, so any action
                // the field reports runs the search with its current text.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_cancel_tv) {
            finish();
        } else if (v.getId() == R.id.delete_history_iv) {
            viewModel.clearHistory();
        } else {
            // Any other clicked id goes to the base activity's handling.
            super.onClick(v);
        }
    }
}
