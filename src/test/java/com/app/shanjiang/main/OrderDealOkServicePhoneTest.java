/*
 * Logs in, opens the pay-result screen for a paid order taken from the test server, and waits
 * until the call button shows the service number. It then taps the button and checks that it
 * starts a dial intent for that number.
 */
package com.app.shanjiang.main;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OrderDealOkServicePhoneTest extends ShopTestBase {

    @Test
    public void payResultPageDialsCustomerService() {
        login("13800000000", "123456");
        // get() throws if the server has no order with payState 1 for this phone, so the test
        // fails before the screen opens.
        JSONObject paid = server.orders("13800000000").stream().filter(o -> o.getIntValue("payState") == 1).findFirst().get();
        OrderDealOkActivity a = OrderDealOkActivityTest.open(paid.getString("payNo"));
        waitFor("service phone", () -> "客服电话：400-800-1234".equals(OrderDealOkActivityTest.text(a, R.id.btn_tel)));
        a.findViewById(R.id.btn_tel).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
