/*
 * Builds the cart, attribute and price request URLs from the order lists and user data held by the
 * MainApp instance. It also keeps the list of order promotions sorted and merged with each cart
 * response. parseDataOrderPromotions or comparatorPromotions prepare the promotion list,
 * changeActivitys reconciles it with later responses, and the URL builders write it into the
 * activity_id and check parameters, whose entries line up by position. getShareState queries the
 * payment endpoint and passes the outcome to showShare, which toggles a TextView.
 */
package com.app.shanjiang.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.data.SpecialDataNorms;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.CartEventBean;
import com.app.shanjiang.model.CartItemResponce;
import com.app.shanjiang.model.DataPromotion;
import com.app.shanjiang.model.EventCouponBean;
import com.app.shanjiang.model.PaymentResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 购物车 后台接口数据处理 分析 申请 模块
 */
public class CartController {

    /**
     * 获取选中的优惠卷的id，和是否选中的标志
     */
    public static void getSelectedCoupons(StringBuilder activity_id, StringBuilder check) {
        // Appends the first chosen coupon of each event to the caller's builders, each id and flag
        // followed by a comma, so ids and flags stay paired by position. Events with no chosen
        // coupon add nothing.
        Map<String, List<CartEventBean>> eventListMap = MainApp.getAppInstance().getEvents();
        if (eventListMap == null || eventListMap.isEmpty()) {
            return;
        }
        List<CartEventBean> eventList;
        List<EventCouponBean> couponList;
        for (String key : eventListMap.keySet()) {
            eventList = eventListMap.get(key);
            if (eventList == null || eventList.isEmpty()) {
                continue;
            }
            for (CartEventBean event : eventList) {
                couponList = event.getCoupons();
                if (couponList == null || couponList.isEmpty()) {
                    continue;
                }
                for (EventCouponBean coupon : couponList) {
                    if (coupon.isUserChoose()) {
                        activity_id.append(coupon.getCouponId()).append(',');
                        check.append('1').append(',');
                        // break keeps at most one coupon per event, and the flag is always 1
                        // because only chosen coupons reach this point.
                        break;
                    }
                }
            }
        }
    }


    /**
     * 制作获取购物车信息的Url
     */
    public static String getRequestBagUrl(boolean buyAll, boolean isBargain, boolean isMall, ArrayList<DataPromotion> orderPromotions,
                                          SpecialDataNorms[] specs, String addCart, String user_cntl, int smsActivityType, int tawMoney
    ) {

        StringBuilder goods_id = new StringBuilder();
        StringBuilder num = new StringBuilder();
        StringBuilder spec_id = new StringBuilder();
        StringBuilder activity_id = new StringBuilder();
        StringBuilder check = new StringBuilder();
        List<OrderItem> listOrderItem = MainApp.getAppInstance().getOrderGoodsList(isBargain);
        int length = listOrderItem.size();
        OrderItem item;
        for (int i = 0; i < length; i++) {
            item = listOrderItem.get(i);
            // buyAll ignores each item's isSele; without it only selected items are sent.
            if (buyAll || item.isSele) {
                goods_id.append(item.gsId);
                num.append(item.num);
                spec_id.append(item.specId);
                // The comma depends on the item's place in the whole list, not among the selected
                // items. With A and B selected and C not, goods_id is "A,B," with a trailing
                // comma, while A and C selected gives "A,C".
                if (i < length - 1) {
                    goods_id.append(',');
                    num.append(',');
                    spec_id.append(',');
                }
            }
        }
        // With buyAll, no promotions or coupons are sent, and activity_id and check stay empty.
        if (!buyAll) {
            if (orderPromotions != null && !orderPromotions.isEmpty()) {
                for (DataPromotion promotion : orderPromotions) {
                    activity_id.append(promotion.activityId).append(',');
                    check.append(promotion.isSele ? '1' : '0').append(',');
                }
            }
            // Coupons go after the promotions in the same two builders, so every id still sits at
            // the same position as its flag.
            getSelectedCoupons(activity_id, check);
        }
        StringBuffer url = new StringBuffer();
        url.append(JsonRequest.HOST)
                .append("m=Cart")
                .append("&a=cartItem")
                .append("&goods_id=").append(goods_id.toString())
                .append("&num=").append(num.toString())
                .append("&spec_id=").append(spec_id.toString())
                .append("&user_id=").append(MainApp.getAppInstance().getUser_id())
                .append("&activity_id=").append(activity_id.toString())
                .append("&check=").append(check.toString())
                .append("&user_cntl=").append(user_cntl);
        // add_cart comes from app state, while the addCart argument is sent as coupon_code.
        String add_cart = MainApp.getAppInstance().getAddCart();
        if (!Util.isEmpty(add_cart)) {
            url.append("&add_cart=").append(add_cart);
        }
        if (addCart != null && addCart.length() > 0) {
            url.append("&coupon_code=").append(addCart);
        }
        // Mall orders leave out bargain and send collocation=1; other orders send bargain as 1 or
        // 0 and collocation=0.
        if (!isMall) {
            url.append("&bargain=").append(isBargain ? 1 : 0);
        }
        url.append("&collocation=")
                .append(isMall ? 1 : 0)
                .append("&user_hash=")
                .append(JsonRequest.getParamsUserHash())
                .append("&order_type=")
                .append(smsActivityType)
                .append("&boost_balance=")
                .append(tawMoney);
        return url.toString();
    }

