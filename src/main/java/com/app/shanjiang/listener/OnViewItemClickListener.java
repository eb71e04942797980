/*
 * Callback for a tap on an item's view, given the item too.
 */
package com.app.shanjiang.listener;

import android.view.View;

public interface OnViewItemClickListener<T> {
    void onItemViewClick(View view, T item);
}
