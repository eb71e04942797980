/*
 * Checks that starting HomeActivity refreshes the cached user type and VIP level from the server
 * after a purchase. The order is first marked unpaid, so login caches user type 0. The test then
 * marks it paid, raises memberType to one above the cached level, and waits for the cache to show
 * type 1 and the new level.
 */
package com.app.shanjiang.user.common;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.HomeActivity;
import com.app.shanjiang.main.MainApp;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class SynchronizeUserInfoTest extends ShopTestBase {

    @Test
    public void homeSyncsUserTypeAndVipLevelAfterAPurchase() {
        JSONObject order = server.orders("13900000000").get(0);
        order.put("payState", 0);
        login("13900000000", "abcdef");
        Context app = MainApp.getAppInstance();
        UserInfoCache cache = UserInfoCache.getInstance();
        int level = cache.getVipLevel(app);
        assertEquals(0, cache.getUserType(app).getValue());
        order.put("payState", 1);
        server.user("13900000000").fluentPut("memberType", level + 1).put("memberExpire", "2099-12-31");
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("user type", () -> cache.getUserType(app).getValue() == 1);
        assertEquals(level + 1, cache.getVipLevel(app));
    }
}
