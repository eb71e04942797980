/*
 * Binds MallClassifyTransBean rows through the binding-collection adapter. For category-type rows
 * it also rebuilds the row's children in code, one cell per MallCatTypeBean, and each cell's tap
 * goes to the CatTypeOnClickListener. A main-thread Handler reposts tick once a second, asking for
 * a rebind of the rows after startEnd[0] through startEnd[1] so their countdowns advance. The tick
 * is restarted when the adapter joins a RecyclerView or that view is attached to the window. It is
 * removed when either detaches.
 */
package com.app.shanjiang.mall.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.mall.model.MallCatTypeBean;
import com.app.shanjiang.mall.model.MallClassifyTransBean;
import com.app.shanjiang.mall.viewmodel.MallClassifyListViewModel;
import com.app.shanjiang.net.APIManager;

import java.util.List;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

/**
 * Mall category list: a category row shows up to four category cells (icon and name), each tappable;
 * the hot-brand rows between startEnd[0] and startEnd[1] are redrawn every second for their countdown.
 */
public class ClassifyAdapter extends BindingRecyclerViewAdapter<MallClassifyTransBean> {

    public interface CatTypeOnClickListener {
        void onClick(View view, MallCatTypeBean bean);
    }

    private CatTypeOnClickListener catTypeOnClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held by reference, so later changes the caller makes to the array move the refreshed range
     * without another startTime call; null until startTime, and while null no tick is posted.
     */
    private int[] startEnd;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With startEnd {2, 5} this rebinds positions 3, 4 and 5 (start 3, count 3). An empty
            // or inverted range rebinds nothing, but the loop still reposts itself.
            if (startEnd[1] > startEnd[0]) notifyItemRangeChanged(startEnd[0] + 1, startEnd[1] - startEnd[0]);
            handler.postDelayed(this, 1000);
        }
    };
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Re-attaching the RecyclerView to a window resumes the countdown that detaching
            // removed.
            restartTick();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            handler.removeCallbacks(tick);
        }
    };

    public ClassifyAdapter(ItemViewArg<MallClassifyTransBean> arg) {
        super(arg);
    }

    public void setCatTypeOnClickListener(CatTypeOnClickListener listener) {
        catTypeOnClickListener = listener;
        // Rebinds all rows; the cells read the listener field only when tapped.
        notifyDataSetChanged();
    }

    public void startTime(int[] startEnd) {
        this.startEnd = startEnd;
        restartTick();
    }

    /** Restarts the once-a-second countdown refresh, when there is a countdown range to refresh. */
    private void restartTick() {
        if (startEnd != null) {
            // Removing before posting keeps at most one pending tick, even when both attach
            // callbacks fire.
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Lets the tick follow the RecyclerView's window attach state as well as the adapter's own
        // attachment.
        recyclerView.addOnAttachStateChangeListener(attachListener);
        restartTick();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        // Stops the refresh once the adapter leaves the RecyclerView, so the handler no longer
        // posts for it.
        handler.removeCallbacks(tick);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, MallClassifyTransBean item) {
        binding.setVariable(bindingVariable, item);
        binding.executePendingBindings();
        // Rows of any other type end here with only the data binding.
        if (item.getType() != MallClassifyListViewModel.MallClassifyType.CAT_TYPE.getId()) return;
        ViewGroup row = (ViewGroup) binding.getRoot();
        // A recycled row may still hold cells from an earlier item, so they are cleared before new
        // ones are added.
        row.removeAllViews();
        Context context = row.getContext();
        List<MallCatTypeBean> beans = item.items;
        // With no items, the cleared row stays empty, with no fillers.
        if (beans == null) return;
        // 50dp in pixels, for example density 3 gives a 150 px square icon.
        int size = (int) (50 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < beans.size(); i++) {
            final MallCatTypeBean bean = beans.get(i);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            cell.addView(icon, new LinearLayout.LayoutParams(size, size));
            APIManager.loadUrlImage(bean.getIcon(), icon);
            TextView name = new TextView(context);
            name.setText(bean.getCatName());
            cell.addView(name);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing.
                    if (catTypeOnClickListener != null) catTypeOnClickListener.onClick(v, bean);
                }
            });
            // Zero width with weight 1 gives every cell an equal share of the row; -2 is
            // wrap_content height.
            row.addView(cell, new LinearLayout.LayoutParams(0, -2, 1));
        }
        // Pads short rows with empty weight-1 views so each cell keeps a quarter of the width; 3
        // beans get one filler. Rows of four or more get none and share the width.
        for (int i = beans.size(); i < 4; i++) row.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
    }
}
