package com.app.shanjiang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.app.shanjiang.R;

/** The "nothing here" placeholder: a picture and a line saying what is empty (31: system messages). */
public class EmptyView extends TextView {

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF999999);
        setCompoundDrawablePadding((int) (10 * getResources().getDisplayMetrics().density));
        updateEmptyType(0);
    }

    public void updateEmptyType(int type) {
        setText(type == 31 ? "暂无系统消息" : "暂无数据");
        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.message_default, 0, 0);
    }
}
