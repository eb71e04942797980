/*
 * Lays out a RecyclerView as header views, then content rows, then footer views, giving each part
 * its own view types so that onCreateViewHolder can wrap the matching stored view. Headers are
 * kept in order of addition and footers are kept by type, with footerData recording the order in
 * which the types were added. getItemViewType turns a position into a type and onCreateViewHolder
 * turns the type back into a view. onBindViewHolder binds nothing, so rows show their views as
 * they were handed in. The header and footer counts are refreshed only by the two add methods.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @SuppressWarnings("unused")
    private Context mContext;
    // 数据
    private List<Object> data;
    private LayoutInflater mLayoutInflater;


    /**
     * footerData lists footer types in order of addition and so sets the footer order, while
     * footerView maps each type to its view.
     */
    private List<FooterBean> footerData = new ArrayList<FooterBean>(0);
    private List<View> headerView = new ArrayList<View>(1);
    private SparseArray<View> footerView = new SparseArray<View>(0);

    // ViewType
    public static final int ITEM_TYPE_HEADER = 100;
    /**
     * Content and footer types all lie above ITEM_TYPE_HEADER, while header types count down from
     * it, so the two ranges never meet.
     */
    public static final int ITEM_TYPE_CONTENT = 101;
    public static final int ITEM_TYPE_FOOTER = 102;

    public static final int ITEM_TYPE_FOOTER_INVOICE = 103;
    public static final int ITEM_TYPE_FOOTER_ADDRESS = 104;
    public static final int ITEM_TYPE_FOOTER_PAYMENT = 105;

    // HeaderView个数
    private int mHeaderCount;
    // FooterView个数
    private int mFooterCount;

    public CartAdapter(Context context, List<Object> data) {
        mContext = context;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<Object> datas) {
        data = datas;
    }


    public void addHeaderView(View view) {
        headerView.add(view);
        // The count follows the list, and each header position gets its own view type and view.
        mHeaderCount = headerView.size();
    }


    public void addFooterView(int footerType, View view) {
        footerView.put(footerType, view);
        footerData.add(new FooterBean(footerType));
        // Adding a type a second time replaces its view but still appends to footerData, while the
        // count follows the map's size. With types A, B, A the count is 2, and only footerData's
        // first two entries, A and B, are reached.
        mFooterCount = footerView.size();
    }


    public Object getItem(int index) {
        if (data != null) {
            return data.get(index);
        }
        return null;
    }

    /**
     * Needs a non-null list, unlike getItem, which returns null when no list is set.
     */
    public int getContentItemCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return getContentItemCount() + mHeaderCount + mFooterCount;
    }

    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();
        // Example: with 2 headers and 3 content items, positions 0 and 1 give types 100 and 99,
        // positions 2 to 4 give 101, and position 5 reads footerData index 0 for its type.
        if (mHeaderCount != 0 && position < mHeaderCount) {
            // 头部View
            return ITEM_TYPE_HEADER - position;
        } else if (mFooterCount != 0 && position >= (mHeaderCount + dataItemCount)) {
            // 底部View
            int p = position - (mHeaderCount + dataItemCount);
            if (footerData == null || footerData.isEmpty()) {
                throw new IllegalStateException("Cannot add header view data");
            }
            FooterBean bean = footerData.get(p);
            if (bean.getFooterType() == ITEM_TYPE_FOOTER_INVOICE) {
                return ITEM_TYPE_FOOTER_INVOICE;
            } else if (bean.getFooterType() == ITEM_TYPE_FOOTER_ADDRESS) {
                return ITEM_TYPE_FOOTER_ADDRESS;
            } else if (bean.getFooterType() == ITEM_TYPE_FOOTER_PAYMENT) {
                return ITEM_TYPE_FOOTER_PAYMENT;
            } else {
                return ITEM_TYPE_FOOTER;
            }
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
            return;
        }

        if (holder instanceof FooterViewHolder) {
            return;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header
        if (viewType <= ITEM_TYPE_HEADER && ITEM_TYPE_HEADER - viewType < mHeaderCount) {
            // A header type maps back to its index as ITEM_TYPE_HEADER - viewType, so type 99
            // gives the second header view.
            return new HeaderViewHolder(headerView.get(ITEM_TYPE_HEADER - viewType));
        }
        // Footer - 发票
        if (viewType == ITEM_TYPE_FOOTER_INVOICE) {
            // Each footer holder wraps the one view stored for its type, so every holder of that
            // type gets the same View object.
            return new FooterViewHolder(footerView.get(ITEM_TYPE_FOOTER_INVOICE));
        }

        // Footer - 地址
        if (viewType == ITEM_TYPE_FOOTER_ADDRESS) {
            return new FooterViewHolder(footerView.get(ITEM_TYPE_FOOTER_ADDRESS));
        }

        // Footer - 支付
        if (viewType == ITEM_TYPE_FOOTER_PAYMENT) {
            return new FooterViewHolder(footerView.get(ITEM_TYPE_FOOTER_PAYMENT));
        }

        // Content rows and other footers have no view of their own yet; an empty view keeps the list working.
        return new GoodsViewHolder(new View(parent.getContext()));
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class ActivityViewHolder extends RecyclerView.ViewHolder {

        public ActivityViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class SpecialViewHolder extends RecyclerView.ViewHolder {

        public SpecialViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Records the type of one added footer so that getItemViewType can find it by footer index.
     */
    public class FooterBean implements Serializable {
        private int footerType;
        private String name;

        public FooterBean(int footerType) {
            this.footerType = footerType;
        }

        public int getFooterType() {
            return footerType;
        }

        public void setFooterType(int footerType) {
            this.footerType = footerType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
