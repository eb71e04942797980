// Stand-in for binding-collection-adapter 1.x (only 2.x+ is served): picks the ItemView for each item.
package me.tatarka.bindingcollectionadapter;

public interface ItemViewSelector<T> {
    void select(ItemView itemView, int position, T item);

    int viewTypeCount();
}
