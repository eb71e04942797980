/*
 * Holds a RecyclerView's data together with the settings a binding adapter reads: the observable
 * items, the per-row layout selector, the layout manager and the decoration. A row's layout is
 * chosen from its footer layout first, then a special layout for its position, then the default
 * layout. Footer rows are added through addFooter. The click listener skips footer rows and passes
 * every other tap to the subclass's onItemClick.
 */
package com.app.shanjiang.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.app.shanjiang.BR;
import com.app.shanjiang.util.RecyclerViewItemClickSupport;

import java.util.IdentityHashMap;
import java.util.Map;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * View model of a RecyclerView list: the items, their layouts (one default, per-position special
 * layouts, footer items), the layout manager, the divider and item clicks.
 */
public abstract class BaseRecyclerViewModel<T, B extends ViewDataBinding> extends BaseViewModel<B> {
    public final ObservableList<T> items = new ObservableArrayList<>();
    private final int itemLayoutId;
    private final SparseIntArray specialViews = new SparseIntArray();
    /**
     * Keyed by identity, not equals, so a normal item that merely equals a footer item is not
     * treated as a footer; each value is that footer's layout id.
     */
    private final Map<T, Integer> footers = new IdentityHashMap<>();
    private LayoutManagers.LayoutManagerFactory layoutManager = LayoutManagers.linear();
    private RecyclerView.ItemDecoration itemDecoration;

    public final RecyclerViewItemClickSupport.OnItemClickListener onItemClickListener =
            new RecyclerViewItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // Ignores positions outside the list and any footer row, so subclasses only
                    // receive real items.
                    if (position >= 0 && position < items.size() && !footers.containsKey(items.get(position))) {
                        onItemClick(v, position, recyclerView, items.get(position));
                    }
                }
            };

    private final ItemViewSelector<T> itemViews = new ItemViewSelector<T>() {
        @Override
        public void select(ItemView itemView, int position, T item) {
            Integer footer = footers.get(item);
            // Example: with default layout A, specialViews {0→B} and a footer item mapped to F,
            // position 0 gets B, the footer row gets F and every other row gets A.
            int layout = footer != null ? footer : specialViews.get(position, itemLayoutId);
            // Binds the row's item to the layout's model variable.
            itemView.set(BR.model, layout);
        }

        @Override
        public int viewTypeCount() {
            // One type for the default layout, plus one per special position and one per footer
            // item, so adding either kind changes the count.
            return 1 + specialViews.size() + footers.size();
        }
    };

    public BaseRecyclerViewModel(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public BaseRecyclerViewModel(int itemLayoutId, B binding) {
        this(itemLayoutId);
        this.binding = binding;
        // Takes the context from the binding's root view, as the one-argument BaseViewModel
        // constructor does.
        this.mContext = binding.getRoot().getContext();
    }

    public abstract void onItemClick(View view, int position, View parentView, T item);

    public ObservableList<T> getItems() {
        return items;
    }

    public ItemViewSelector<T> getItemViews() {
        return itemViews;
    }

    public B getBinding() {
        return binding;
    }

    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManagers.LayoutManagerFactory layoutManager) {
        this.layoutManager = layoutManager;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    /** The item at this position uses another layout (e.g. a section title). */
    public void setSpecialView(int position, int layoutId) {
        // Keyed by position, not by item, so the special layout stays at this index when items are
        // inserted or removed before it.
        specialViews.put(position, layoutId);
    }

    /** Appends an item shown with the footer layout (e.g. "no more data"); not clickable. */
    public void addFooter(int layoutId, T item) {
        // The layout is registered before the add, so any layout lookup that the add triggers
        // already finds this item as a footer.
        footers.put(item, layoutId);
        items.add(item);
    }

    public void removeFooters() {
        // keySet is a live view of the map, so the items must be removed before clear; clearing
        // first would leave nothing to remove.
        items.removeAll(footers.keySet());
        footers.clear();
    }
}
