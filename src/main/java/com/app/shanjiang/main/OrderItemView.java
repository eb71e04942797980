/*
 * Builds a spec chooser in code from the DataGoodsNorms entry that matches item.gsId: colour and
 * size grids, an optional size-table link and an optional quantity row. The OrderItem is shared
 * state; it supplies the starting choice and quantity, and taps write the resolved spec id and
 * clamped quantity back into it. A cell tap updates selColor or selSize, then choose resolves the
 * matching attr, notifies the listeners, repaints and mirrors the choice to otherView.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The spec chooser of a goods: colours, sizes and (in the sheet) the quantity. A complete choice
 * sets item.specId, an incomplete one leaves it -1. otherView is the twin chooser kept in step.
 */
public class OrderItemView {

    public interface OnSpecSelectlistener {
        void onSelect(String price);
    }

    public interface OnColorSelectlistener {
        void onSelect(String imgUrl);
    }

    public View view;
    public OrderItemView otherView;
    private final Activity activity;
    private final DataGoodsNorms norm;
    private final OrderItem item;
    private final OnSpecSelectlistener specListener;
    private OnColorSelectlistener colorListener;
    private TextView clickTv;
    private TextView numTv;
    /**
     * null means nothing is chosen in that row.
     */
    private String selColor, selSize;
    /**
     * Each cell's tag holds its value; an empty list also means the goods has no such row, which
     * find relies on.
     */
    private final List<TextView> colorCells = new ArrayList<>();
    private final List<TextView> sizeCells = new ArrayList<>();
    /**
     * Only ever set to true here; once set, every cell and the click view stay disabled.
     */
    private boolean allDisabled;

