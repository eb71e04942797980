package com.app.shanjiang.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The filter-value grid in a filter row; like ImgGridView it shows every row. */
public class CustomFilterGridVeiw extends ImgGridView {

    public CustomFilterGridVeiw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
