/*
 * Loads paged lists of posts from the server in one of four list kinds chosen by the Bundle, and
 * shows them in a pull-to-refresh recycler list with optional category tags, likes, deletion and a
 * jump to goods detail. The constructor runs getUrl, which records mBaskSingleType and builds a
 * URL prefix ending in "&nowpage=". loadData then appends the page number and the tag filter from
 * getExtraParameters. Each successful response goes through showData, which updates the paging
 * state, builds the tag row once and fills the inherited items list. Tag clicks change mFilterId
 * and start a refresh, and mNextpage, mFilterId, mCatTypeList and mIsFistLoad carry state between
 * requests.
 */
package com.app.shanjiang.order.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.databinding.FragmentBaskSingleBinding;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.activity.BaskSingleActivity;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.model.BaskModel;
import com.app.shanjiang.order.model.CatTypeModel;
import com.app.shanjiang.order.model.ShowOrderModel;
import com.app.shanjiang.ui.BGASDJJRefreshViewHolder;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.util.UITool;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * View model for one list fragment; rows use the item_rv_bask_single layout, and the inherited
 * items list is the data this class clears, appends to and removes from.
 */
public class BaskSingleFragmentViewModel extends BaseRecyclerViewModel<BaskModel, FragmentBaskSingleBinding> {

    /**
     * Number of tag rows shown while the tag area is collapsed; passed to setShowCount both after
     * the first layout pass and when the user collapses the tags.
     */
    public static final int CAT_ROW_LIMIT = 2;
    public static final int BASK_SINGLE_ADD_PRAISE = 10;
    /**
     * Page number appended to the URL. A refresh resets it to 0 before the request, and each
     * success overwrites it with the server's next page; 0 afterwards means loadMoreData has no
     * page to fetch.
     */
    private int mNextpage = 0;
    /**
     * URL prefix built once in the constructor; it already ends in "&nowpage=" so the page number
     * can be appended directly.
     */
    private String mUrl;
    /**
     * Total count copied from each successful response.
     */
    private int mTotalNum = 0;
    /**
     * Id of the chosen tag, sent as impressId or catId depending on the list kind; it stays empty
     * until updateChooseStatus runs.
     */
    private String mFilterId = "";
    /**
     * Set only inside getUrl, so anything reading it depends on the constructor having called
     * getUrl first.
     */
    private BaskSingleTypeEnum mBaskSingleType;
    private FragmentBaskSingleBinding mBinding;
    private Context mContext;
    /**
     * True means the next showMoreCatData call expands the tags; false means it collapses them.
     */
    private boolean mShowMoreCat = true;
    /**
     * Cleared by the first global layout pass of the tag layout; until then it allows preselecting
     * the first impression tag and the row-count check.
     */
    private boolean mIsFistLoad = true;//是否第一次加载
    /**
     * Once this list is non-empty, showCatData returns at once, so tags and the user's choice
     * survive later pages and refreshes.
     */
    private List<CatTypeModel> mCatTypeList = new ArrayList<>();

    /**
     * getUrl must run before loadData because it sets mBaskSingleType, which getExtraParameters
     * and showCatData read; the refresh header is installed before the first request starts.
     */
    public BaskSingleFragmentViewModel(Context context, FragmentBaskSingleBinding binding, Bundle bundle) {
        super(R.layout.item_rv_bask_single);
        this.mContext = context;
        this.mBinding = binding;
        this.mUrl = getUrl(bundle);
        setRefreshLayout();
        loadData(false, true);
    }

    /**
     * Installs the app's refresh header on the refresh layout and enables it.
     */
    private void setRefreshLayout() {
        BGASDJJRefreshViewHolder refreshViewHolder = new BGASDJJRefreshViewHolder(mContext, true);
        mBinding.baskSingleRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mBinding.baskSingleRefreshLayout.setEnabled(true);
    }

