/*
 * Draws a vertical index strip of letters from a list of SideBarEntity items and turns touches on
 * it into index selections. onDraw centres the entries vertically in slots one thirtieth of the
 * view height. It may draw the first entry as a location icon, which pushes every later letter
 * down by one letter width. It records the strip's top and bottom in drawBeginY and drawEndY, and
 * dispatchTouchEvent maps touch y back to an entry through getSectionIndex using the same slot
 * height, so onDraw must run before touches map correctly. A new selection notifies the listener,
 * updates the optional overlay TextView and triggers a redraw that highlights the chosen entry.
 */
package com.app.shanjiang.sortview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.tool.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 逻辑说明：SideBar中，有30个区间!
 * 控件的分布：
 * 1,需要draw一个热门位置标志，占一个区间。
 * 2,需要draw英文字母表。
 */
public class SideBar extends View {
    // 触摸事件
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    // 显示的字母表
    List<SideBarEntity> sideBarList = new ArrayList<SideBarEntity>();
    ;
    // 显示的字体大小
    private float sectionFontSize;
    // 字母的高度
    private float sectionHeight;
    // 选中
    private int choose = -1;
    // 画笔
    private Paint paint = new Paint();
    /**
     * Width of "M" at the drawing text size, measured again in each onDraw; it is used both as the
     * side of the square icon area and as the extra downward shift applied after the icon.
     */
    private float letterSize = 0;

    // 叠放在SortListView之上的文本信息展示框
    private TextView mTextDialog;
    /**
     * When true, onDraw draws the first entry as the location drawable instead of its letter.
     */
    private boolean fristDrawable = false;
    private Matrix imageSectionMatrix;
    private RectF imageSectionRect;
    private Paint imagePaint;
    /**
     * Number of equal slots the view height is split into; the slot height is height / 30 whatever
     * the entry count, so with more than 30 entries the strip runs past the top and bottom of the
     * view.
     */
    private static final int MAX_SECTION_COUNT = 30;
    /**
     * Top and bottom of the drawn strip, set by onDraw and read by getSectionIndex to turn touch y
     * into an entry index.
     */
    private float drawBeginY;
    private float drawEndY;

