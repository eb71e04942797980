/*
 * Drives a list of bargain rows whose countdowns tick once a second on the main thread while the
 * adapter is attached to a RecyclerView. On each tick, countDown changes the beans in the shared
 * list and fires the completion, home-data and empty callbacks as counters reach zero. It also
 * removes rows whose pay time ran out and, unless it stopped on an empty list, asks the host to
 * redraw. onCreateViewHolder builds each row in code and tags its text views, BargainViewHolder
 * finds them again by those tags, and onBindViewHolder fills them from the bean at that position.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.model.BargainBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bargain rows: goods, helpers so far, price, status and a countdown. Every second the bargain time
 * (status "0") or the pay time (status "1", "2") goes down; the host redraws the visible rows
 * (NotifyDataSetChangedItem). A bargain reaching 0 is reported (BargainCompleteListener); a row whose
 * pay time ran out is removed, and an empty list is reported too.
 */
public class BargainAdapter extends RecyclerView.Adapter<BargainAdapter.BargainViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, BargainBean bean);
    }

    public interface NotifyDataSetChangedItem {
        void notifyDataItem();
    }

    public interface BargainCompleteListener {
        void execute();
    }

    public interface BargainEmptyListener {
        void execute();
    }

    public interface BargainHomeDataChangedListener {
        void execute();
    }

    public interface OnPayUpdateDataListener {
        void clickPay();
    }

    public class BargainViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv, infoTv, priceTv, timeTv, bargainStatusTv, bargainBuyTv, bargainShareTv;

        public BargainViewHolder(LinearLayout row) {
            super(row);
            nameTv = row.findViewWithTag("name");
            infoTv = row.findViewWithTag("info");
            priceTv = row.findViewWithTag("price");
            timeTv = row.findViewWithTag("time");
            bargainStatusTv = row.findViewWithTag("status");
            bargainBuyTv = row.findViewWithTag("buy");
            bargainShareTv = row.findViewWithTag("share");
        }
    }

    private final Context context;
    private List<BargainBean> list;
    private OnRecyclerViewItemClickListener onItemClickListener;
    private NotifyDataSetChangedItem notifyDataSetChangedItem;
    private BargainCompleteListener completeListener;
    private BargainEmptyListener emptyListener;
    private BargainHomeDataChangedListener homeDataChangedListener;
    private OnPayUpdateDataListener payUpdateDataListener;
    /**
     * A main-looper handler, so countDown and the callbacks it fires run on the UI thread, the
     * same thread that binds rows and edits the list.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A self-rescheduling tick: each run counts down once, then posts itself again one second
     * later, so it keeps going until it is removed from the handler.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countDown();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * A null list becomes an empty one; otherwise the caller's list itself is kept, so countdown
     * changes and removals show up in it.
     */
    public BargainAdapter(Context context, List<BargainBean> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<BargainBean>() : list;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Removing any pending tick before posting keeps a single tick chain, so attaching again
        // does not make the countdown run twice as fast.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        handler.removeCallbacks(tick);
    }

    /**
     * One tick over every bean. Status "0" counts bargain time down, and any other status, null
     * included, counts pay time down. Counters already at 0 are left alone, so each one reaches
     * zero only once: a bargain at 1 goes to 0 and marks completed, and on the next tick it stays
     * 0 and fires nothing.
     */
    private void countDown() {
        boolean completed = false;
        // Expired beans are gathered here and removed after the loop, because removing inside the
        // for-each would throw ConcurrentModificationException.
        List<BargainBean> expired = new ArrayList<BargainBean>();
        for (BargainBean bean : list) {
            if ("0".equals(bean.getStatus())) {
                if (bean.getBargainTime() > 0) {
                    bean.setBargainTime(bean.getBargainTime() - 1);
                    completed |= bean.getBargainTime() == 0;
                }
            } else if (bean.getBargainPayTime() > 0) {
                bean.setBargainPayTime(bean.getBargainPayTime() - 1);
                if (bean.getBargainPayTime() == 0) expired.add(bean);
            }
        }
        // Fires once per tick, however many bargains reached zero in it.
        if (completed && completeListener != null) completeListener.execute();
        if (!expired.isEmpty()) {
            removeDatas(expired);
            if (homeDataChangedListener != null) homeDataChangedListener.execute();
            // The tick chain stops here only when an empty listener is set; with none set, the
            // ticks continue over the empty list.
            if (list.isEmpty() && emptyListener != null) {
                handler.removeCallbacks(tick);
                emptyListener.execute();
                return;
            }
        }
        if (notifyDataSetChangedItem != null) notifyDataSetChangedItem.notifyDataItem();
    }

    /**
     * Clamps negatives to 0 and splits the seconds into hours, minutes and seconds: 3725 gives 1,
     * 62 % 60 = 2 and 5, shown as 01:02:05. Hours have no upper cap, so 360000 seconds prints
     * 100:00:00.
     */
    public void setTimeText(BargainViewHolder holder, int seconds) {
        int s = Math.max(0, seconds);
        holder.timeTv.setText(String.format(Locale.US, "剩余 %02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    /**
     * Replaces the list reference without notifying; the caller refreshes the view afterwards.
     */
    public void setListData(List<BargainBean> list) {
        this.list = list == null ? new ArrayList<BargainBean>() : list;
    }

    public List<BargainBean> getListData() {
        return list;
    }

    /**
     * Appends to the current list in place, also without notifying.
     */
    public void addListDataAll(List<BargainBean> data) {
        if (data != null) list.addAll(data);
    }

    /**
     * removeAll drops every element equal to one in data; the view is refreshed only if something
     * was actually removed.
     */
    public void removeDatas(List<BargainBean> data) {
        if (data != null && list.removeAll(data)) notifyDataSetChanged();
    }

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    public Object getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setNotifyDataSetChangedItem(NotifyDataSetChangedItem notify) {
        notifyDataSetChangedItem = notify;
    }

    public void setOnBargainCompleteListener(BargainCompleteListener listener) {
        completeListener = listener;
    }

    public void setOnBargainEmptyListener(BargainEmptyListener listener) {
        emptyListener = listener;
    }

    public void setOnBargainHomeDataChangedListener(BargainHomeDataChangedListener listener) {
        homeDataChangedListener = listener;
    }

    public void setPayUpdateDataListener(OnPayUpdateDataListener listener) {
        payUpdateDataListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds the row in code with 10dp padding: name and info stacked, then a line holding price,
     * status, time, and the pay and share buttons. The tag strings must match the ones
     * BargainViewHolder looks up, or its fields come back null.
     */
    @Override
    public BargainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        row.addView(text("name", 0xFF333333));
        row.addView(text("info", 0xFF999999));
        LinearLayout line = new LinearLayout(context);
        line.setGravity(Gravity.CENTER_VERTICAL);
        line.addView(text("price", 0xFFE8383D));
        // Zero width with weight 1 lets the status text take the leftover width, which pushes the
        // time and buttons to the right end.
        line.addView(text("status", 0xFF666666), new LinearLayout.LayoutParams(0, -2, 1));
        line.addView(text("time", 0xFF666666));
        TextView buy = text("buy", 0xFFE8383D);
        buy.setText(" 去支付");
        line.addView(buy);
        TextView share = text("share", 0xFFE8383D);
        share.setText(" 邀请好友砍价");
        line.addView(share);
        row.addView(line);
        return new BargainViewHolder(row);
    }

    private TextView text(String tag, int color) {
        TextView tv = new TextView(context);
        tv.setTag(tag);
        tv.setTextColor(color);
        return tv;
    }

    @Override
    public void onBindViewHolder(BargainViewHolder holder, int position) {
        final BargainBean bean = list.get(position);
        holder.nameTv.setText(bean.getGoodsName());
        holder.infoTv.setText(bean.getBargainInfo());
        holder.priceTv.setText("¥" + bean.getPrice() + "  ");
        // Status "0" means the bargain is running, so the share button shows and the bargain time
        // counts; any other status shows the pay button and the pay time.
        boolean bargaining = "0".equals(bean.getStatus());
        holder.bargainStatusTv.setText(bargaining ? "砍价中" : "");
        holder.bargainBuyTv.setVisibility(bargaining ? View.GONE : View.VISIBLE);
        holder.bargainShareTv.setVisibility(bargaining ? View.VISIBLE : View.GONE);
        setTimeText(holder, bargaining ? bean.getBargainTime() : bean.getBargainPayTime());
        // One listener serves the row and both buttons; the listener fields are read at click
        // time, so setters called after binding still apply.
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay button first notifies the pay listener; then every click, pay included,
                // reaches the item listener with the tapped view, whose tag tells the buttons
                // apart.
                if ("buy".equals(v.getTag()) && payUpdateDataListener != null) payUpdateDataListener.clickPay();
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, bean);
            }
        };
        holder.itemView.setOnClickListener(open);
        holder.bargainBuyTv.setOnClickListener(open);
        holder.bargainShareTv.setOnClickListener(open);
    }
}
