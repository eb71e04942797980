// Stand-in for the TalkingData AppCpa ad-tracking SDK (not served): the events go nowhere.
package com.tendcloud.appcpa;

public class TalkingDataAppCpa {
    public static void onRegister(String accountId) {
    }

    public static void onLogin(String accountId) {
    }

    public static void onPlaceOrder(String accountId, Order order) {
    }

    public static void onOrderPaySucc(String accountId, String orderId, int amount, String currencyType, String payType) {
    }
}
