// Stand-in for the TalkingData AppCpa SDK (not served): an order record, a JSONObject with TalkingData's keys.
package com.tendcloud.appcpa;

import org.json.JSONException;
import org.json.JSONObject;

public class Order extends JSONObject {
    public static Order createOrder(String orderId, int totalPrice, String currencyType) {
        Order order = new Order();
        try {
            order.put("keyOrderId", orderId);
            order.put("keyTotalPrice", totalPrice);
            order.put("keyCurrencyType", currencyType);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return order;
    }
}
