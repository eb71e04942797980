/*
 * Fetches the trend home data and flattens it into one observable list of mixed items, which the
 * bound RecyclerView redraws through CompeProductsAdapter. The request starts from the
 * constructor. The refresh spinner is stopped on both success and failure. The list is replaced
 * only on a successful reply, so a failed load keeps the rows already shown.
 */
package com.app.shanjiang.fashionshop.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentCompeProductsBinding;
import com.app.shanjiang.mall.model.MallTemplateBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.ui.BGASDJJRefreshViewHolder;
import com.app.shanjiang.util.RecyclerViewItemClickSupport;
import com.app.shanjiang.viewmodel.BaseViewModel;
import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.http.RequestParams;

import org.apache.http.Header;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * The trend goods page (Trend home, shaped like the mall home): a banner row, one row per
 * template and one per goods, drawn by CompeProductsAdapter.
 */
public class CompeProductsViewModel extends BaseViewModel<FragmentCompeProductsBinding> {
    /** The rows handle their own clicks, so the list needs no item listener. */
    public final RecyclerViewItemClickSupport.OnItemClickListener onItemClickListener = null;
    /**
     * Holds a banner list, templates and goods beans side by side; the adapter tells them apart by
     * type.
     */
    private final ObservableList<Object> items = new ObservableArrayList<>();
    /** Page-code params of this page; CompeProductsFragment fills in the default code. */
    private final RequestParams analysisParams = new RequestParams();
    /**
     * Every row uses the same container layout and binds no variable, since the adapter builds the
     * row content itself.
     */
    private final ItemView itemView = ItemView.of(ItemView.BINDING_VARIABLE_NONE, R.layout.item_fashion_banner);

    public CompeProductsViewModel(AnalysisActivity activity, FragmentCompeProductsBinding binding) {
        super(binding);
        // The refresh header is set before the first load starts.
        binding.swipeRefreshLayout.setRefreshViewHolder(new BGASDJJRefreshViewHolder(activity, false));
        loadData(false);
    }

    public void loadData(boolean refresh) {
        JsonRequest.get(mContext, JsonRequest.HOST + "m=Trend&a=home",
                new FastJsonHttpResponseHandler<MallTemplateBean>(mContext, MallTemplateBean.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, MallTemplateBean bean) {
                        // Stops the spinner before the checks, so a null or failed reply never
                        // leaves it spinning.
                        binding.swipeRefreshLayout.endRefreshing();
                        if (bean == null || !bean.success()) {
                            return;
                        }
                        // The order sets the rows: the banner row first, then every template, then
                        // every goods item. With 3 banners, 2 templates and 10 goods the list
                        // holds 13 items, because the three banners count as one.
                        items.clear();
                        if (bean.getBanners() != null && !bean.getBanners().isEmpty()) {
                            // The banner list goes in as one item and becomes one banner row; an
                            // empty list is skipped, so no blank banner row appears.
                            items.add(bean.getBanners());
                        }
                        if (bean.getTemplates() != null) {
                            items.addAll(bean.getTemplates());
                        }
                        if (bean.getGoods() != null && bean.getGoods().getItems() != null) {
                            items.addAll(bean.getGoods().getItems());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        binding.swipeRefreshLayout.endRefreshing();
                        // The base handler still gets the failure, after the spinner stops.
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                });
    }

    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return LayoutManagers.linear();
    }

    public ItemView getItemViews() {
        return itemView;
    }

    public RequestParams getAnalysisParams() {
        return analysisParams;
    }

    public ObservableList<Object> getItems() {
        return items;
    }
}