    public void setFristDrawable(boolean isFrist) {
        fristDrawable = isFrist;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageSectionMatrix = new Matrix();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideBar(Context context) {super(context);}

    // 更新数据
    public void updadeData(List<SideBarEntity> list) {
        // Keeps the given list reference, not a copy, so later changes to that list show on the
        // next draw; postInvalidate lets this be called from a non-UI thread.
        sideBarList = list;
        postInvalidate();
    }

    public void setTextView(TextView mTextDialog) {
        // The dialog shows the touched letter while the finger is down and is hidden on release.
        this.mTextDialog = mTextDialog;
    }

    public Bitmap createBitmapSafely(int width, int height, Bitmap.Config config, int retryCount) {
        // On OutOfMemoryError it asks for garbage collection and retries up to retryCount more
        // times, then gives null; with retryCount 1, as drawableToBitmap passes, at most two
        // attempts are made.
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (retryCount > 0) {
                System.gc();
                return createBitmapSafely(width, height, config, retryCount - 1);
            }
            return null;
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        // Renders the drawable at its intrinsic size onto a new ARGB_8888 bitmap, so the result
        // does not depend on the drawable's current bounds.
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        bitmap = createBitmapSafely(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888, 1);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 测量文本的宽高
     *
     * @param paint
     * @param str
     * @return
     */
    private float[] measureText(Paint paint, String str) {
        // Returns {width, line height}; ascent is negative, so descent - ascent + leading gives
        // the full line height.
        float[] size = new float[2];
        size[0] = paint.measureText(str);
        Paint.FontMetrics fm = paint.getFontMetrics();
        size[1] = fm.descent - fm.ascent + fm.leading;
        return size;
    }


    /**
     * 这个方法不过是用于绘制右侧字母
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight(); // 获取对应高度
        int width = getWidth(); // 获取对应宽度
        int paddingRight = Util.dip2px(getContext(), 18);

        int h = getHeight();

        int singleW = width / 2;
        // Integer division: for h = 1000 this gives 33, not 33.33, so slots are whole pixels; with
        // 10 entries letterRealHeight is then 330.
        sectionHeight = h / MAX_SECTION_COUNT;
        float sectionCount = sideBarList.size();
        float letterRealHeight = sectionHeight * sectionCount;

        // Centres the strip: for h = 1000 and 10 entries, drawBeginY = (1000 - 330) / 2 = 335 and
        // drawEndY = 665.
        drawBeginY = (h - letterRealHeight) / 2;
        drawEndY = drawBeginY + letterRealHeight;
        // Baseline of the first entry, half a slot below the strip top; with the numbers above and
        // sectionFontSize at its default 0 this is 500 - 165 + 16.5 = 351.5.
        float beginY = (h / 2) - (letterRealHeight) / 2 + (sectionHeight) / 2 - (sectionFontSize) / 2;

        int len = sideBarList.size();
        boolean isImage = false;
        paint.setTextSize(Util.dip2px(getContext(), 11));
        paint.setTextAlign(Paint.Align.CENTER);//对齐方式居中
        letterSize = measureText(paint, "M")[0];
        // The width of "M" is used as a square size for the icon, so the icon scales with the text
        // size.
        imageSectionRect = new RectF(0, 0, letterSize, letterSize);
        for (int i = 0; i < len; i++) {
            // Alignment and colour are reapplied on every pass because the paint.reset() at the
            // loop's end clears them, together with the highlight colour and bold flag of the
            // chosen entry.
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.parseColor("#ff4f20"));

            // The icon takes the first slot in place of the letter; isImage makes the next pass
            // add letterSize to beginY, and because beginY keeps that value, every later letter
            // stays shifted down.
            if (i == 0) {
                if (fristDrawable) {
                    isImage = true;
                    canvas.drawBitmap(drawableToBitmap(getResources().getDrawable(R.drawable.location)), singleW - letterSize / 2, beginY + sectionHeight * i, imagePaint);
                    canvas.save();
                    continue;
                }
            }

            if (isImage) {
                beginY = beginY + letterSize;
                isImage = false;
            } else {
                isImage = false;
            }
            paint.setAntiAlias(true);//使设置的属性有效;
            paint.setTextSize(Util.dip2px(getContext(), 11));
            // choose is -1 while nothing is touched, so no entry is highlighted then.
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // 判断状态，开始draw
            canvas.drawText(sideBarList.get(i).getLetter(), singleW, beginY + sectionHeight * i, paint);
            paint.reset();// 重置画笔

        }

    }

    /**
     * 知识点：dispatchTouchEvent主要是Activity给View分发事件；
     * 返回值表明该View是否对该MotionEvent进行了处理，即是否消耗了该MotionEvent
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Computed for every action; getSectionIndex clamps y outside the strip to the first or
        // last entry, so dragging past either end keeps selecting that end.
        int index = getSectionIndex(y);
        switch (action) {
            // Release or cancel clears the highlight background, the selection and the overlay.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                choose = -1;
                invalidate();
                if (mTextDialog != null)
                    mTextDialog.setVisibility(INVISIBLE); // INVISIBLE时仍占用布局空间
                break;
            default:
                // Down and move show the highlight background; the listener and overlay fire only
                // when the index differs from the last one, so a finger resting in one slot sends
                // no repeats.
                setBackgroundResource(R.drawable.sidebar_background);
                if (oldChoose != index) {
                    int size = sideBarList.size();
                    // Guards an empty list, for which getSectionIndex returns 0 or -1.
                    if (index >= 0 && index < size) {
                        if (listener != null) {
                            // The listener receives the entry's list-view position as a string,
                            // not its letter.
                            listener.onTouchingLetterChanged(sideBarList.get(index).getOnListViewIndex() + "");
                        }

                        // textview展示当前选中的字母信息
                        if (mTextDialog != null) {
                            mTextDialog.setText(sideBarList.get(index).getLetter());
                            mTextDialog.setVisibility(VISIBLE);
                        }
                        choose = index;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event keeps this view receiving the rest of the gesture, including the
        // moves and the final up.
        return true;
    }

    private int getSectionIndex(float y) {
        // Divides the offset from the strip top by the slot height and truncates; for drawBeginY
        // 335 and slot 33, y = 400 gives 65 / 33 = 1.97, so index 1. Results below 0 become 0 and
        // results past the end become the last index.
        int index = (int) ((y - drawBeginY) / sectionHeight);
        if (index <= 0) {
            index = 0;
        } else
            if (index >= sideBarList.size()) {
            index = sideBarList.size() - 1;
        }
        return index;
    }
    /**
     * 自定义的触摸事件监听器
     */
    public interface OnTouchingLetterChangedListener {
        /**
         * Called with the selected entry's list-view position as a decimal string.
         */
        public void onTouchingLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

}
