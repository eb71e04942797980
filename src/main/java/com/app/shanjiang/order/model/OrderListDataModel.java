/*
 * Models one order as shown in the order list: order fields, goods, delivery, state text, a
 * selection flag and a separately held subset of goods. The *Visible methods decide which action
 * buttons appear. Each asks OrderActionButtonManager whether a button applies to the OrderStatus
 * derived from orderState. Some add a second check on the proxy-pay mode, the timeout flag or
 * goods stock. The class is Serializable and Cloneable, and its clone is shallow. getBoostExpire
 * turns the stored expiry into the milliseconds left at the moment of the call.
 */
package com.app.shanjiang.order.model;

import android.text.TextUtils;

import com.app.shanjiang.order.OrderStatus;
import com.app.shanjiang.order.holder.OrderActionButtonManager;
import com.app.shanjiang.order.holder.OrderButton;

import java.io.Serializable;
import java.util.List;

public class OrderListDataModel implements Serializable, Cloneable {
    private String orderNo;
    private String orderName;
    private String isSub;
    private String isComplaint;
    private String isProxyPay;//0可付款 1=可代付
    private String proxyPayUrl;  //代付链接地址
    private String orderTime;
    private String payState;
    private String orderState;
    private String num;
    private String orderAmount;
    private String paymentId;
    /**
     * Set from outside. The pay and proxy-pay checks below let their buttons show only while this
     * is false.
     */
    private boolean isTimeEnd;//判断是否超时
    private String kfIcon;
    private long rStaffId;
    private long rGroupId;
    private String afterSalePhone;
    private String orderId;//订单id
    private OrderStateTextModel stateText;
    private String boostButtonText;//加速按钮文字
    private boolean isShowBoostButton;//是否显示加速按钮

    /**
     * againBuyVisible walks this list directly, so it must be set before that call.
     */
    private List<OrderGoodsModel> goods;

    private OrderDeliveryModel delivery;
    /**
     * 是否是选中状态
     */
    private boolean isChoose;
    /**
     * A separate list from goods. It is only read and written through its accessors and is left
     * out of toString.
     */
    private List<OrderGoodsModel> seleGoods;
    /**
     * Stored raw; getBoostExpire multiplies it by 1000 and compares it with
     * System.currentTimeMillis, treating it as seconds.
     */
    private long boostExpire;//加速过期时间

    /**
     * Returns time remaining, not the stored value. With a stored 500 and the clock at 400,000 ms,
     * it gives 500*1000-400,000 = 100,000. A stored 0 or negative value gives 0. Once the clock
     * passes the expiry, the result goes negative, and it shrinks on every call.
     */
    public long getBoostExpire() {
        return  boostExpire>0?boostExpire*1000- System.currentTimeMillis():0;
    }

    public void setBoostExpire(long boostExpire) {
        this.boostExpire = boostExpire;
    }

    public String getBoostButtonText() {
        return boostButtonText;
    }

