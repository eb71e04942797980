// Stand-in for the Reyun Tracking ad-attribution SDK (not served): the events go nowhere.
package com.reyun.tracking.sdk;

public class Tracking {
    public static void setRegisterWithAccountID(String accountId) {
    }

    public static void setLoginSuccessBusiness(String accountId) {
    }

    public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount) {
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
    }
}
