/*
 * Drives the favourite goods tab. The constructor loads the server list, turns each favourite into
 * a display bean, and shows an empty footer when nothing remains. The deleteMode flag is shared by
 * the title action, the adapter and item clicks: while it is on, a click opens a confirm dialog
 * instead of the goods page, and a confirmed delete calls the server and removes that row. Each
 * load, toggle and successful delete ends in notifyTabSelectChange, which updates the parent
 * activity's title action only while the pager shows page 0.
 */
package com.app.shanjiang.user.viewmodel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityFavorBinding;
import com.app.shanjiang.databinding.FragmentFavoriteGoodsBinding;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.http.CommonObserver;
import com.app.shanjiang.http.CommonTransformer;
import com.app.shanjiang.http.api.ApiService;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.user.adapter.FavoriteGoodsAdapter;
import com.app.shanjiang.user.model.FavoriteGoodsBean;
import com.app.shanjiang.user.model.FavoriteGoodsListBean;
import com.app.shanjiang.user.model.FavoriteGoodsTransBean;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

/** Favourite goods tab: the list, delete mode from the title action, delete with a confirm. */
public class FavoriteGoodsViewModel extends BaseRecyclerViewModel<FavoriteGoodsTransBean, FragmentFavoriteGoodsBinding> {
    /**
     * Binding of the hosting activity. It supplies the pager position and the title bar that the
     * activity's pages share.
     */
    private final ActivityFavorBinding parentBinding;
    private final FragmentFavoriteGoodsBinding binding;
    /**
     * True while rows are in delete state, and item clicks then delete instead of opening the
     * goods. It can only become true while at least one goods item is listed.
     */
    private boolean deleteMode;

    public FavoriteGoodsViewModel(ActivityFavorBinding parentBinding, FragmentFavoriteGoodsBinding binding) {
        super(R.layout.item_favorite_goods);
        this.parentBinding = parentBinding;
        this.binding = binding;
        // mContext has to be set before loading, because the observer and later dialogs and
        // intents are all built from it.
        this.mContext = binding.getRoot().getContext();
        loadFavoriteGoods();
    }

