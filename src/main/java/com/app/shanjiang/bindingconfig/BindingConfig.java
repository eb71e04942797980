/*
 * Data-binding adapters and conversions let layout XML attributes set up views: price text with
 * resized parts, image loading through APIManager, refresh and click listeners, RecyclerView
 * adapters and decorations, and direct layout-param edits. Each static method runs when the
 * binding framework evaluates its attributes on a view, so no call order is set here. The
 * @BindingConversion methods turn ItemView, ItemViewSelector and class-name strings into the
 * ItemViewArg and adapter-factory types that setAdapter takes, so layouts can pass those simpler
 * values.
 */
package com.app.shanjiang.bindingconfig;

import android.databinding.BindingAdapter;
import android.databinding.BindingConversion;
import android.databinding.adapters.ListenerUtil;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.app.shanjiang.R;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.RecyclerViewItemClickSupport;
import com.app.shanjiang.util.StringUtils;

import java.util.List;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.LayoutManagers;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class BindingConfig {

    /**
     * Gives the "¥" sign, and everything from the first "/" on, the size bSize in dip, and leaves
     * the rest at the view's own size. For "¥12.5/件" the spans cover index 0 to 1 and 5 to 7, so
     * only "12.5" keeps the normal size.
     */
    @BindingAdapter(value = {"sizeSpan", "smallTextSize"})
    public static void textSizeSpan(TextView textView, String sizeText, int bSize) {
        // Null or empty text returns without touching the view, so it keeps whatever text it had.
        if (sizeText == null || sizeText.length() == 0) {
            return;
        }
        final StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(sizeText);
        int p1 = textBuilder.indexOf("¥");
        if (p1 < 0) {
            p1 = -1;
        }
        SpannableStringBuilder itemPpPart1 = new SpannableStringBuilder(textBuilder.toString());
        // The end index p1 + 1 includes the sign itself. Without a "¥", p1 is -1 and this span
        // covers 0 to 0, so nothing is resized.
        itemPpPart1.setSpan(new AbsoluteSizeSpan(bSize, true), 0, p1 + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int p = textBuilder.indexOf("/");
        // p > 0 skips a "/" at index 0 as well as a missing one.
        if (p > 0) {
            itemPpPart1.setSpan(new AbsoluteSizeSpan(bSize, true), p,
                    sizeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(itemPpPart1);
    }

    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView imageView, String url) {
        APIManager.loadUrlImage(url, imageView);
    }

    @BindingAdapter("circularImageUrl")
    public static void loadIconImage(ImageView imageView, String url) {
        APIManager.loadheadIconImage(url, imageView);
    }

    /**
     * requireAll = false lets either attribute be left out. The drawable is shown only when the
     * URL is empty and a drawable was given; otherwise the URL, even an empty one, goes to
     * APIManager.loadUrlImage.
     */
    @BindingAdapter(value = {"iconImageUrl", "defaultImage"}, requireAll = false)
    public static void loadUrlImageNoIcon(ImageView imageView, String url, Drawable drawable) {
        if (StringUtils.isEmpty(url) && drawable != null) {
            imageView.setImageDrawable(drawable);
            return;
        }
        APIManager.loadUrlImage(url, imageView);
    }

    @BindingAdapter("setOnRefreshDelegate")
    public static void setOnRefreshDelegate(BGARefreshLayout view, final BGARefreshLayout.BGARefreshLayoutDelegate delegate) {
        // The wrapper lets a null delegate be bound without a crash. Loading more reports the
        // delegate's result, or true when no delegate is bound.
        final BGARefreshLayout.BGARefreshLayoutDelegate newValue = new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                if (delegate != null) {
                    delegate.onBGARefreshLayoutBeginRefreshing(refreshLayout);
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (delegate != null) {
                    return delegate.onBGARefreshLayoutBeginLoadingMore(refreshLayout);
                }
                return true;
            }
        };
        // trackListener stores newValue under the view tag and returns the wrapper stored by the
        // previous binding. Clearing the delegate first drops that old wrapper before the new one
        // is set.
        final BGARefreshLayout.BGARefreshLayoutDelegate oldValue = ListenerUtil.trackListener(view, newValue, R.id.on_refresh_listener);
        if (oldValue != null) {
            view.setDelegate(null);
        }
        view.setDelegate(newValue);
    }


    @BindingAdapter("addOnItemClick")
    public static void addOnItemClick(RecyclerView view, RecyclerViewItemClickSupport.OnItemClickListener listener) {
        RecyclerViewItemClickSupport.addTo(view).setOnItemClickListener(listener);
    }

    @BindingAdapter("addOnItemLongClick")
    public static void addOnItemClick(RecyclerView view, RecyclerViewItemClickSupport.OnItemLongClickListener listener) {
        RecyclerViewItemClickSupport.addTo(view).setOnItemLongClickListener(listener);
    }

    @BindingAdapter("addOnViewClickListener")
    public static void addOnViewClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    @BindingAdapter("addOnScrollListener")
    public static void addOnScrollListener(RecyclerView view, RecyclerView.OnScrollListener listener) {
        // A null listener leaves any listener set earlier in place, since setOnScrollListener
        // holds only one.
        if (listener != null) {
            view.setOnScrollListener(listener);
        }
    }

    @BindingAdapter("addItemDecoration")
    public static void addItemDecoration(RecyclerView view, RecyclerView.ItemDecoration itemDecoration) {
        // RecyclerView keeps every decoration added, so each non-null binding adds one more on top
        // of earlier ones.
        if (itemDecoration != null) {
            view.addItemDecoration(itemDecoration);
        }
    }

    @BindingAdapter("layout_weight")
    public static void setWeight(View v, float weight) {
        // The cast needs the view to sit in a LinearLayout; other parent params throw
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        lp.weight = weight;
        v.setLayoutParams(lp);
    }

    @BindingAdapter("layout_width")
    public static void setWidth(View v, int width) {
        // The value is taken in pixels, as LayoutParams stores it. setLayoutParams makes the view
        // lay out again with the changed field.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = width;
        v.setLayoutParams(lp);
    }

    @BindingAdapter("layout_height")
    public static void setHeight(View v, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = height;
        v.setLayoutParams(lp);
    }

    @BindingAdapter("layout_marginRight")
    public static void setRightMargin(View v, int rightMargin) {
        // Needs margin-capable layout params. Only the right margin changes; the other three are
        // copied back unchanged.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin, rightMargin, lp.bottomMargin);
        v.setLayoutParams(lp);
    }

    @BindingAdapter(value = {"addBetweenLine", "isSign"}, requireAll = false)
    public static void addBetweenLine(TextView textView, String text, boolean isSign) {
        // setFlags replaces every paint flag with strike-through alone, which is why anti-aliasing
        // is turned back on right after.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
        // isSign defaults to false when the attribute is absent, so the text is then shown without
        // the "¥" prefix.
        textView.setText(isSign ? ("¥" + text) : text);
    }

    /**
     * Creates the adapter once per RecyclerView and afterwards only swaps its items, so itemIds
     * and viewHolder take effect only on the first binding.
     */
    @BindingAdapter(value = {"itemView", "items", "adapter", "itemIds", "viewHolder"}, requireAll = false)
    public static <T> void setAdapter(RecyclerView recyclerView, ItemViewArg<T> itemView, List<T> items,
                                      BindingRecyclerViewAdapterFactory adapter,
                                      BindingRecyclerViewAdapter.ItemIds<T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolder) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView must not be null");
        }
        if (adapter == null) {
            adapter = BindingRecyclerViewAdapterFactory.DEFAULT;
        }
        // The cast assumes any adapter already set is a BindingRecyclerViewAdapter; any other
        // adapter type throws ClassCastException.
        BindingRecyclerViewAdapter<?> oldAdapter = (BindingRecyclerViewAdapter<?>) recyclerView.getAdapter();
        if (oldAdapter == null) {
            BindingRecyclerViewAdapter<T> newAdapter = adapter.create(recyclerView, itemView);
            newAdapter.setItems(items);
            newAdapter.setItemIds(itemIds);
            newAdapter.setViewHolderFactory(viewHolder);
            recyclerView.setAdapter(newAdapter);
        } else {
            ((BindingRecyclerViewAdapter<T>) oldAdapter).setItems(items);
        }
    }


    /**
     * Lets a layout pass a single ItemView, or an ItemViewSelector below, where setAdapter's
     * itemView expects an ItemViewArg.
     */
    @BindingConversion
    public static ItemViewArg toItemViewArg(ItemView itemView) {
        return ItemViewArg.of(itemView);
    }

    @BindingConversion
    public static ItemViewArg toItemViewArg(ItemViewSelector<?> itemView) {
        return ItemViewArg.of(itemView);
    }

    /**
     * Lets the "adapter" attribute be written as a class name. The factory hands that name and the
     * itemView to Util.createClass and casts the result to the adapter type.
     */
    @BindingConversion
    public static BindingRecyclerViewAdapterFactory toRecyclerViewAdapterFactory(final String className) {
        return new BindingRecyclerViewAdapterFactory() {
            @Override
            public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView, ItemViewArg<T> itemView) {
                return (BindingRecyclerViewAdapter<T>) Util.createClass(className, itemView);
            }
        };
    }

    @BindingAdapter("layoutManager")
    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        recyclerView.setLayoutManager(layoutManagerFactory.create(recyclerView));
    }

}
