/*
 * Shows the mall home list in a RecyclerView with an optional header view in front of the data
 * rows. Each MallTemplateDataBean's type picks its row: 1 title, 2 brand, 3 TemplatesView,
 * anything else a goods cell. All but type 3 use one LinearLayout of image, name and info built in
 * code. The header shifts every adapter position by one, which getItemViewType, onBindViewHolder
 * and the countdown tick all correct for. Once attached, a main-thread Handler rebinds the
 * startEnd range every second so brand sale times count down.
 */
package com.app.shanjiang.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.mall.model.MallTemplateDataBean;
import com.app.shanjiang.mall.model.MallTemplateItemBean;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.ui.UserDialogFragment;
import com.app.shanjiang.view.TemplatesView;

import java.util.List;
import java.util.Locale;

/**
 * The mall home list under an optional banner header: section titles (type 1), brands (2), templates
 * (3) and recommended goods (4, two per row in the 4-span grid). The brand rows between startEnd[0]
 * and startEnd[1] count down their sale time every second.
 */
public class MallRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the header slot; data rows use the type their bean reports.
     */
    private static final int HEADER = 0;

    public interface OnBrandViewItemClickListener {
        void onBrandItemClick(View view, MallTemplateDataBean bean);
    }

    public interface OnGoodsViewItemClickListener {
        void onGoodsItemClick(View view, MallTemplateDataBean bean);
    }

    public interface OnTemplateViewItemClickListener {
        void onTemplateItemClick(View view, MallTemplateItemBean bean);
    }

    private final Context context;
    /**
     * Indices into datas, held by reference as given to the constructor.
     */
    private final int[] startEnd;
    private List<MallTemplateDataBean> datas;
    private View headerView;
    private OnBrandViewItemClickListener brandListener;
    private OnGoodsViewItemClickListener goodsListener;
    private OnTemplateViewItemClickListener templateListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The header pushes rows down by one: startEnd {0, 3} with a header rebinds positions
            // 2, 3 and 4.
            int offset = headerView == null ? 0 : 1;
            if (startEnd[1] > startEnd[0]) notifyItemRangeChanged(startEnd[0] + 1 + offset, startEnd[1] - startEnd[0]);
            handler.postDelayed(this, 1000);
        }
    };

    public MallRecycleAdapter(Context context, int[] startEnd, List<MallTemplateDataBean> datas, UserDialogFragment.Sex sex) {
        this.context = context;
        this.startEnd = startEnd;
        this.datas = datas;
    }

    public void addHeaderView(View view) {
        headerView = view;
        // Rebinds everything, because every data row moves down one position once a header exists.
        notifyDataSetChanged();
    }

    public void setDatas(List<MallTemplateDataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /** The row at a data index (adapter position minus the header), or null. */
    public MallTemplateDataBean getItem(int position) {
        // Takes a data index, not an adapter position; out-of-range indices and a null list give
        // null.
        return datas == null || position < 0 || position >= datas.size() ? null : datas.get(position);
    }

    public void setOnBrandItemClickListener(OnBrandViewItemClickListener listener) {
        brandListener = listener;
    }

    public void setOnGoodsItemClickListener(OnGoodsViewItemClickListener listener) {
        goodsListener = listener;
    }

    public void setOnTemplateItemClickListener(OnTemplateViewItemClickListener listener) {
        templateListener = listener;
    }

    private int offset() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Data rows plus one when a header is set.
        return (datas == null ? 0 : datas.size()) + offset();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < offset()) return HEADER;
        // An adapter position minus the header offset gives the data index.
        return datas.get(position - offset()).getType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Goods rows (type 4) take half the spans: with 4 spans they take 2, so two
                    // sit side by side. Every other type, the header included, takes the full
                    // width.
                    return getItemViewType(position) == 4 ? grid.getSpanCount() / 2 : grid.getSpanCount();
                }
            });
        }
        // The countdown refresh starts once the adapter joins a RecyclerView and reposts itself
        // until it detaches.
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Removes the pending tick so the handler stops posting once the adapter leaves the
        // RecyclerView.
        handler.removeCallbacks(tick);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER) {
            // The header holder uses the supplied headerView itself.
            view = headerView;
        } else if (viewType == 3) {
            view = new TemplatesView(context);
        } else {
            LinearLayout layout = new LinearLayout(context);
            // Titles (type 1) lay out icon and text side by side and centred vertically; brand and
            // goods cells stack the image over the text.
            layout.setOrientation(viewType == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            layout.setGravity(viewType == 1 ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL);
            int pad = dp(8);
            layout.setPadding(pad, pad, pad, pad);
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(iv);
            TextView name = new TextView(context);
            name.setTextColor(Color.DKGRAY);
            name.setSingleLine(true);
            layout.addView(name);
            TextView info = new TextView(context);
            info.setTextColor(0xFFE8383D);
            layout.addView(info);
            view = layout;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Every row matches the parent's width; the header keeps its own height when it already
        // had layout params, and all others wrap their content.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, viewType == HEADER && lp != null ? lp.height : -2));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header needs no binding; its content belongs to the supplied view.
        if (position < offset()) return;
        final MallTemplateDataBean bean = datas.get(position - offset());
        View view = holder.itemView;
        int type = bean.getType();
        if (type == 3) {
            TemplatesView templatesView = (TemplatesView) view;
            templatesView.setOnTemplateItemClickListener(templateListener);
            templatesView.setItems(bean.templateItem);
            return;
        }
        LinearLayout layout = (LinearLayout) view;
        // The child order comes from onCreateViewHolder: image at 0, name at 1, info at 2.
        ImageView iv = (ImageView) layout.getChildAt(0);
        TextView name = (TextView) layout.getChildAt(1);
        TextView info = (TextView) layout.getChildAt(2);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if (type == 1) {
            iv.setLayoutParams(new LinearLayout.LayoutParams(dp(20), dp(20)));
            APIManager.loadUrlImage(bean.titleIcon, iv);
            name.setText(bean.templateTitle);
            info.setText("");
            // Title rows are not tappable; clearing also drops a listener left from a recycled
            // brand or goods holder.
            view.setOnClickListener(null);
        } else if (type == 2) {
            // The brand image is 2/5 of the screen width high, for example 432 px on a 1080 px
            // screen.
            iv.setLayoutParams(new LinearLayout.LayoutParams(-1, width * 2 / 5));
            APIManager.loadUrlImage(bean.imageUrl, iv);
            name.setText(bean.brandName);
            // Recomputed on every bind, so each tick's rebind shows the time left.
            info.setText(saleTimeText(bean.saleTime, bean.cutPrice));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (brandListener != null) brandListener.onBrandItemClick(v, bean);
                }
            });
        } else {
            // The goods image is half the screen width minus 16dp high: 1080 px at density 3 gives
            // 540 - 48 = 492 px.
            iv.setLayoutParams(new LinearLayout.LayoutParams(-1, width / 2 - dp(16)));
            APIManager.loadUrlImage(bean.imageUrl, iv);
            name.setText(bean.goodsName);
            // Shows crazyPrice, falling back to shopPrice when crazyPrice is null or empty.
            info.setText("¥" + (bean.crazyPrice == null || bean.crazyPrice.isEmpty() ? bean.shopPrice : bean.crazyPrice));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsListener != null) goodsListener.onGoodsItemClick(v, bean);
                }
            });
        }
    }

    /** saleTime is the end of the sale in unix seconds. */
    private static String saleTimeText(String saleTimeText, String cutPrice) {
        // A null or non-numeric saleTime becomes 0, which shows only the price prefix.
        long saleTime = saleTimeText == null || !saleTimeText.matches("\\d+") ? 0 : Long.parseLong(saleTimeText);
        long left = saleTime * 1000 - System.currentTimeMillis();
        String prefix = cutPrice == null || cutPrice.isEmpty() ? "" : cutPrice + "  ";
        // A sale that has ended, or has no time, shows only the cut price, or nothing.
        if (saleTime <= 0 || left <= 0) return prefix;
        long s = left / 1000;
        // For example, 90061000 ms left gives s = 90061: 1 day, 01 hour, 01 minute, 01 second,
        // shown as 剩1天01:01:01. Locale.US keeps the digits ASCII.
        return prefix + String.format(Locale.US, "剩%d天%02d:%02d:%02d", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60);
    }

    private int dp(int v) {
        // The cast truncates, so 8dp at density 2.625 gives 21 px.
        return (int) (v * context.getResources().getDisplayMetrics().density);
    }
}
