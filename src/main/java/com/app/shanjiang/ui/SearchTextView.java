/*
 * An EditText that shows its right compound drawable as a clear button only while it holds text,
 * and empties itself when that drawable is tapped. DisplayClearDrawableListener toggles the
 * drawable after each text change. ClickClearDrawableListener tests lift positions against a width
 * computed once at construction, then notifies a static ClearCallBack shared by all instances.
 */
package com.app.shanjiang.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class SearchTextView extends EditText {

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayClearDrawable(false);
        addTextChangedListener(new DisplayClearDrawableListener(this));
        setOnTouchListener(new ClickClearDrawableListener(this));
    }

    /**
     * Only the right drawable is swapped in or out; the others keep what was captured at
     * construction.
     */
    private void displayClearDrawable(boolean displayOrNot) {
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], displayOrNot ? compoundDrawables[2] : null, compoundDrawables[3]);
    }

    /**
     * These initializers run after the EditText constructor applies the layout attributes and
     * before the constructor body, so they capture the drawables set in XML.
     */
    private Drawable[] compoundDrawables = getCompoundDrawables();
    /**
     * Example tap zone from the right edge: a 48 px icon, 16 px padding and 8 px drawable padding
     * give 72, so on a 600 px view, lifts past x = 528 hit it.
     */
    private Drawable clearDrawable = compoundDrawables[2];
    // drawable的宽度 + 右padding + 内部控件和外侧空间的距离
    private int clearDrawableWidth = clearDrawable.getBounds().width() + getPaddingRight() + getCompoundDrawablePadding();

    public static class DisplayClearDrawableListener implements TextWatcher {

        private final SearchTextView txt;

        DisplayClearDrawableListener(SearchTextView txt) {
            this.txt = txt;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // setText("") in the touch handler also ends here and hides the icon again.
            if (txt.getText().length() > 0) {
                txt.displayClearDrawable(true);
            } else {
                txt.displayClearDrawable(false);
            }
        }
    }

    /**
     * Static, so setClearCallBack replaces the callback for every instance.
     */
    private static ClearCallBack callbackImpl;

    public static class ClickClearDrawableListener implements OnTouchListener {

        private final SearchTextView txt;

        ClickClearDrawableListener(SearchTextView txt) {
            this.txt = txt;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    int touchStartX = (int) event.getX();
                    // A lift in the icon zone on empty text is not a clear and falls through to
                    // false, so the EditText handles it normally.
                    if (touchStartX > v.getWidth() - txt.clearDrawableWidth && !TextUtils.isEmpty(txt.getText())) {
                        txt.setText("");
                        final int inputType = txt.getInputType();
                        // pass the touch on with the input type cleared, then restore it
                        txt.setInputType(InputType.TYPE_NULL);
                        txt.onTouchEvent(event);
                        txt.setInputType(inputType);
                        if (callbackImpl != null) {
                            callbackImpl.clearAllUi();
                        }
                        // The touch was already handled above, so it is consumed here.
                        return true;
                    }
                    break;
            }
            return false;
        }
    }

    public static void setClearCallBack(ClearCallBack callback) {
        callbackImpl = callback;
    }

    public interface ClearCallBack {
        void clearAllUi();
    }
}
