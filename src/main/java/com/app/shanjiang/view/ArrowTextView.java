/*
 * Draws a small filled triangle after a centred tab label. setChecked stores the checked and up
 * flags, recolours the text and invalidates, so onDraw repaints the arrow to match.
 */
package com.app.shanjiang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/** A filter tab with a small triangle after its text: red when checked, pointing up while its list is open. */
public class ArrowTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean checked, up;

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCompoundDrawablePadding((int) (12 * getResources().getDisplayMetrics().density));
    }

    public void setChecked(boolean checked, boolean up) {
        this.checked = checked;
        this.up = up;
        setTextColor(checked ? 0xFFE8383D : 0xFF333333);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density, w = 4 * d;
        // Right edge of the text, assuming it is centred. For a 200 px wide view and 60 px of text
        // this is (200+60)/2 = 130.
        float textEnd = (getWidth() + getPaint().measureText(String.valueOf(getText()))) / 2f;
        // The tip sits one half-width past the text, but never closer than two half-widths (8dp)
        // to the right edge.
        float x = Math.min(getWidth() - w * 2, textEnd + w), y = getHeight() / 2f;
        path.reset();
        // When up, the base is at y+w/2 and the apex at y−w/2; when down, the reverse. Either way
        // the triangle is 2w wide and w tall.
        path.moveTo(x - w, up ? y + w / 2 : y - w / 2);
        path.lineTo(x + w, up ? y + w / 2 : y - w / 2);
        path.lineTo(x, up ? y - w / 2 : y + w / 2);
        path.close();
        paint.setColor(checked ? 0xFFE8383D : 0xFF999999);
        canvas.drawPath(path, paint);
    }
}
