/*
 * Builds and fills the shared list row. create assembles a horizontal row of an image, a two-line
 * text column and a right-hand text, and bind later fills a row made by create. bind finds the
 * parts only by child index, so it depends on the order of the addView calls in create.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.net.APIManager;

/** The plain list row the simple adapters share: picture, title, second line, and a red note on the right. */
public final class SimpleRow {

    private SimpleRow() {
    }

    /**
     * imageDp is in density-independent pixels, and every size here is multiplied by the display
     * density. At density 2, an imageDp of 60 gives a 120-pixel square and the 12 dp side padding
     * becomes 24 pixels.
     */
    public static View create(Context context, int imageDp) {
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (12 * d), (int) (8 * d), (int) (12 * d), (int) (8 * d));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(image, new LinearLayout.LayoutParams((int) (imageDp * d), (int) (imageDp * d)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding((int) (10 * d), 0, (int) (10 * d), 0);
        TextView title = new TextView(context);
        title.setTextColor(0xFF333333);
        title.setMaxLines(2);
        texts.addView(title);
        TextView sub = new TextView(context);
        sub.setTextColor(0xFF999999);
        sub.setTextSize(12);
        texts.addView(sub);
        // Zero width with weight 1 and wrap-content height let the text column take all the space
        // the image and right text leave.
        row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1));
        TextView right = new TextView(context);
        right.setTextColor(0xFFE8383D);
        row.addView(right);
        return row;
    }

    public static void bind(View row, String imageUrl, CharSequence title, CharSequence sub, CharSequence right) {
        // Expects a row from create, where child 0 is the image, child 1 is the text column
        // holding title then second line, and child 2 is the right text. Any other view fails
        // these casts.
        LinearLayout layout = (LinearLayout) row;
        ImageView image = (ImageView) layout.getChildAt(0);
        // A null imageUrl hides the image with GONE, so the text column moves to the left edge
        // instead of leaving a blank square.
        image.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE);
        if (imageUrl != null) APIManager.loadUrlImage(imageUrl, image);
        LinearLayout texts = (LinearLayout) layout.getChildAt(1);
        ((TextView) texts.getChildAt(0)).setText(title);
        ((TextView) texts.getChildAt(1)).setText(sub);
        ((TextView) layout.getChildAt(2)).setText(right);
    }
}