    /**
     * Builds the full request URL and handles the reply. Example for HOT_SALE with goods id G,
     * user U, page 0 and no tag chosen: HOST +
     * "m=bask_order&a=lists&goods_id=G&type=2&user_id=U&nowpage=" + "0" + "&catId=".
     */
    public void loadData(final boolean isLoadMoreData, boolean showLoading) {
        // A refresh always restarts from the first page; a load-more keeps the page stored by the
        // last response.
        if (!isLoadMoreData) {
            this.mNextpage = 0;
        }
        String extraParameters = getExtraParameters();
        String url = JsonRequest.HOST + mUrl + mNextpage + extraParameters;
        JsonRequest.get(mContext, url, new FastJsonHttpResponseHandler<ShowOrderModel>(mContext,
                ShowOrderModel.class, showLoading ? mBinding.loading : null) {
            @Override
            public void onSuccess(int i, Header[] headers, ShowOrderModel response) {
                handleOrderResponse(i, headers, response);
            }

            // When the server reports failure, only the matching spinner is stopped; items and
            // paging state are left as they were.
            public void handleOrderResponse(int i, Header[] headers, ShowOrderModel response) {
                if (response.success()) {
                    showData(isLoadMoreData, response);
                } else if (isLoadMoreData) {
                    endLoadingMore();
                } else {
                    endRefreshing();
                }
            }
        });
    }

    /**
     * Applies a successful page: paging state first, then tags, then the list contents.
     */
    private void showData(boolean isLoadMoreData, ShowOrderModel response) {
        this.mTotalNum = response.getTotals();
        // An empty nextPage becomes 0, which makes loadMoreData return false; a non-numeric value
        // would throw NumberFormatException from parseInt.
        this.mNextpage = StringUtils.isEmpty(response.getNextPage()) ? 0 : Integer.parseInt(response.getNextPage());
        //加载分类数据
        showCatData(response);
        // A refresh clears items so the new first page replaces the old list, while a load-more
        // appends to it.
        if (isLoadMoreData) {
            endLoadingMore();
        } else {
            endRefreshing();
            items.clear();
        }
        // A null or empty post list counts as empty; this matters only on a refresh, because
        // updateEmptyView ignores load-more pages.
        if (null != response.getBaskList() && response.getBaskList().size() > 0) {
            items.addAll(response.getBaskList());
            updateEmptyView(false, isLoadMoreData);
        } else {
            updateEmptyView(true, isLoadMoreData);
        }
    }

