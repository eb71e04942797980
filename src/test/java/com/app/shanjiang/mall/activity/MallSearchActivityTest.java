/*
 * Tests the mall search screen, reached from the category screen's action button. Typing fetches
 * guessed keywords and hides the history and hot-word panel. Picking a guess runs the search and
 * saves the keyword to the search history. Clearing the text shows the panel again, and a keyword
 * of symbols only is refused with a toast.
 */
package com.app.shanjiang.mall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.HomeActivity;
import com.app.shanjiang.view.TemplatesView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class MallSearchActivityTest extends ShopTestBase {

    /**
     * The same path as in the category tests, then the category screen's action button opens
     * search.
     */
    private static MallSearchActivity openFromCategories() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.main_tab_brand).performClick();
        idleFor(300);
        RecyclerView mall = home.getCurrentFragment().getView().findViewById(R.id.mall_recyler);
        waitFor("mall home", () -> mall.getAdapter() != null && mall.getAdapter().getItemCount() > 1);
        layout(mall);
        ((ViewGroup) MallClassifyActivityTest.first(mall, TemplatesView.class).getChildAt(0)).getChildAt(3).performClick(); // 全部分类
        MallClassifyActivity classify = follow(home, MallClassifyActivity.class);
        classify.findViewById(R.id.btn_action).performClick();
        return follow(classify, MallSearchActivity.class);
    }

    /** Typing offers guessed keywords; a picked one is searched without its highlight and kept in the history. */
    @Test
    public void guessedKeywordIsSearched() {
        MallSearchActivity a = openFromCategories();
        ((EditText) a.findViewById(R.id.search_complete_tv)).setText("衬");
        RecyclerView guesses = a.findViewById(R.id.guess_key_recycler);
        // 衬 brings exactly three guesses, and the panel with history and hot words is hidden while
        // they show.
        waitFor("guesses", () -> guesses.getAdapter() != null && guesses.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, a.findViewById(R.id.coordinator_layout).getVisibility());
        layout(guesses);
        tapText(guesses, "商务免烫衬衫");
        waitFor("result", () -> {
            GridView grid = a.findViewById(R.id.special_goods_grid);
            if (grid == null || grid.getAdapter() == null || grid.getAdapter().getCount() != 1) return false;
            layout(grid);
            // The grid must hold one goods whose text matches the keyword exactly, so no highlight
            // markup is left in it.
            return textView(grid, "商务免烫衬衫") != null;
        });
        assertEquals(View.GONE, guesses.getVisibility());
        // The history is saved under mall_search_history in the app's preferences, and a single
        // search stores only the keyword.
        assertEquals("商务免烫衬衫", a.getSharedPreferences("com.app.shanjiang", 0).getString("mall_search_history", ""));
    }

    /** Emptying the text brings back history and hot words; a keyword of symbols only is refused. */
    @Test
    public void emptyTextShowsHistoryAndSymbolsAreRefused() {
        MallSearchActivity a = openFromCategories();
        EditText box = a.findViewById(R.id.search_complete_tv);
        box.setText("衬");
        // Clearing the text brings the history panel back and hides the guesses.
        box.setText("");
        assertEquals(View.VISIBLE, a.findViewById(R.id.coordinator_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.guess_key_recycler).getVisibility());
        box.setText("!!");
        // onEditorAction plays the keyboard's search key.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals(a.getString(R.string.input_wrong_agagin_input), ShadowToast.getTextOfLatestToast());
        // The refused keyword leaves the history unchanged.
        assertEquals("", a.getSharedPreferences("com.app.shanjiang", 0).getString("mall_search_history", ""));
    }
}