    /**
     * Sets each promotion's selection from its enable flag ("1" selects; enable must be non-null),
     * then sorts by group in descending order. Collections.sort is stable, so entries of the same
     * group keep their order.
     */
    public static void comparatorPromotions(ArrayList<DataPromotion> discountList) {
        if (discountList == null || discountList.size() == 0) {
            return;
        }
        for (DataPromotion discount : discountList) {
            discount.isSele = discount.enable.equals("1");
        }
        Collections.sort(discountList, new Comparator<DataPromotion>() {

            @Override
            public int compare(DataPromotion lhs, DataPromotion rhs) {

                Integer a = lhs.group;
                // Comparing rhs to lhs reverses the natural order: lhs group 1 against rhs group 0
                // gives -1, so lhs comes first.
                return Integer.valueOf(rhs.group).compareTo(a);
            }
        });
    }

    /**
     * 解析数据  整理打折列表
     */
    public static void parseDataOrderPromotions(CartItemResponce responce, ArrayList<DataPromotion> orderPromotions) {
        // Appends the response activities to whatever orderPromotions already holds, without
        // clearing it, then applies the same descending group sort and enable-based selection as
        // comparatorPromotions. A null response or an empty activity list leaves the list
        // unchanged.
        if (responce == null) {
            return;
        }
        List<DataPromotion> dops = responce.getActivitys();
        if (dops == null || dops.size() == 0) {
            return;
        }
        for (DataPromotion dop : dops) {
            orderPromotions.add(dop);
        }
        Collections.sort(orderPromotions, new Comparator<DataPromotion>() {

            @Override
            public int compare(DataPromotion lhs, DataPromotion rhs) {

                Integer a = lhs.group;
                return Integer.valueOf(rhs.group).compareTo(a);
            }
        });
        for (DataPromotion discount : orderPromotions) {
            discount.isSele = discount.enable.equals("1");
        }
    }

    /**
     * 获取属性
     */
    public static String getRequestAttUrl() {
        StringBuilder goods_id = new StringBuilder();
        // Uses getOrderList rather than the bargain-filtered goods list, and puts commas only
        // between ids.
        for (int i = 0; i < MainApp.getAppInstance().getOrderList().size(); i++) {
            goods_id.append(MainApp.getAppInstance().getOrderList().get(i).gsId);
            if (i < MainApp.getAppInstance().getOrderList().size() - 1) {
                goods_id.append(',');
            }
        }
        StringBuffer url = new StringBuffer();
        url.append(JsonRequest.HOST);
        url.append("m=Goods")
                .append("&a=attrinfo")
                .append("&goods_id=").append(goods_id)
                .append("&user_id=").append(MainApp.getAppInstance().getUser_id());
        return url.toString();
    }

    /**
     * 获取最新价格
     */
    public static StringBuffer getRequestPriceUrl(ArrayList<DataPromotion> discountList) {
        StringBuilder goods_id = new StringBuilder();
        StringBuilder num = new StringBuilder();
        StringBuilder spec_id = new StringBuilder();

        // Only selected items count, and every value, the last one included, is followed by a
        // comma.
        for (int i = 0; i < MainApp.getAppInstance().getOrderList().size(); i++) {
            OrderItem orderItem = MainApp.getAppInstance().getOrderList().get(i);
            if (orderItem.isSele) {
                goods_id.append(orderItem.gsId);
                num.append(orderItem.num);
                spec_id.append(orderItem.specId);
                goods_id.append(',');
                num.append(',');
                spec_id.append(',');
            }
        }
        StringBuilder activity_id = new StringBuilder();
        StringBuilder check = new StringBuilder();
        // discountList must be non-null. Each promotion sends its id, and 1 or 0 for its
        // selection, in list order.
        for (DataPromotion promotion : discountList) {
            activity_id.append(promotion.activityId).append(',');
            check.append(promotion.isSele ? '1' : '0').append(',');
        }
        StringBuffer url = new StringBuffer();
        url.append(JsonRequest.HOST);
        url.append("m=Cart").append("&a=goodsPrice")
                .append("&goods_id=").append(goods_id.toString())
                .append("&num=").append(num.toString())
                .append("&spec_id=").append(spec_id.toString())
                .append("&user_id=").append(MainApp.getAppInstance().getUser_id())
                .append("&activity_id=").append(activity_id.toString())
                .append("&check=").append(check.toString());
        return url;
    }


