/*
 * One system message for data binding: type, order number, link, group info, a list of info lines,
 * goods info, image, status text and time. It extends BaseObservable but declares no @Bindable
 * getters and raises no notifications, so changing a field later does not refresh bound views.
 */
package com.app.shanjiang.user.model;

import android.databinding.BaseObservable;

import java.util.List;

public class SystemMsgBean extends BaseObservable {
    public int type;
    public String orderNo;
    public String linkUrl;
    public String groupInfo;
    public List<String> infoList;
    public String goodsInfo;
    public String imgUrl;
    public String statusText;
    public String time;

    public int getType() { return type; }
    public String getOrderNo() { return orderNo; }
    public String getLinkUrl() { return linkUrl; }
    public String getGroupInfo() { return groupInfo; }
    public List<String> getInfoList() { return infoList; }
    public String getGoodsInfo() { return goodsInfo; }
    public String getImgUrl() { return imgUrl; }
    public String getStatusText() { return statusText; }
    public String getTime() { return time; }
}
