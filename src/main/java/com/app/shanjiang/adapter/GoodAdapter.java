/*
 * Binds a two-column list of DataGoods to goods_item rows, where even positions form the left
 * column and odd positions the right. The column decides both the row padding and the view type.
 * initView inflates and fills a fresh row. rebuildView reuses a recycled row, tagged with the
 * DataGoods it last showed, as long as the sale type matches. setGmItem fills the title, stock,
 * prices, discount text and images. setDiscountIndoLayout chooses between a sale-points banner
 * sized from a downloaded image and a plain discount label.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.SpannableTextViewUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.orhanobut.logger.Logger;

import java.util.List;

public class GoodAdapter extends ImageLoaderAdapter {
    private static final String TAG = "GoodAdapter";
    protected Context context;
    protected List<DataGoods> goods;
    private boolean mall;
    protected int padding;
    /**
     * Stock counts from 1 up to one below this value show the low-stock label.
     */
    private int STOCK_NUMER = 10;
    public GoodAdapter(Context context, List<DataGoods> goods) {
        this.context = context;
        this.goods = goods;
        // padding is 5dp converted to pixels, applied on the outer and bottom edges of each
        // column.
        this.padding = Util.dip2px(this.context, 5.0F);
        int minus = Util.dip2px(this.context, 15.0F);
        // gsw is half the screen width minus 15dp. If 15dp converts to 45px on a 1080px screen,
        // gsw is 540-45=495. The two heights scale that same width by hh_ww and hh_ww_f.
        gsw = MainApp.getAppInstance().getScreenWidth() / 2 - minus;
        gs_height = (int) ((MainApp.getAppInstance().getScreenWidth() / 2 - minus) * hh_ww);
        gs_height_f = (int) ((MainApp.getAppInstance().getScreenWidth() / 2 - minus) * hh_ww_f);

    }

    public GoodAdapter(Context context, List<DataGoods> goods, boolean mall) {
        this(context, goods);
        this.mall = mall;
    }

    /**
     * Only gsSaleType 3 counts as a flash sale, and null data never does.
     */
    private boolean isFlashDiscount(DataGoods data){
        if (data != null){
            return  (data.gsSaleType == 3);
        }
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * goods is stored without copying, so callers change that list and then call refresh or
     * loadMore to redraw it.
     */
    public void refresh() {
        super.notifyDataSetChanged();
    }

    public void loadMore() {
        super.notifyDataSetChanged();
    }

    public int getCount() {
        return goods.size();
    }

    public Object getItem(int position) {
        return goods.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows the column, so the left and right columns recycle only into their
        // own column.
        return position % 2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View rebuildView(int position, View convertView, ViewGroup parent) {
        final DataGoods data = goods.get(position);
        // Only a row whose tag is a DataGoods was built here; any other row is inflated fresh.
        if (convertView.getTag() instanceof DataGoods) {
            //瀑布流
            if (position % 2 == 0) {
                // Positions 0 and 1 are the top row, so only they get top padding, and each column
                // pads only its outer side.
                if (position == 0) {
                    convertView.setPadding(padding, padding, 0, padding);
                } else {
                    convertView.setPadding(padding, 0, 0, padding);
                }
            } else {
                if (position == 1) {
                    convertView.setPadding(0, padding, padding, padding);
                } else {
                    convertView.setPadding(0, 0, padding, padding);
                }
            }
            DataGoods boundGoods = (DataGoods) convertView.getTag();
            // If the row holds the same object, nothing needs rebinding. If the sale type matches,
            // the row is refilled in place. Otherwise a fresh row is inflated, leaving the
            // recycled one unused.
            if (boundGoods == data) {
                convertView.setTag(data);
            } else if (boundGoods.gsSaleType== data.gsSaleType) {
                setView(convertView, data);
            }else{
                return initView(position, convertView, parent);
            }
        } else {
            return initView(position, convertView, parent);
        }
        return convertView;
    }

    void setView(View itemView, DataGoods data) {
        setGmItem(itemView, data, false);
        itemView.setTag(data);
    }

    @Override
    public View initView(int position, View convertView, ViewGroup parent) {
        final DataGoods data = goods.get(position);
        int type = position % 2;
        View itemView = View.inflate(context, R.layout.goods_item, null);

        if (!Util.isEmpty(data.flashPrice)) {
            itemView.setLayoutParams(new AbsListView.LayoutParams(-1,-1));
        } else {
            itemView.setLayoutParams(new AbsListView.LayoutParams(-1,-1 ));
        }
        if (type == 0) {
            if (position == 0) {
                itemView.setPadding(padding, padding, 0, padding);
            } else {
                itemView.setPadding(padding, 0, 0, padding);
            }
        } else {
            if (position == 1) {
                itemView.setPadding(0, padding, padding, padding);
            } else {
                itemView.setPadding(0, 0, padding, padding);
            }
        }
        setGmItem(itemView, data, true);
        itemView.setTag(data);
        return itemView;
    }

    /**
     * 设置价格文字，缩小"¥"符号
     *
     * @param view
     * @param text
     * @param size
     */
    private void setTextViewSpannabel(TextView view, String text, int size) {
        // Callers pass text starting with '¥', so the span covers just that sign. For "¥12.5",
        // indexes 0 to 1 are drawn at the given dip size.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int index = text.indexOf("¥");
        builder.setSpan(new AbsoluteSizeSpan(size, true), 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素。

        view.setText(builder);
    }

    /**
     * 设置价格文字，缩小"¥"符号并给价格加删除线
     *
     * @param view
     * @param text
     */
    private void setTextViewSpannabel(TextView view, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int index = text.indexOf("¥");
        builder.setSpan(new AbsoluteSizeSpan(8, true), 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素。
        // Strikes the text after the sign, so in "¥99" only "99" is crossed out, as used for the
        // higher price.
        builder.setSpan(new StrikethroughSpan(), index + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }

    private void setGmItem(View itemView, DataGoods data, boolean aaa) {
        // INVISIBLE rather than GONE keeps the label's space, so rows with and without a flash
        // price line up.
        if (!Util.isEmpty(data.flashPrice)) {
            ((TextView) itemView.findViewById(R.id.flash_label_tv)).setText(data.flashPrice);
            ((TextView) itemView.findViewById(R.id.flash_label_tv)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) itemView.findViewById(R.id.flash_label_tv)).setText(data.flashPrice);
            ((TextView) itemView.findViewById(R.id.flash_label_tv)).setVisibility(View.INVISIBLE);
        }
        ((TextView) itemView.findViewById(R.id.title)).setText(data.gsName);

        // Shown only when stock is zero or below.
        itemView.findViewById(R.id.sale_new).setVisibility(data.gsStockNum <= 0 ? View.VISIBLE : View.INVISIBLE);
        TextView stockView=(TextView)itemView.findViewById(R.id.gs_stock_number_tv);
        // For example, stock 3 shows the label, while stock 0 or 10 hides it.
        if (data.gsStockNum>0&&data.gsStockNum<STOCK_NUMER){
            stockView.setVisibility(View.VISIBLE);
            stockView.setText(String.format(context.getString(R.string.gs_stock_number),data.gsStockNum));
        }else stockView.setVisibility(View.GONE);

        setDiscountIndoLayout(itemView,data);
        TextView scoreview = (TextView) itemView.findViewById(R.id.shop_price);
        // The low price goes in shop_price with a 12-size sign, and the high price is struck
        // through in market_price.
        String s1 = "¥" + Util.floatTrans(data.gsLowPrice);
        setTextViewSpannabel(scoreview, s1, SpannableTextViewUtils.TEXT_SIZE_12);
        scoreview = (TextView) itemView.findViewById(R.id.market_price);
        s1 = "¥" + Util.floatTrans(data.gsHighPrice);
        setTextViewSpannabel(scoreview, s1);
        LinearLayout layout_iv = (LinearLayout) itemView.findViewById(R.id.gs_iv_layout);
        PorterShapeImageView img = (PorterShapeImageView) itemView.findViewById(R.id.imageView);
        // The image container's height is fixed to gsw, the column width in pixels.
        layout_iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gsw));
        if (data.gsImgUrl2 != null) {
            APIManager.loadUrlImage(data.gsImgUrl2, img);
        }
        ImageView bottomIcon = (ImageView) layout_iv.findViewById(R.id.goods_label);
        if (!Util.isEmpty(data.iconLabel)) {
            bottomIcon.setVisibility(View.VISIBLE);
            APIManager.loadUrlImage(data.iconLabel, bottomIcon);
        } else {
            bottomIcon.setVisibility(View.GONE);
        }
        //================高亮标记================
        if (data.key != null && data.gsName.contains(data.key)){
            int indexStart = data.gsName.indexOf(data.key);
            int leng = data.key.length();
            String start = data.gsName.substring(0,indexStart);
            String key = data.gsName.substring(indexStart,indexStart + leng);
            String end = data.gsName.substring(indexStart + leng,data.gsName.length());
            Spanned spanned = Html.fromHtml(TextUtils.htmlEncode(start) +"<font color=#FF0000>" + TextUtils.htmlEncode(key) +"</font>" + TextUtils.htmlEncode(end));
            ((TextView) itemView.findViewById(R.id.title)).setText(spanned);
        }
        TextView textView5 = (TextView)itemView.findViewById(R.id.textView5);
        //优先显示满减，其次显示折扣
        if (data.subtractPrice != null && data.subtractPrice.length() > 0){
            textView5.setVisibility(View.VISIBLE);
            textView5.setText(context.getString(R.string.gs_again_discount)+ data.subtractPrice);
        }else if(TextUtils.isEmpty(data.gsDiscount)){
            textView5.setVisibility(View.INVISIBLE);
        }else{
            textView5.setVisibility(View.VISIBLE);
            if (isFlashDiscount(data)) {  //秒杀
                textView5.setText(String.format(context.getString(R.string.gs_flash_numzhe), data.gsDiscount));
            } else {
                textView5.setText(String.format(context.getString(R.string.gs_numzhe), data.gsDiscount));
            }
        }

        // down_tag is changed only in mall mode; otherwise it keeps whatever the layout gives it.
        if (mall) {
            itemView.findViewById(R.id.down_tag).setVisibility(isFlashDiscount(data) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * With salePoints present, the banner shows and the plain label hides. Without salePoints, the
     * banner hides and discountInfo, if present, shows in the label.
     */
    private void setDiscountIndoLayout(View view, DataGoods DataGoods){
        TextView salePoints_bg = (TextView) view.findViewById(R.id.discount_info_tv);
        RelativeLayout rel_package = (RelativeLayout) view.findViewById(R.id.discount_info_rela);

        if( !TextUtils.isEmpty(DataGoods.salePoints) ) {
            rel_package.setVisibility(View.VISIBLE);
            salePoints_bg.setVisibility(View.GONE);
            LinearLayout realityLayout = (LinearLayout) view.findViewById(R.id.reality_layout);
            TextView salePoints_tv = (TextView) view.findViewById(R.id.discount_content);
            ImageView bottomIconImg = (ImageView) view.findViewById(R.id.bottom_icon);
            TextView realityLabelTextView = (TextView) view.findViewById(R.id.reality_label);
            TextView realityMoneyTextView = (TextView) view.findViewById(R.id.reality_money);

            salePoints_tv.setText(SpannableTextViewUtils.getPriceBoldStyle(DataGoods.salePoints, SpannableTextViewUtils.TEXT_SIZE_13));
            realityMoneyTextView.setText(SpannableTextViewUtils.getPriceBoldStyle("¥" + DataGoods.buyPrice, 17));
            realityLabelTextView.setText(DataGoods.priceLabel);
            // Color.parseColor throws IllegalArgumentException on a bad colour string. The catch
            // logs it, and any colours set before the failure stay in place.
            try {
                if (!TextUtils.isEmpty(DataGoods.priceColor)) {
                    realityMoneyTextView.setTextColor(Color.parseColor(DataGoods.priceColor));
                    realityLabelTextView.setTextColor(Color.parseColor(DataGoods.priceColor));
                }
                if (!TextUtils.isEmpty(DataGoods.pointColor)) {
                    salePoints_tv.setTextColor(Color.parseColor(DataGoods.pointColor));
                }
            }catch (Exception e){
                Logger.e("parseColor error");
            }

            // The row's DataGoods is stored on the image under its own id. The async callback
            // compares it and drops the bitmap if the row was rebound while loading.
            bottomIconImg.setTag(R.id.bottom_icon, DataGoods);
            APIManager.loadUrlImage(context, DataGoods.bottomIcon, new SimpleTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    applyBitmap((Bitmap) resource, transition);
                }

                public void applyBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (bottomIconImg.getTag(R.id.bottom_icon) != DataGoods) {
                            return;
                        }
                        bottomIconImg.setImageBitmap(resource);
                        float imgWidth = resource.getWidth();
                        float imgHeight = resource.getHeight();
                        // The banner height follows the image's aspect ratio at gsw width. A
                        // 750x150 image with gsw 495 gives 495*0.2=99px for both the image and its
                        // container.
                        float newBootomHeight = gsw * (imgHeight / imgWidth);
                        int newHeight = (int) newBootomHeight;
                        bottomIconImg.getLayoutParams().height = newHeight;
                        rel_package.getLayoutParams().height = newHeight;
                        // The text margins and the price block width come from Util.getYScale and
                        // getXScale, using the image size and the new banner size.
                        int top = Util.getYScale(imgHeight, newBootomHeight, 8);
                        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) salePoints_tv.getLayoutParams();
                        relLayoutParams.setMargins(Util.dip2px(context, 10.0f), 0, 0, top);

                        RelativeLayout.LayoutParams linLayoutParams = (RelativeLayout.LayoutParams) realityLayout.getLayoutParams();
                        linLayoutParams.width = Util.getXScale(imgWidth, gsw, 110);
                        top = Util.getYScale(imgHeight, newBootomHeight, 4);
                        linLayoutParams.setMargins(0, 0, 0, top);
                }
            });

        }else{
            rel_package.setVisibility(View.GONE);
            // Clearing the tag makes any late load for this row's earlier item fail the check in
            // applyBitmap.
            view.findViewById(R.id.bottom_icon).setTag(R.id.bottom_icon, null);
            if( !TextUtils.isEmpty(DataGoods.discountInfo) ) {
                salePoints_bg.setText(DataGoods.discountInfo);
                salePoints_bg.setVisibility(View.VISIBLE);
            }else {
                salePoints_bg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For a count n from SpannableTextViewUtils.getNumberCount, returns (4-n)*17/2 with integer
     * division, and 0 when n is above 4. For example, n=1 gives 51/2=25, and n=4 gives 0.
     */
    public int getRealityPriceRightPadding(String content){
        int length = SpannableTextViewUtils.getNumberCount(content);
        if (length > 4){
            return 0;
        }else{
            int a = (4-length)*17;
            return a/2;
        }
    }

    /**
     * Returns the live list itself, the same one the adapter reads.
     */
    public List<?> dataProvider() {
        return goods;
    }

    public Context getContext() {
        return context;
    }
}