    private void loadFavoriteGoods() {
        RxHttpUtils.createApi(ApiService.class)
                .getFavoriteGoodsList()
                .compose(CommonTransformer.<FavoriteGoodsListBean>switchSchedulers())
                .subscribe(new CommonObserver<FavoriteGoodsListBean>(mContext) {
                    @Override
                    protected void onSuccess(FavoriteGoodsListBean bean) {
                        // Footers are removed and items are cleared first, so each load rebuilds
                        // the list from scratch instead of appending to the previous result.
                        removeFooters();
                        items.clear();
                        // A null, failed or data-less response leaves items empty, which falls
                        // through to the empty footer below.
                        if (bean != null && bean.success() && bean.getData() != null) {
                            for (FavoriteGoodsBean goods : bean.getData()) {
                                FavoriteGoodsTransBean trans = new FavoriteGoodsTransBean();
                                trans.setGoodsId(goods.getGoodsId());
                                trans.setName(goods.getName());
                                trans.setImgUrl(goods.getImg120url());
                                // The crazy price wins when it is present; otherwise the shop
                                // price is shown. For example, a null crazyPrice and a shopPrice
                                // of 59 gives "¥59".
                                trans.setPrice("¥" + (goods.getCrazyPrice() == null ? goods.getShopPrice() : goods.getCrazyPrice()));
                                trans.setStatusText(goods.getStatusText());
                                items.add(trans);
                            }
                        }
                        if (items.isEmpty()) {
                            // The footer gets a fresh bean with no goods id; onItemClick returns
                            // early for such an item.
                            addFooter(R.layout.item_fav_empty, new FavoriteGoodsTransBean());
                        }
                        View lookGoods = binding.getRoot().findViewById(R.id.look_goods_tv);
                        // The lookup is null-checked so that a layout without this view still
                        // works. The hint shows only when no real goods are listed.
                        if (lookGoods != null) {
                            lookGoods.setVisibility(getGoodsCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                        notifyTabSelectChange();
                    }
                });
    }

    /**
     * Counts only the entries that carry a goods id. Beans without one, such as the empty footer's
     * bean, are not counted.
     */
    private int getGoodsCount() {
        int count = 0;
        for (FavoriteGoodsTransBean item : items) {
            if (item.getGoodsId() != null) {
                count++;
            }
        }
        return count;
    }

    /** The title action switches delete mode on and off. */
    public void deleteAction() {
        // When on, the mode always turns off. When off, it turns on only if at least one goods
        // item exists, so a tap with no goods leaves it off.
        deleteMode = !deleteMode && getGoodsCount() > 0;
        FavoriteGoodsAdapter adapter = (FavoriteGoodsAdapter) binding.goodsRecyler.getAdapter();
        // With no adapter attached, only the flag and the title change.
        if (adapter != null) {
            adapter.setDelete(deleteMode);
            adapter.notifyDataSetChanged();
        }
        notifyTabSelectChange();
    }

    /** Shows this tab's title action: "编辑" or "完成", none without goods. */
    public void notifyTabSelectChange() {
        // The title bar is shared across the activity's pages, so this code changes it only while
        // page 0 is current.
        if (parentBinding.favorViewPager.getCurrentItem() != 0) {
            return;
        }
        TextView action = parentBinding.titleBarLayout.textAction;
        // Hides the icon button so that only the text action shows. The text action itself
        // disappears when there are no goods, which keeps delete mode from being entered.
        parentBinding.titleBarLayout.btnAction.setVisibility(View.GONE);
        action.setVisibility(getGoodsCount() > 0 ? View.VISIBLE : View.GONE);
        action.setText(deleteMode ? "完成" : "编辑");
    }

    /**
     * Builds the confirm dialog. Both buttons dismiss it, and only the confirm button goes on to
     * delete the given row.
     */
    public void showDeleteDialog(final FavoriteGoodsTransBean data) {
        final Dialog dialog = new CustomDialog(mContext, R.style.Theme_dialog);
        dialog.setContentView(R.layout.custom_dialog);
        ((TextView) dialog.findViewById(R.id.txt_content)).setText("确定要删除该收藏吗？");
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes before the request starts, so it is not left open while the
                // network call runs.
                deleteFavorite(data);
            }
        });
        dialog.show();
    }

    /**
     * Deletes one favourite on the server by its goods id. The row is removed locally only after a
     * successful response, so a failed response leaves the list unchanged.
     */
    private void deleteFavorite(final FavoriteGoodsTransBean data) {
        RxHttpUtils.createApi(ApiService.class)
                .delFavorite(data.getGoodsId())
                .compose(CommonTransformer.<BaseBean>switchSchedulers())
                .subscribe(new CommonObserver<BaseBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // Any server message is toasted, whether the delete succeeded or not.
                        if (bean != null && bean.getMessage() != null) {
                            ToastUtils.showToast(bean.getMessage());
                        }
                        if (bean != null && bean.success()) {
                            items.remove(data);
                            // After the last goods item goes, delete mode is switched off and the
                            // list is reloaded, which brings the empty footer back.
                            if (getGoodsCount() == 0) {
                                deleteMode = false;
                                loadFavoriteGoods();
                            }
                            // This runs right away; the reload above calls it again once its
                            // response arrives.
                            notifyTabSelectChange();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position, View parentView, FavoriteGoodsTransBean item) {
        // Null items and items without an id, such as the empty footer bean, are ignored.
        if (item == null || item.getGoodsId() == null) {
            return;
        }
        // In delete mode a click only asks to delete and never opens the goods page.
        if (deleteMode) {
            showDeleteDialog(item);
            return;
        }
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        intent.putExtra("GoodsDetailActivity_gsId", item.getGoodsId());
        mContext.startActivity(intent);
    }
}