    public OrderItemView(Activity activity, DataGoodsNorms[] dgns, boolean showNum, OrderItem item, final String sizeTableUrl,
                         boolean isGift, OnSpecSelectlistener specListener) {
        this.activity = activity;
        this.item = item;
        this.specListener = specListener;
        // Falls back to the first entry when none matches, and the last match wins when several
        // do, so dgns must hold at least one entry.
        DataGoodsNorms found = dgns[0];
        for (DataGoodsNorms n : dgns) {
            if (n.goods_id != null && n.goods_id.equals(item.gsId)) {
                found = n;
            }
        }
        norm = found;
        // An id with neither a colour nor a size is unknown, so it is reset to -1 and nothing
        // starts selected.
        if (norm.getColor(item.specId) == null && norm.getSize(item.specId) == null) {
            item.specId = -1;
        } else {
            selColor = norm.getColor(item.specId);
            selSize = norm.getSize(item.specId);
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (norm.colors != null && norm.colors.length > 0) {
            addCells(root, "颜色", norm.colors, colorCells);
        }
        if (norm.sizes != null && norm.sizes.length > 0) {
            addCells(root, "尺码", norm.sizes, sizeCells);
        }
        if (!TextUtils.isEmpty(sizeTableUrl)) {
            TextView table = label(root, "尺码表 >");
            table.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromotionDetailActivity.start(OrderItemView.this.activity, sizeTableUrl, "尺码表");
                }
            });
        }
        if (showNum && !isGift) {
            addNumRow(root);
        }
        if (item.num < 1) {
            item.num = 1;
        }
        view = root;
        refresh();
    }

    private TextView label(LinearLayout parent, String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setPadding(24, 16, 24, 8);
        parent.addView(tv);
        return tv;
    }

    private void addCells(LinearLayout parent, String title, String[] values, List<TextView> cells) {
        label(parent, title);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(4);
        grid.setPadding(16, 0, 16, 0);
        for (final String value : values) {
            final TextView cell = new TextView(activity);
            cell.setText(value);
            cell.setTag(value);
            cell.setPadding(20, 12, 20, 12);
            final boolean isColor = cells == colorCells;
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isColor) {
                        // Tapping the chosen value again clears it.
                        selColor = value.equals(selColor) ? null : value;
                    } else {
                        selSize = value.equals(selSize) ? null : value;
                    }
                    choose(isColor);
                }
            });
            cells.add(cell);
            grid.addView(cell);
        }
        parent.addView(grid);
    }

    private void addNumRow(LinearLayout parent) {
        LinearLayout row = new LinearLayout(activity);
        row.setPadding(24, 16, 24, 16);
        TextView title = new TextView(activity);
        title.setText("数量  ");
        TextView minus = new TextView(activity);
        minus.setText("  -  ");
        numTv = new TextView(activity);
        TextView plus = new TextView(activity);
        plus.setText("  +  ");
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floor is the larger of 1 and buydown_num; e.g. with buydown_num 3, a
                // quantity of 3 stays 3.
                if (item.num > Math.max(1, norm.buydown_num)) {
                    item.num--;
                    numTv.setText(String.valueOf(item.num));
                }
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int max = stockOf(item.specId);
                // max starts at the chosen spec's stock and drops to buyup_num when that is a
                // positive, smaller limit.
                if (norm.buyup_num > 0 && norm.buyup_num < max) {
                    max = norm.buyup_num;
                }
                // Without a complete choice only the purchase limit applies, and a limit of 0 or
                // less means none. E.g. stock 10, buyup_num 2, num 2 shows the limit toast; stock
                // 1, buyup_num 0, num 1 shows the low-stock one.
                if (item.specId < 0 ? (norm.buyup_num <= 0 || item.num < norm.buyup_num) : item.num < max) {
                    item.num++;
                    numTv.setText(String.valueOf(item.num));
                } else {
                    showToast(norm.buyup_num > 0 && item.num >= norm.buyup_num ? "限购" + norm.buyup_num + "件" : "库存紧张");
                }
            }
        });
        row.addView(title);
        row.addView(minus);
        row.addView(numTv);
        row.addView(plus);
        parent.addView(row);
    }

    private void showToast(String text) {
        android.widget.Toast.makeText(activity, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    private DataGoodsNorms.Attr find(String color, String size) {
        if (norm.attrs == null) {
            return null;
        }
        // A row is required only if the goods has it, and the first matching attr wins; e.g. with
        // no colour row, a size alone picks the first attr of that size.
        boolean needColor = !colorCells.isEmpty(), needSize = !sizeCells.isEmpty();
        for (DataGoodsNorms.Attr a : norm.attrs) {
            if ((!needColor || (color != null && color.equals(a.color))) && (!needSize || (size != null && size.equals(a.size)))) {
                return a;
            }
        }
        return null;
    }

    private int stockOf(int specId) {
        if (norm.attrs != null) {
            for (DataGoodsNorms.Attr a : norm.attrs) {
                if (a.specId == specId) {
                    return a.stock;
                }
            }
        }
        // Used for -1 and for ids missing from attrs: the goods-wide stock.
        return norm.stock_num;
    }

    private void choose(boolean colorChanged) {
        DataGoodsNorms.Attr attr = find(selColor, selSize);
        item.specId = attr == null ? -1 : attr.specId;
        // The quantity is cut down to the spec's stock only when that stock is positive; a stock
        // of 0 leaves it as it is.
        if (attr != null && item.num > attr.stock && attr.stock > 0) {
            item.num = attr.stock;
        }
        if (colorChanged && colorListener != null && selColor != null) {
            // The image comes from the attr for the chosen colour and size, else from the first
            // attr of that colour; null is passed when neither exists. Clearing the colour sends
            // nothing.
            DataGoodsNorms.Attr first = find(selColor, sizeCells.isEmpty() ? null : selSize);
            for (int i = 0; first == null && norm.attrs != null && i < norm.attrs.length; i++) {
                if (selColor.equals(norm.attrs[i].color)) {
                    first = norm.attrs[i];
                }
            }
            colorListener.onSelect(first == null ? null : first.smallImgUrl);
        }
        if (attr != null && specListener != null) {
            specListener.onSelect("¥" + attr.price);
        }
        refresh();
        if (otherView != null) {
            otherView.syncFrom(selColor, selSize);
        }
    }

    /**
     * Copies the choice and repaints without calling choose, so the twin neither echoes back nor
     * fires the listeners again.
     */
    void syncFrom(String color, String size) {
        selColor = color;
        selSize = size;
        refresh();
    }

    private void refresh() {
        for (TextView cell : colorCells) {
            paint(cell, cell.getTag().equals(selColor), allDisabled);
        }
        for (TextView cell : sizeCells) {
            boolean soldOut = false;
            // Sizes are checked against stock only once a colour is chosen or when there is no
            // colour row; before that, every size stays enabled.
            if (selColor != null || colorCells.isEmpty()) {
                DataGoodsNorms.Attr a = find(selColor, (String) cell.getTag());
                soldOut = a == null || a.stock <= 0;
            }
            paint(cell, cell.getTag().equals(selSize), allDisabled || soldOut);
        }
        if (numTv != null) {
            numTv.setText(String.valueOf(item.num));
        }
        if (clickTv != null) {
            // Enabled while no complete choice exists, or while the chosen spec has positive
            // stock.
            clickTv.setEnabled(!allDisabled && (item.specId < 0 || stockOf(item.specId) > 0));
        }
    }

    private void paint(TextView cell, boolean selected, boolean disabled) {
        cell.setEnabled(!disabled);
        // The disabled grey wins over the selected red for the text, while the background still
        // marks the selection.
        cell.setTextColor(Color.parseColor(disabled ? "#cccccc" : selected ? "#f9444b" : "#333333"));
        cell.setBackgroundColor(Color.parseColor(selected ? "#fdecec" : "#f2f2f2"));
    }

    /** Greys out every cell (the goods is sold out). */
    public void setAllGridNotSele() {
        allDisabled = true;
        refresh();
    }

    public void setClickTv(TextView clickTv) {
        this.clickTv = clickTv;
        // Repaints at once, so the new view's enabled state matches the current choice.
        refresh();
    }

    public void setOnColorSelectlistener(OnColorSelectlistener listener) {
        colorListener = listener;
    }
}