    /**
     * Shows or hides the empty image after a refresh only, so an empty later page never covers
     * rows already shown.
     */
    private void updateEmptyView(boolean isEmpty, boolean isLoadMoreData) {
        if (isLoadMoreData) return;
        if (isEmpty) {
            mBinding.emptyView.setVisibility(View.VISIBLE);
            // Both goods-related kinds share one image and also get a 10dp top margin; the cast
            // requires the empty view's parent to be a RelativeLayout.
            if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS || mBaskSingleType == BaskSingleTypeEnum.HOT_SALE) {
                mBinding.emptyView.setImageResource(R.drawable.photo_bg1);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.emptyView.getLayoutParams();
                layoutParams.topMargin = UITool.dip2px(10);
            } else if (mBaskSingleType == BaskSingleTypeEnum.MY_BASK_SINGLE) {
                mBinding.emptyView.setImageResource(R.drawable.photo_bg2);
            } else if (mBaskSingleType == BaskSingleTypeEnum.MY_FOLLOW) {
                mBinding.emptyView.setImageResource(R.drawable.photo_bg3);
            }
        } else {
            mBinding.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the tag row from the response for CURRENT_GOODS (impressions) or HOT_SALE
     * (categories). For the other two kinds the list stays empty, so the early return never fires
     * and each response rebuilds an empty adapter and adds a new layout listener.
     */
    private void showCatData(ShowOrderModel response) {
        if (mCatTypeList.size() != 0) {
            return;
        }

        if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS) {
            mCatTypeList = response.getImpressList();
            // On the first load the first impression tag is drawn as chosen; mFilterId is not
            // changed here.
            if (mIsFistLoad && mCatTypeList != null && mCatTypeList.size() > 0) {
                mCatTypeList.get(0).setChoose(true);
            }
        } else if (mBaskSingleType == BaskSingleTypeEnum.HOT_SALE) {
            mCatTypeList = response.getCatTypeList();
        }
        // A missing list from the server becomes an empty list so later size checks and the
        // adapter never see null.
        if (mCatTypeList == null) {
            mCatTypeList = new ArrayList<>();
        }

        // The tag container is made visible when tags exist; nothing in this method hides it.
        if (mCatTypeList.size() > 0) {
            mBinding.cartMainLayout.setVisibility(View.VISIBLE);
        }
        // Builds one TextView per tag, with the label and colours depending on the list kind and
        // on each model's chosen flag.
        TagAdapter tagAdapter = new TagAdapter<CatTypeModel>(mCatTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, CatTypeModel model) {
               return createTagView(parent, position, model);
            }

            public View createTagView(FlowLayout parent, int position, CatTypeModel model){
                TextView tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_showorder_cattype, parent, false);
                // Impression tags have three looks: chosen uses the red selector, otherwise a true
                // getFlag uses the discount colour and its own background, otherwise grey text
                // with a border.
                if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS) {
                    tagView.setText(model.getImpressName());
                    if (model.isChoose()) {
                        tagView.setBackgroundResource(R.drawable.color_red_selector);
                        tagView.setTextColor(ContextCompat.getColor(mContext, R.color.cat_choose_color));
                    } else if (model.getFlag()) {
                        tagView.setTextColor(ContextCompat.getColor(mContext, R.color.pick_discount_color));
                        tagView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_good_impres));
                    } else {
                        tagView.setTextColor(ContextCompat.getColor(mContext, R.color.common_gray_text_color));
                        tagView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_detail_return_border));
                    }
                } else if (mBaskSingleType == BaskSingleTypeEnum.HOT_SALE) {
                    tagView.setText(model.getCatName());
                    if (model.isChoose()) {
                        tagView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.color_red_selector));
                        tagView.setTextColor(ContextCompat.getColor(mContext, R.color.cat_choose_color));
                    } else {
                        tagView.setTextColor(ContextCompat.getColor(mContext, R.color.common_gray_text_color));
                        tagView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_detail_return_border));
                    }
                }
                return tagView;
            }
        };
        mBinding.cartFlowlayout.setAdapter(tagAdapter);
        // A tap marks the tapped tag as chosen and refreshes the list; returning false leaves the
        // click unconsumed.
        mBinding.cartFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                updateChooseStatus(position);
                return false;
            }
        });

        // getTotalRow is only known after layout, so the row check waits for a global layout pass.
        // mIsFistLoad limits it to the first pass. The listener removes itself after its first
        // call.
        ViewTreeObserver vto = mBinding.cartFlowlayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mBinding.cartFlowlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (mIsFistLoad) {
                    mIsFistLoad = false;
                    // More than CAT_ROW_LIMIT rows shows the expand icon and clips to that many
                    // rows; otherwise the icon is hidden and the margins are set directly. The
                    // cast requires the tag layout's parent to be a LinearLayout.
                    if (mBinding.cartFlowlayout.getTotalRow() > CAT_ROW_LIMIT) {
                        mBinding.showMoreImag.setVisibility(View.VISIBLE);
                        mBinding.cartFlowlayout.setShowCount(CAT_ROW_LIMIT);
                    } else {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout
                                .LayoutParams) mBinding.cartFlowlayout.getLayoutParams();
                        layoutParams.setMargins(UITool.dip2px(12), UITool.dip2px(10), UITool.dip2px(5), UITool.dip2px(18));
                        mBinding.showMoreImag.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View itemView, int position, View childView, BaskModel model) {
        if (!mContext.getString(R.string.alr_undercarriage).equals(model.getState())) {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra("fromPage", "晒单");
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The goods data goes to the detail screen through the application object, not the
            // intent, and it is stored before startActivity.
            MainApp.getAppInstance().setTmpDataGoods(getDatagoods(model));
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.goods_alr_undercarriage), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Leaves exactly one tag chosen: with three tags and pos 1 the flags become false, true,
     * false. It also stores that tag's id in mFilterId for the current list kind.
     */
    private void updateChooseStatus(int pos) {
        for (int i = 0; i < mCatTypeList.size(); i++) {
            if (i == pos) {
                mCatTypeList.get(i).setChoose(true);
                if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS) {
                    mFilterId = mCatTypeList.get(i).getImpressId();
                } else if (mBaskSingleType == BaskSingleTypeEnum.HOT_SALE) {
                    mFilterId = mCatTypeList.get(i).getCatId();
                }
            } else {
                mCatTypeList.get(i).setChoose(false);
            }
        }
        // mFilterId is set before beginRefreshing, so any request the refresh starts picks up the
        // new filter through getExtraParameters; notifyDataChanged then redraws the tag colours.
        mBinding.baskSingleRefreshLayout.beginRefreshing();
        mBinding.cartFlowlayout.getAdapter().notifyDataChanged();
    }

    /**
     * Returns true only if a further page was requested; for example, after a response with
     * nextPage "3" it loads page 3 and appends it.
     */
    public boolean loadMoreData() {
        if (mNextpage > 0) {
            loadData(true, false);
            return true;
        }
        return false;
    }

    /**
     * Stops the pull-to-refresh header and also marks the loading view as completed, so both
     * indicators end after a refresh.
     */
    public void endRefreshing() {
        mBinding.baskSingleRefreshLayout.endRefreshing();
        mBinding.loading.loadingCompleted();
    }

    private void endLoadingMore() {
        mBinding.baskSingleRefreshLayout.endLoadingMore();
    }

    /**
     * Reads the list kind and goods id from the Bundle, records the kind in mBaskSingleType, and
     * returns the URL prefix for that kind. MY_FOLLOW sends no user_id, and a kind outside the
     * four gives an empty prefix.
     */
    public String getUrl(Bundle bundle) {
        mBaskSingleType = (BaskSingleTypeEnum) bundle.getSerializable(
                "bask_single_type");
        String mGoodsId = (String) bundle.getSerializable("goods_id");
        StringBuilder sb = new StringBuilder();
        if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS) {
            sb.append("m=bask_order&a=lists&goods_id=").append(mGoodsId)
                    .append("&type=1");
            sb.append("&user_id=").append(MainApp.getAppInstance().getUser_id());
            sb.append("&nowpage=");
        } else if (mBaskSingleType == BaskSingleTypeEnum.HOT_SALE) {
            sb.append("m=bask_order&a=lists&goods_id=").append(mGoodsId)
                    .append("&type=2");
            sb.append("&user_id=").append(MainApp.getAppInstance().getUser_id());
            sb.append("&nowpage=");
        } else if (mBaskSingleType == BaskSingleTypeEnum.MY_BASK_SINGLE) {
            sb.append("m=bask_order&a=userList");
            sb.append("&user_id=").append(MainApp.getAppInstance().getUser_id());
            sb.append("&nowpage=");
        } else if (mBaskSingleType == BaskSingleTypeEnum.MY_FOLLOW) {
            sb.append("m=bask_order&a=userLikeList");
            sb.append("&nowpage=");
        }
        return sb.toString();
    }

    /**
     * Only the two goods-related kinds send a filter; for them the parameter is present even when
     * mFilterId is still empty. The other kinds get an empty string.
     */
    public String getExtraParameters() {
        StringBuilder sb = new StringBuilder();
        if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS) {
            sb.append("&impressId=").append(mFilterId);
        } else if (mBaskSingleType == BaskSingleTypeEnum.HOT_SALE) {
            sb.append("&catId=").append(mFilterId);
        }
        return sb.toString();
    }

    /**
     * Copies the goods id, spec id and the two prices from the post into a new DataGoods for the
     * detail screen.
     */
    private DataGoods getDatagoods(BaskModel model) {
        DataGoods tmpDataGoods = new DataGoods();
        tmpDataGoods.gsId = model.getGoodsId();
        tmpDataGoods.specId = model.getSpecId();
        tmpDataGoods.cutPrice = model.getCutPrice();
        tmpDataGoods.flashPrice = model.getFlashPrice();
        return tmpDataGoods;
    }

    /**
     * 删除晒单
     */
    public void showDelDialog(final BaskModel model) {
        // Asks for confirmation, then sends the delete request. The request is sent only from the
        // confirm button, and cancel just closes the dialog.
        final Dialog dialog = new CustomDialog(mContext, R.style.dialog);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txt_content = (TextView) dialog.findViewById(R.id.txt_content);
        txt_content.setText(mContext.getString(R.string.confir_delete_bask_order));
        dialog.show();
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String url = JsonRequest.HOST + "m=bask_order&a=delete" + "&user_id=" +
                        MainApp.getAppInstance().getUser_id() + "&bo_id=" + model.getBoId();
                JsonRequest.get(mContext, url, new FastJsonHttpResponseHandler<BaseResponce>(mContext, BaseResponce.class) {
                    @Override
                    public void onSuccess(int i, Header[] headers, BaseResponce response) {
                        handleLikeResponse(i, headers, response);
                    }

                    public void handleLikeResponse(int i, Header[] headers, BaseResponce response) {
                        dialog.dismiss();
                        if (response != null) {
                            if (response.success()) {
                                // The post is found with indexOf, so it is removed only if an
                                // equal object is still in items; a missing post is skipped
                                // without error.
                                int indexOf = items.indexOf(model);
                                if (indexOf >= 0) {
                                    items.remove(indexOf);
                                }
                                // After removal there are three cases: no rows left with a
                                // positive available count, no rows left with a count of zero, or
                                // rows remaining. Each case toggles different views, and mContext
                                // must be a BaskSingleActivity.
                                if (items.size() == 0 && MainApp.getAppInstance().getAvailableCount() > 0) {
                                    mBinding.getRoot().findViewById(R.id.textView2).setVisibility(View.VISIBLE);
                                    mBinding.getRoot().findViewById(R.id.layout_no).setVisibility(View.GONE);
                                    if (mBaskSingleType == BaskSingleTypeEnum.MY_BASK_SINGLE || mBaskSingleType ==
                                            BaskSingleTypeEnum.MY_FOLLOW) {
                                        ((BaskSingleActivity) mContext).findViewById(R.id.img_del).setVisibility(View.GONE);
                                    }
                                } else if (items.size() == 0 && MainApp.getAppInstance().getAvailableCount() == 0) {
                                    (((BaskSingleActivity) mContext)).findViewById(R.id.layout_no).setVisibility(View.VISIBLE);
                                } else {
                                    ((BaskSingleActivity) mContext).findViewById(R.id.textView2).setVisibility(View.GONE);
                                }
                            }
                            // These steps run for any non-null response, success or not: the
                            // server message is shown, and getSingleList is called with the
                            // activity's main layout.
                            Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                            RelativeLayout mainLayout = (RelativeLayout) ((BaskSingleActivity) mContext).findViewById(R.id.bask_single_main_layout);
                            MainApp.getAppInstance().getSingleList(0, mainLayout, null);
                        }
                    }
                });
            }
        });

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 点赞/取消点赞
     */
    public void addWithCancelLike(View itemView, final BaskModel model) {
        // Toggles the like on a post. The saved like state and the heart icon change before the
        // request; on a result of "1" the model's count and praise flag are updated, otherwise the
        // icon is reverted and the message shown. A praise value other than 0 or 1 does nothing.
        final ImageView iv_like = (ImageView) itemView.findViewById(R.id.iv_like);
        int praise = model.getPraise();
        if (praise == 0) {
            setLikeState(model.getBoId(), 1);
            iv_like.setImageResource(R.drawable.photograph_liked);
            String url = JsonRequest.HOST + "m=bask_order&a=like&bo_id=" + model.getBoId() + "&user_id="
                    + MainApp.getAppInstance().getUser_id();
            JsonRequest.get(mContext, url, new FastJsonHttpResponseHandler<BaseResponce>(mContext, BaseResponce.class) {
                @Override
                public void onSuccess(int i, Header[] headers, BaseResponce response) {
                    handleAddLikeResponse(i, headers, response);
                }

                public void handleAddLikeResponse(int i, Header[] headers, BaseResponce response) {
                    if (response != null) {
                        if (response.getResult().equals("1")) {
                            model.setLike(model.getLike() + 1);
                            model.setPraise(1);
                            ((BaskSingleActivity) mContext).getBinding().getViewModel().setDataChange(true);
                            MainApp.getAppInstance().setShow(false);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                            iv_like.setImageResource(R.drawable.photograph_like);
                        }
                    }
                }
            });
        } else if (praise == 1) {
            setLikeState(model.getBoId(), 0);
            iv_like.setImageResource(R.drawable.photograph_like);
            String url = JsonRequest.HOST + "m=bask_order&a=unlike&bo_id=" + model.getBoId() + "&user_id="
                    + MainApp.getAppInstance().getUser_id();
            JsonRequest.get(mContext, url, new FastJsonHttpResponseHandler<BaseResponce>(mContext, BaseResponce.class) {
                @Override
                public void onSuccess(int i, Header[] headers, BaseResponce response) {
                    handleRemoveLikeResponse(i, headers, response);
                }

                public void handleRemoveLikeResponse(int i, Header[] headers, BaseResponce response) {
                    if (response != null) {
                        if (response.getResult().equals("1")) {
                            // The like count is clamped so an unlike never leaves it below 0; for
                            // example, a count of 0 becomes -1 and is reset to 0.
                            model.setLike(model.getLike() - 1);
                            model.setPraise(0);
                            if (model.getLike() < 0) {
                                model.setLike(0);
                            }
                            MainApp.getAppInstance().setShow(false);
                            // In the MY_FOLLOW list a confirmed unlike reloads the whole list from
                            // page 0 without the loading view.
                            if (mBaskSingleType == BaskSingleTypeEnum.MY_FOLLOW) {
                                refreshData();
                            }
                            ((BaskSingleActivity) mContext).getBinding().getViewModel().setDataChange(true);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                            iv_like.setImageResource(R.drawable.photograph_liked);
                        }
                    }
                }
            });
        }
    }

    /**
     * Reloads from the first page without showing the loading view.
     */
    public void refreshData() {
        this.mNextpage = 0;
        loadData(false, false);
    }

    /**
     * Reads the saved like state from shared preferences under "state" plus the post id,
     * defaulting to 0; for example, post id "57" uses key "state57".
     */
    public static int getLikeState(String boId) {
        return MainApp.mShard.getInt("state" + boId, 0);
    }

    public static void setLikeState(String boId, int state) {
        // Writes under the same key getLikeState reads; commit writes synchronously on the calling
        // thread.
        MainApp.mShard.edit().putInt("state" + boId, state).commit();
    }

    public BaskSingleTypeEnum getBaskSingleType() {
        return mBaskSingleType;
    }

    /**
     * Toggles the tag area. The branch marked as expanding passes 0 to setShowCount and switches
     * the icon; collapsing restores CAT_ROW_LIMIT rows.
     */
    public void showMoreCatData() {
        if (mShowMoreCat) {//展开
            mBinding.cartFlowlayout.setShowCount(0);
            mShowMoreCat = false;
            mBinding.showMoreImag.setImageResource(R.drawable.me_iconopen);
        } else {
            mShowMoreCat = true;
            mBinding.cartFlowlayout.setShowCount(CAT_ROW_LIMIT);
            mBinding.showMoreImag.setImageResource(R.drawable.me_iconclose);
        }
    }
}
