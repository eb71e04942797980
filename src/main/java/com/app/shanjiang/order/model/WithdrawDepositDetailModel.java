/*
 * Describes a withdrawal detail screen: share content, a goods link, button and description texts,
 * a countdown time, an avatar, amounts, a list of MessageInfoModel entries, and integer status,
 * style and timeout flags. Most String getters return "" when the field is null. shareIcon comes
 * back as stored, and getReduceArr returns a fresh empty list when none is set.
 * getWithdrawDepositDes builds the status text from status and isTimeout together, so both must be
 * set before it is read.
 */
package com.app.shanjiang.order.model;

import com.app.shanjiang.goods.model.MessageInfoModel;
import com.app.shanjiang.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class WithdrawDepositDetailModel extends BaseBean {
    private String shareLink;
    private String shareTitle;
    private String shareIcon;
    private String shareAmountMin;
    private String shareAmountMax;
    private String link;//可使用的商品链接地址
    private String description;//已提现描述文字
    private String butText;//界面按钮text
    /**
     * Primitive long, returned raw by getDownTime, and 0 when never set.
     */
    private long downTime;//界面提示结束时间
    private String avatar;//头像
    private String amount;//开红包金额
    private String amountReduce;//提现领取金额
    /**
     * May stay null after parsing; readers should use getReduceArr, which covers that case.
     */
    private List<MessageInfoModel> reduceArr;//金额队列
    /**
     * getWithdrawDepositDes gives text only for 1 and 2; any other value yields "".
     */
    private int status;
    private int shareStyleType;
    /**
     * Only read when status is 2, where 1 picks the expired text and any other value picks the
     * invalid text.
     */
    private int isTimeout;
    private String amountDescription;
    /**
     * Returned raw by getTimeout, 0 when unset; no other method here reads it.
     */
    private long timeout;

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * "" when unset, so an amount range can be built from both ends without null checks.
     */
    public String getShareAmountMin() {
        return shareAmountMin ==null?"":shareAmountMin;
    }

    public void setShareAmountMin(String shareAmountMin) {
        this.shareAmountMin = shareAmountMin;
    }

    public String getShareAmountMax() {
        return shareAmountMax ==null?"":shareAmountMax;
    }

    public void setShareAmountMax(String shareAmountMax) {
        this.shareAmountMax = shareAmountMax;
    }

    public int getShareStyleType() {
        return shareStyleType;
    }

    public void setShareStyleType(int shareStyleType) {
        this.shareStyleType = shareStyleType;
    }

    public int getIsTimeout() {
        return isTimeout;
    }

    public void setIsTimeout(int isTimeout) {
        this.isTimeout = isTimeout;
    }

    public String getAmountDescription() {
        return amountDescription ==null?"":amountDescription;
    }

    public void setAmountDescription(String amountDescription) {
        this.amountDescription = amountDescription;
    }

    public String getShareTitle() {
        return shareTitle ==null?"":shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareLink() {
        return shareLink ==null?"":shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getLink() {
        return link ==null?"":link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description ==null?"":description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getButText() {
        return butText ==null?"":butText;
    }

    public void setButText(String butText) {
        this.butText = butText;
    }

    public long getDownTime() {
        return downTime;
    }

    /**
     * Traces: status 2 with isTimeout 1 gives "提现已过期", and status 2 with isTimeout 0 gives
     * "提现已失效". Status 1 gives "提现成功!", and status 0 or 3 gives "".
     */
    public String getWithdrawDepositDes() {
        if (status == 2)
            return getIsTimeout()==1?"提现已过期":"提现已失效";
        else if (status == 1)
            return "提现成功!";
        return "";
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public String getAvatar() {
        return avatar ==null?"":avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAmount() {
        return amount ==null?"":amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountReduce() {
        return amountReduce ==null?"":amountReduce;
    }

    public void setAmountReduce(String amountReduce) {
        this.amountReduce = amountReduce;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * When the field is null, each call builds a new empty ArrayList, and items added to it are
     * not kept on the model. When set, the field itself is returned, so changes to it reach the
     * model.
     */
    public List<MessageInfoModel> getReduceArr() {
        if (reduceArr == null)
            return new ArrayList<>();
        return reduceArr;
    }

    public void setReduceArr(List<MessageInfoModel> reduceArr) {
        this.reduceArr = reduceArr;
    }
}
