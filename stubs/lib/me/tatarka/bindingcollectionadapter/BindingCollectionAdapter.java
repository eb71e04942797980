// Stand-in for binding-collection-adapter 1.x (only 2.x+ is served): what every binding adapter offers.
package me.tatarka.bindingcollectionadapter;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public interface BindingCollectionAdapter<T> {
    void setItems(List<T> items);

    T getAdapterItem(int position);

    ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutRes, ViewGroup viewGroup);

    void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, T item);
}
