/*
 * Holds the views of a message center screen: a RecyclerView of message types, a FrameLayout
 * content area and an included title bar binding. It has one bindable view model.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.app.shanjiang.user.viewmodel.MessageCenterViewModel;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
    public final FrameLayout content;
    public final RecyclerView messageTypeRecylerview;
    public final TitleBarBinding titleBarLayoutIc;
    @Bindable
    protected MessageCenterViewModel mViewModel;

    protected ActivityMessageCenterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout content, RecyclerView messageTypeRecylerview, TitleBarBinding titleBarLayoutIc) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.messageTypeRecylerview = messageTypeRecylerview;
        this.titleBarLayoutIc = titleBarLayoutIc;
        // The included title bar is registered as contained, so its rebind requests go through
        // this binding.
        setContainedBinding(titleBarLayoutIc);
    }

    public abstract void setViewModel(MessageCenterViewModel viewModel);

    /**
     * Reads the field directly; it stays null until something assigns it.
     */
    public MessageCenterViewModel getViewModel() {
        return mViewModel;
    }
}
