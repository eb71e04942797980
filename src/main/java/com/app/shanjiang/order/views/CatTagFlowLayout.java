package com.app.shanjiang.order.views;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.TagFlowLayout;

/** The category tags of the show-order list (a TagFlowLayout that can report its row count). */
public class CatTagFlowLayout extends TagFlowLayout {

    public CatTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
