/*
 * Builds the sale-top screen's tabs from one classify request. The constructor reads sex, a trend
 * flag and the category id from the Intent and sends the request. The reply yields a tab for the
 * category itself, followed by one tab for each category in every hot group. Each tab is a
 * MallSaleTopFragment given a query from query(), and showTabs binds the same titles to the view
 * pager, the tab strip and a grid that spread() opens and closes.
 */
package com.app.shanjiang.mall.viewmodel;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.app.shanjiang.adapter.TabAdapter;
import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.databinding.ActivityMallSaleTopBinding;
import com.app.shanjiang.mall.fragment.MallSaleTopFragment;
import com.app.shanjiang.mall.model.MallCatTypeBean;
import com.app.shanjiang.mall.model.MallClassifyBean;
import com.app.shanjiang.mall.model.MallHotCatTypeListBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/** Sale-top screen: best sellers of a category ("全部") and of each of its hot sub-categories, one tab each. */
public class MallSaleTopViewModel extends BaseViewModel<ActivityMallSaleTopBinding> {
    private final FragmentManager manager;
    private final String sex;
    /**
     * Either "&from_trend=1" or empty; it is appended to the classify request and to every tab
     * query.
     */
    private final String trend;

    public MallSaleTopViewModel(ActivityMallSaleTopBinding binding, FragmentManager manager, Intent intent) {
        super(binding);
        this.manager = manager;
        sex = intent.getStringExtra("sex") == null ? "" : intent.getStringExtra("sex");
        // Only a from_type extra equal to FromType.TREND adds the suffix; a missing extra gives
        // null, which is not equal, so the suffix stays empty.
        trend = intent.getSerializableExtra("from_type") == JumpPageData.FromType.TREND ? "&from_trend=1" : "";
        loadCategories(intent.getStringExtra("cat_id"));
    }

    private void loadCategories(final String catId) {
        JsonRequest.get(mContext, JsonRequest.HOST + "m=Mall&a=mallClassify&sex=" + sex + "&catId=" + catId + trend,
                new FastJsonHttpResponseHandler<MallClassifyBean>(mContext, MallClassifyBean.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, MallClassifyBean response) {
                        // The first tab is built before the reply is checked, so a failed or empty
                        // reply still shows one tab for the category itself.
                        List<String> titles = new ArrayList<>();
                        List<Fragment> pages = new ArrayList<>();
                        titles.add("全部");
                        pages.add(new MallSaleTopFragment(query(catId)));
                        if (response != null && response.success() && response.getHotCatTypes() != null) {
                            for (MallHotCatTypeListBean type : response.getHotCatTypes()) {
                                // Groups are flattened in order: a first group holding x and y and
                                // a second holding z give the tabs 全部, x, y, z.
                                for (MallCatTypeBean cat : type.getItems()) {
                                    titles.add(cat.getCatName());
                                    pages.add(new MallSaleTopFragment(query(cat.getCatId())));
                                }
                            }
                        }
                        showTabs(titles, pages);
                    }
                });
    }

    /**
     * The key here is cat_id, while the classify request uses catId: query("5") with sex "1" and
     * no trend gives "&sex=1&cat_id=5".
     */
    private String query(String catId) {
        return "&sex=" + sex + "&cat_id=" + catId + trend;
    }

    /**
     * titles and pages stay index-aligned, so grid position n selects pager page n, and picking
     * from the grid then closes it through spread.
     */
    private void showTabs(List<String> titles, List<Fragment> pages) {
        binding.viewPager.setAdapter(new TabAdapter(manager, pages, titles));
        binding.catTabLayout.setViewPager(binding.viewPager);
        binding.cartFlowlayout.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, titles));
        binding.cartFlowlayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binding.viewPager.setCurrentItem(position);
                spread();
            }
        });
    }

    /** Opens or closes the grid of all the tabs. */
    public void spread() {
        // Any state other than VISIBLE counts as hidden, so the first call shows the grid and the
        // mask together, and the next call hides both with GONE.
        boolean show = binding.pupCartLayout.getVisibility() != View.VISIBLE;
        binding.pupCartLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.mask.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