    public void setBoostButtonText(String boostButtonText) {
        this.boostButtonText = boostButtonText;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isShowBoostButton() {
        return isShowBoostButton;
    }

    public void setShowBoostButton(boolean showBoostButton) {
        isShowBoostButton = showBoostButton;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public List<OrderGoodsModel> getSeleGoods() {
        return seleGoods;
    }

    public void setSeleGoods(List<OrderGoodsModel> seleGoods) {
        this.seleGoods = seleGoods;
    }



    /**
     * False when delivery is null. Otherwise it is true only when the delivery text is non-empty,
     * since TextUtils.isEmpty treats both null and "" as empty.
     */
    public boolean isViewDelivery() {
        return delivery !=null? !TextUtils.isEmpty(delivery.getText()):false;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getIsSub() {
        return isSub;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }

    public String getIsComplaint() {
        return isComplaint;
    }

    public void setIsComplaint(String isComplaint) {
        this.isComplaint = isComplaint;
    }

    public String getIsProxyPay() {
        return isProxyPay;
    }

    public void setIsProxyPay(String isProxyPay) {
        this.isProxyPay = isProxyPay;
    }

    public String getProxyPayUrl() {
        return proxyPayUrl;
    }

    public void setProxyPayUrl(String proxyPayUrl) {
        this.proxyPayUrl = proxyPayUrl;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }


    public OrderDeliveryModel getDelivery() {
        return delivery;
    }

    public void setDelivery(OrderDeliveryModel delivery) {
        this.delivery = delivery;
    }

    public OrderStateTextModel getStateText() {
        return stateText;
    }

    public void setStateText(OrderStateTextModel stateText) {
        this.stateText = stateText;
    }

    public List<OrderGoodsModel> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderGoodsModel> goods) {
        this.goods = goods;
    }

    /**
     * Leaves out orderId, the boost fields, isChoose and seleGoods, so two models that differ only
     * there print the same.
     */
    @Override
    public String toString() {
        return "OrderListDataModel{" +
                "orderNo='" + orderNo + '\'' +
                ", orderName='" + orderName + '\'' +
                ", isSub='" + isSub + '\'' +
                ", isComplaint='" + isComplaint + '\'' +
                ", isProxyPay='" + isProxyPay + '\'' +
                ", proxyPayUrl='" + proxyPayUrl + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", payState='" + payState + '\'' +
                ", orderState='" + orderState + '\'' +
                ", num='" + num + '\'' +
                ", orderAmount='" + orderAmount + '\'' +
                ", paymentId='" + paymentId + '\'' +
                ", isTimeEnd=" + isTimeEnd +
                ", kfIcon='" + kfIcon + '\'' +
                ", rStaffId=" + rStaffId +
                ", rGroupId=" + rGroupId +
                ", afterSalePhone='" + afterSalePhone + '\'' +
                ", delivery=" + delivery +
                ", stateText=" + stateText +
                ", goods=" + goods +
                '}';
    }

    public boolean isTimeEnd() {
        return isTimeEnd;
    }

    public void setTimeEnd(boolean timeEnd) {
        isTimeEnd = timeEnd;
    }

    public String getKfIcon() {
        return kfIcon;
    }

    public void setKfIcon(String kfIcon) {
        this.kfIcon = kfIcon;
    }

    public long getRStaffId() {
        return rStaffId;
    }

    public void setRStaffId(long RStaffId) {
        this.rStaffId = RStaffId;
    }

    public long getRGroupId() {
        return rGroupId;
    }

    public void setRGroupId(long RGroupId) {
        this.rGroupId = RGroupId;
    }

    public String getAfterSalePhone() {
        return afterSalePhone;
    }

    public void setAfterSalePhone(String afterSalePhone) {
        this.afterSalePhone = afterSalePhone;
    }

    /**
     * Depends only on the manager's rule for DELETE under the current order state.
     */
    public boolean deleteVisible() {
        return buttonVisible(OrderButton.DELETE) ? true : false;
    }

    /**
     * Returns true at the first goods item with stocknum above 0. An empty list gives false.
     */
    private boolean isStockNumber(){
        for(OrderGoodsModel goodsModel:getGoods()){
            if(goodsModel.getStocknum()>0){
                return true;
            }
        }
        return false;
    }

    /**
     * Needs BUY_AGAIN allowed for the state and at least one item in stock. Stock counts 0 and 3
     * give true; all zeros give false.
     */
    public boolean againBuyVisible() {
        return buttonVisible(OrderButton.BUY_AGAIN) ? isStockNumber(): false;
    }

    public boolean contactKefuVisible() {
        return buttonVisible(OrderButton.CONTACT_KEFU) ? true : false;
    }

    public boolean receiptVisible() {
        return buttonVisible(OrderButton.CONFIRMATION_RECEIPT) ? true : false;
    }

    /**
     * True only when CANCEL is allowed for the state, isProxyPay is "0" and isTimeEnd is false.
     */
    public boolean cancelVisible() {

        return buttonVisible(OrderButton.CANCEL) ? isPayTimeOut() : false;
    }

    public boolean paymentVisible() {
        return buttonVisible(OrderButton.CANCEL) ? isPayTimeOut() : false;
    }
    //再次发起代付
    public boolean againProxyPayVisible() {
        // Needs AGAIN_PROXY_PAY allowed, isProxyPay equal to "1" and no timeout. "0", null or
        // empty all give false.
        return buttonVisible(OrderButton.AGAIN_PROXY_PAY ) ? isProxyPayTimeOut() : false;
    }
   //发起代付
    public boolean proxyPayVisible() {
        return buttonVisible(OrderButton.PROXY_PAY ) ? isProxyPayTimeOut() : false;
    }

    /**
     * 判断订单是否可以支付：非代付订单且未超时返回true，否则返回false
     */
    private boolean isPayTimeOut() {
        // The isEmpty check runs before equals, so a null isProxyPay takes the else branch instead
        // of throwing. With null or empty, neither pay nor proxy-pay buttons show.
        if (!TextUtils.isEmpty(getIsProxyPay()) &&getIsProxyPay().equals("0")) {
            return !isTimeEnd();
        } else {
            return false;
        }
    }

    /**
     * 判断订单是否可以代付：代付订单且未超时返回true，否则返回false
     */
    private boolean isProxyPayTimeOut() {
        if (!TextUtils.isEmpty(getIsProxyPay()) &&getIsProxyPay().equals("1")) {
            return !isTimeEnd();
        } else {
            return false;
        }
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares goods, seleGoods, delivery and
     * stateText with the original. Editing a list on the copy changes the original too. The catch
     * branch would return null, but the class implements Cloneable, so super.clone does not throw
     * here.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = (OrderListDataModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Maps orderState through OrderStatus.genderOfValue, then asks the singleton manager. The
     * answer depends on both the button and the current state string. The other visibility methods
     * are built on this.
     */
    public boolean buttonVisible(OrderButton button) {
        return OrderActionButtonManager.getInstance().buttonVisible(button, OrderStatus.genderOfValue(getOrderState()));
    }


}
