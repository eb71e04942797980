/*
 * Builds a right-side panel in code: a min/max price pair, then one three-column grid of check
 * boxes per attribute, then reset and confirm buttons, all in a ScrollView. Every box goes into
 * the boxes list with its attribute type and value as its tag. The reset handler clears the prices
 * and unchecks all the boxes. Confirm dismisses the dialog, then hands selected()'s result to the
 * listener.
 */
package com.app.shanjiang.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.shanjiang.mall.model.AttributeTypeBean;
import com.app.shanjiang.mall.model.GoodsSelectedAttributeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods filter panel on the right: a price range and, per attribute (attributeType, attributeName,
 * items[]{attributeValue, attributeName}), choosable values. "确定" reports the choice (types and
 * values comma-joined), or null when nothing is chosen; "重置" clears it.
 */
public class GoodsFilterDialog extends Dialog {

    public interface OnFinishClickListener {
        void onFinishClick(GoodsSelectedAttributeBean bean);
    }

    private OnFinishClickListener onFinishClickListener;
    private final EditText minPrice, maxPrice;
    /**
     * Check boxes across all attributes, in the order they were added; selected() walks it in that
     * order.
     */
    private final List<CheckBox> boxes = new ArrayList<CheckBox>();

    public GoodsFilterDialog(Context context, int theme, List<AttributeTypeBean> attributes) {
        super(context, theme);
        // 12dp in pixels, the root's padding on all sides.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);
        root.addView(title(context, "价格区间"));
        LinearLayout priceRow = new LinearLayout(context);
        minPrice = priceEdit(context, "最低价");
        maxPrice = priceEdit(context, "最高价");
        priceRow.addView(minPrice, new LinearLayout.LayoutParams(0, -2, 1));
        TextView dash = new TextView(context);
        dash.setText(" - ");
        priceRow.addView(dash);
        priceRow.addView(maxPrice, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(priceRow);
        if (attributes != null) {
            for (AttributeTypeBean attribute : attributes) {
                root.addView(title(context, attribute.getAttributeName()));
                GridLayout grid = new GridLayout(context);
                // Three boxes per row, wrapping as needed.
                grid.setColumnCount(3);
                // An attribute with a null item list gets its title and an empty grid.
                for (int i = 0; attribute.getItems() != null && i < attribute.getItems().size(); i++) {
                    AttributeTypeBean.AttributeItem item = attribute.getItems().get(i);
                    CheckBox box = new CheckBox(context);
                    box.setText(item.getAttributeName());
                    // The tag pairs each box with its attribute type and value, so selected() can
                    // report both without looking the attribute up again.
                    box.setTag(new String[]{attribute.getAttributeType(), item.getAttributeValue()});
                    boxes.add(box);
                    grid.addView(box);
                }
                root.addView(grid);
            }
        }
        LinearLayout buttons = new LinearLayout(context);
        Button reset = new Button(context);
        reset.setText("重置");
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minPrice.setText("");
                maxPrice.setText("");
                for (CheckBox box : boxes) box.setChecked(false);
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs.
                dismiss();
                if (onFinishClickListener != null) onFinishClickListener.onFinishClick(selected());
            }
        });
        buttons.addView(reset, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        // Four fifths of the screen width, for example 864 px on a 1080 px screen, with full
        // height.
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        setContentView(scroll, new ViewGroup.LayoutParams(width, -1));
        // Sets the window at the right edge and at the same width as the content.
        getWindow().setGravity(Gravity.RIGHT);
        getWindow().setLayout(width, -1);
    }

    public void setOnFinishClickListener(OnFinishClickListener listener) {
        onFinishClickListener = listener;
    }

    private GoodsSelectedAttributeBean selected() {
        StringBuilder types = new StringBuilder(), values = new StringBuilder();
        for (CheckBox box : boxes) {
            if (!box.isChecked()) continue;
            String[] tag = (String[]) box.getTag();
            // Each checked box adds its type and its value at matching places: two boxes tagged
            // {t1, v1} and {t1, v2} give types "t1,t1" and values "v1,v2".
            types.append(types.length() > 0 ? "," : "").append(tag[0]);
            values.append(values.length() > 0 ? "," : "").append(tag[1]);
        }
        String min = minPrice.getText().toString().trim(), max = maxPrice.getText().toString().trim();
        // null means no box was checked and both price fields are empty after trimming.
        if (types.length() == 0 && min.isEmpty() && max.isEmpty()) return null;
        GoodsSelectedAttributeBean bean = new GoodsSelectedAttributeBean();
        bean.setAttributeType(types.toString());
        bean.setAttributeNameValue(values.toString());
        // An empty price field is sent as null rather than "".
        bean.setMinimumPrice(min.isEmpty() ? null : min);
        bean.setHighestPrice(max.isEmpty() ? null : max);
        return bean;
    }

    private static TextView title(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(15);
        // Top and bottom padding are raw pixels, not dp.
        tv.setPadding(0, 20, 0, 10);
        return tv;
    }

    private static EditText priceEdit(Context context, String hint) {
        EditText et = new EditText(context);
        et.setHint(hint);
        // Decimal numbers only, so a price like 9.9 can be typed.
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        return et;
    }
}