    /**
     * Reconciles the stored promotions with a new cart response. Group 0 entries survive only if
     * the response still lists them, group 1 entries are kept and refreshed when matched, other
     * groups are left untouched, and unmatched response entries are added through addDops. A match
     * needs both group and activityId equal; responce must be non-null.
     */
    public static void changeActivitys(CartItemResponce responce, ArrayList<DataPromotion> data) {
        List<DataPromotion> actShopiList = responce.getActivitys();
        Iterator<DataPromotion> it = data.iterator();
        // With no activities in the response, every group 0 entry is dropped and group 1 entries
        // stay as they were.
        if (actShopiList == null || actShopiList.size() == 0) {
            while (it.hasNext()) {
                if (it.next().group == 0) {
                    // Removing through the iterator is what allows deleting while looping;
                    // data.remove here would throw ConcurrentModificationException.
                    it.remove();
                }
            }
            return;
        }
        while (it.hasNext()) {
            final DataPromotion promotion = it.next();
            DataPromotion newPromotion = findGroupActId(promotion.group, promotion.activityId, actShopiList);
            if (promotion.group == 0) {
                if (newPromotion == null) {
                    it.remove();
                } else {
                    promotion.update(newPromotion);
                }
            } else if (promotion.group == 1) {
                if (newPromotion != null) {
                    promotion.update(newPromotion);
                }
            }
        }
        //增加新增的优惠券
        for (DataPromotion newPromotion : actShopiList) {
            // A response entry with no group and activityId match in data is new and gets added; a
            // matched one is updated in place.
            DataPromotion oldDop = findGroupActIdInList(newPromotion.group, newPromotion.activityId, data);
            if (oldDop == null) {//添加进去
                addDops(newPromotion, data);
            } else {
                oldDop.update(newPromotion);
            }
        }
    }

    //按照group---activityId 查找
    static DataPromotion findGroupActId(int group, String activityId, List<DataPromotion> list) {
        // Returns the first entry with equal group and activityId, or null. Each list entry's
        // activityId must be non-null, since equals is called on it.
        for (DataPromotion promotion : list) {
            if (promotion.group == group && promotion.activityId.equals(activityId)) {
                return promotion;
            }
        }
        return null;
    }

    /**
     * Same search as findGroupActId, run over the stored list.
     */
    static DataPromotion findGroupActIdInList(int group, String activityId, ArrayList<DataPromotion> data) {
        for (DataPromotion promotion : data) {
            if (promotion.group == group && promotion.activityId.equals(activityId)) {
                return promotion;
            }
        }
        return null;
    }

    //添加进去 商品优惠
    static void addDops(DataPromotion newPromotion, ArrayList<DataPromotion> data) {
        // A group 1 promotion goes just before the first group 0 entry, which keeps the descending
        // group order: [g1 a, g0 b] plus g1 c gives [g1 a, g1 c, g0 b]. Other groups, or a list
        // with no group 0 entry, get the promotion appended at the end.
        if (newPromotion.group == 1) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).group == 0) {
                    data.add(i, newPromotion);
                    return;
                }
            }
        }

        data.add(newPromotion);

    }

    public static void getShareState(final Context context, final TextView txtActivity) {
        String requestUrl = new StringBuffer()
                .append(JsonRequest.HOST)
                .append("m=Other")
                .append("&a=payment")
                .toString();

        // The handler's callbacks decide visibility: a null response, a result other than "1" and
        // a failed request all pass "0" and hide the view.
        JsonRequest.get(context, requestUrl, new FastJsonHttpResponseHandler(context,
                PaymentResponce.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleResponse(statusCode, headers, (PaymentResponce) response);
            }

            public void handleResponse(int statusCode, Header[] headers,
                                       PaymentResponce responce) {

                if (responce == null) {
                    showShare("0", txtActivity);
                    return;
                }
                // getResult must be non-null; on "1" the proxy value decides whether the view
                // shows.
                if (responce.getResult().equals("1")) {
                    showShare(responce.getProxy(), txtActivity);
                } else {
                    showShare("0", txtActivity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String content, Throwable error) {
                showShare("0", txtActivity);
            }
        });
    }

    /**
     * "0" hides the view with INVISIBLE, which keeps its space in the layout; "1" shows it; any
     * other value leaves visibility unchanged.
     */
    public static void showShare(String status, final TextView txtActivity) {
        if ("0".equals(status)) {
            txtActivity.setVisibility(View.INVISIBLE);
        } else if ("1".equals(status)) {
            txtActivity.setVisibility(View.VISIBLE);
        }

    }
}
