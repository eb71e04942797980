/*
 * A TextView clipped to rounded corners by the shared RoundLinearLayout.round helper, applied once
 * in the constructor.
 */
package com.app.shanjiang.view.drawable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text button with rounded corners. */
public class RoundButton extends TextView {

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundLinearLayout.round(this);
    }
}
