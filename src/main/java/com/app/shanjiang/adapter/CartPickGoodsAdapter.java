/*
 * Fills goods rows for a CommonAdapter list. buildConvertView inflates the goods_item layout, and
 * buildHolder looks up its child views once into a PickGoodsViewHolder. bindViewData casts the
 * holder it receives back to that type and fills it from the GoodsModel at the given index. Each
 * bind sets the views it touches in both branches, shown or hidden and filled or cleared, so a
 * recycled row shows nothing left over from its earlier goods. The image area height is worked out
 * once, in the constructor, from the screen width.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.goods.model.GoodsModel;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.SpannableTextViewUtils;
import com.app.shanjiang.util.StringUtils;
import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import java.util.List;

public class CartPickGoodsAdapter extends CommonAdapter<GoodsModel> {


    class PickGoodsViewHolder {
        TextView saleNum;
        TextView saleNew;
        TextView stockNumber;
        ImageView goodsLabel;

        LinearLayout goodsImageLayout;
        FrameLayout goodsViewLayout;

        TextView title;
        TextView shopPrice;
        TextView marketPrice;
        TextView flashLabel;
        ImageView goodsImage;
    }

    private Context mContext;
    private int padding = 0;

    /**
     * Remaining stock is shown only for 1 to 9 pieces, which is below this value.
     */
    private final int STOCK_NUMER = 10;

    private int goodsHeight; //商品图片的高

    public CartPickGoodsAdapter(Context context, List<GoodsModel> mData) {
        super(context, mData);
        mContext = context;
        padding = Util.dip2px(context, 5f);
        // The image area height is half the screen width minus the padding; if the padding came to
        // 15 px on a 1080 px wide screen, the height would be 525 px.
        goodsHeight = MainApp.getAppInstance().getScreenWidth() / 2 - padding;
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, int index) {

        // Inflating with a null parent leaves the root without the layout params from its XML.
        return inflater.inflate(R.layout.goods_item, null);
    }

    @Override
    public Object buildHolder(View container, int index) {
        PickGoodsViewHolder holder = new PickGoodsViewHolder();
        holder.goodsImageLayout = (LinearLayout) container.findViewById(R.id.gs_iv_layout);
        holder.goodsViewLayout = (FrameLayout) container.findViewById(R.id.goods_view_layout);
        holder.title = (TextView) container.findViewById(R.id.title);
        holder.saleNum = (TextView) container.findViewById(R.id.textView5);
        holder.saleNew = (TextView) container.findViewById(R.id.sale_new);
        holder.stockNumber = (TextView) container.findViewById(R.id.gs_stock_number_tv);
        holder.shopPrice = (TextView) container.findViewById(R.id.shop_price);
        holder.marketPrice = (TextView) container.findViewById(R.id.market_price);
        holder.flashLabel = (TextView) container.findViewById(R.id.flash_label_tv);
        holder.goodsLabel = (ImageView) container.findViewById(R.id.goods_label);
        holder.goodsImage = (PorterShapeImageView) container.findViewById(R.id.imageView);
        return holder;
    }

    @Override
    public void bindViewData(Object holder, List<GoodsModel> mData, int index) {
        PickGoodsViewHolder viewHolder = (PickGoodsViewHolder) holder;
        GoodsModel tmp = mData.get(index);

        // Even indexes get left and top padding, and odd indexes get right padding as well; with
        // padding p, index 0 is padded (p, p, 0, 0) and index 1 is padded (p, p, p, 0).
        if (index % 2 == 0) {
            viewHolder.goodsViewLayout.setPadding(padding, padding, 0, 0);
        } else {
            viewHolder.goodsViewLayout.setPadding(padding, padding, padding, 0);
        }

        // A new LayoutParams fixes the image area to goodsHeight on each bind, whatever height the
        // row had before.
        viewHolder.goodsImageLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,goodsHeight ));
        viewHolder.title.setText(tmp.getGoodsName());

        //限时特惠
        if (!Util.isEmpty(tmp.getFlashPrice())) {
            viewHolder.flashLabel.setText(tmp.getFlashPrice());
            viewHolder.flashLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.flashLabel.setText(tmp.getFlashPrice());
            // INVISIBLE keeps the label's space, so rows with and without a flash price lay out
            // alike.
            viewHolder.flashLabel.setVisibility(View.INVISIBLE);
        }
        // 库存为空时显示
        viewHolder.saleNew.setVisibility(tmp.getStocknum() <= 0 ? View.VISIBLE : View.GONE);
        // 剩余数量
        if (tmp.getStocknum() > 0 && tmp.getStocknum() < STOCK_NUMER) {
            viewHolder.stockNumber.setVisibility(View.VISIBLE);
            viewHolder.stockNumber.setText(String.format(mContext.getString(R.string.gs_stock_number), tmp.getStocknum()));
        } else {
            viewHolder.stockNumber.setVisibility(View.GONE);
        }
        StringBuilder price = new StringBuilder();

        price.append("¥");
        if (!StringUtils.isEmpty(tmp.getCrazyPrice())) {
            // parseFloat throws NumberFormatException on text that is not a number. If the crazy
            // price is empty, shopPrice is cleared.
            price.append(Util.floatTrans(Float.parseFloat(tmp.getCrazyPrice())));
            // The crazy price goes to shopPrice with the TEXT_SIZE_12 style, while the shop price
            // goes to marketPrice with the default style.
            SpannableTextViewUtils.setTextViewSpannabel(viewHolder.shopPrice, price.toString(), SpannableTextViewUtils.TEXT_SIZE_12);
            price.setLength(0);
            price.reverse();
        } else {
            viewHolder.shopPrice.setText("");
        }

        if (!StringUtils.isEmpty(tmp.getShopPrice())) {
            // Clearing first matters when the crazy price was empty: the builder still holds the
            // leading "¥" from above, and without this step the market price would start with two
            // of them.
            price.setLength(0);
            price.append("¥").append(Util.floatTrans(Float.parseFloat(tmp.getShopPrice())));
            SpannableTextViewUtils.setTextViewSpannabel(viewHolder.marketPrice, price.toString());
        } else {
            viewHolder.marketPrice.setText("");
        }

        // A null or empty URL clears the earlier image, and cancels its pending load, in a recycled
        // row.
        if (!TextUtils.isEmpty(tmp.getImgUrl())) {
            APIManager.loadUrlImage(tmp.getImgUrl(), viewHolder.goodsImage);
        } else {
            Glide.with(viewHolder.goodsImage).clear(viewHolder.goodsImage);
        }

        if (!TextUtils.isEmpty(tmp.getSaleNum())) {
            viewHolder.saleNum.setVisibility(View.VISIBLE);
            viewHolder.saleNum.setText(tmp.getSaleNum());
        } else {
            // Hidden with INVISIBLE, so the sale count's space stays in the row.
            viewHolder.saleNum.setVisibility(View.INVISIBLE);
        }

    }


}
