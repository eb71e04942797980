/*
 * Holds one show-order post: goods, author, comment, prices and pictures, mostly as plain public
 * fields. Only like and praise are private and @Bindable. Their setters call notifyPropertyChanged
 * with the generated BR ids so data-bound views refresh, which a direct field write would not do.
 * commontIsVisible decides comment visibility from the comment text alone.
 */
package com.app.shanjiang.order.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.app.shanjiang.BR;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;

import java.util.List;

public class BaskModel extends BaseObservable {
    public String boId;
    public String goodsId;
    public String specId;
    public String goodsName;
    public String userName;
    public String headIcon;
    public String attr;
    public String color;
    public String skusize;
    public String comment;
    public String baskTime;
    public String state;
    public String crazyPrice;
    public String cutPrice;
    public String flashPrice;
    /**
     * pics and thumbs are arrays while photo is a list; nothing in this class keeps them in step.
     */
    public String[] pics;
    public String[] thumbs;
    public List<String> photo;
    /**
     * Impression tags of this post; they share the CatTypeModel type with category tags.
     */
    public List<CatTypeModel> impressList;
    public int position;
    /**
     * Change this only through setLike so bound views are notified.
     */
    private int like;
    private int praise;

    public String getBoId() { return boId; }
    public String getGoodsId() { return goodsId; }
    public String getSpecId() { return specId; }
    public String getGoodsName() { return goodsName; }
    public String getUserName() { return userName; }
    public String getHeadIcon() { return headIcon; }
    public String getAttr() { return attr; }
    public String getColor() { return color; }
    public String getSkusize() { return skusize; }
    public String getComment() { return comment; }
    public String getBaskTime() { return baskTime; }
    public String getState() { return state; }
    public String getCrazyPrice() { return crazyPrice; }
    public String getCutPrice() { return cutPrice; }
    public String getFlashPrice() { return flashPrice; }
    public String[] getPics() { return pics; }
    public String[] getThumbs() { return thumbs; }
    public List<String> getPhoto() { return photo; }
    public List<CatTypeModel> getImpressList() { return impressList; }
    public int getPosition() { return position; }

    @Bindable
    public int getLike() { return like; }

    public void setLike(int like) {
        this.like = like;
        // BR.like exists because getLike is @Bindable; after this call the binding layer re-reads
        // getLike.
        notifyPropertyChanged(BR.like);
    }

    @Bindable
    public int getPraise() { return praise; }

    public void setPraise(int praise) {
        this.praise = praise;
        notifyPropertyChanged(BR.praise);
    }

    /**
     * Returns true when comment is neither null nor empty; the type argument does not affect the
     * result.
     */
    public boolean commontIsVisible(BaskSingleTypeEnum type) {
        return !TextUtils.isEmpty(comment);
    }
}
