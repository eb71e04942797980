/*
 * Tests adding a delivery address from the address list. choose() clicks a picker view, then
 * clicks one item in each dialog that is latest in turn. save() fills consignee, mobile and
 * street, taps the title-bar action and returns the latest toast. addFrom() opens the editor from
 * the list's submit button. One test saves a full address and checks the stored fields and the new
 * list row; the other walks each validation message and checks that nothing was stored.
 */
package com.app.shanjiang.user.activity;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.UserAddrsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.app.shanjiang.main.LoginActivityTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UserAddressDetailActivityTest extends ShopTestBase {

    static void choose(UserAddressDetailActivity a, int viewId, int... items) {
        a.findViewById(viewId).performClick();
        for (int item : items) {
            // Each index is clicked on whichever dialog is latest, so a region takes one index per
            // level. The three indexes 1, 0, 0 below end at 上海市 and district 310115.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
    }

    static String save(UserAddressDetailActivity a, String consignee, String mobile, String address) {
        View root = a.getWindow().getDecorView();
        type(root, R.id.consignee_et, consignee);
        type(root, R.id.mobile_et, mobile);
        type(root, R.id.address_et, address);
        a.findViewById(R.id.text_action).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    static UserAddressDetailActivity addFrom(UserAddrsActivity list) {
        list.findViewById(R.id.btn_submit).performClick();
        return follow(list, UserAddressDetailActivity.class);
    }

    @Test
    public void addressListAddsAnAddress() {
        login("13800000000", "123456");
        UserAddrsActivity list = follow(tapMe(R.id.me_address), UserAddrsActivity.class);
        UserAddressDetailActivity a = addFrom(list);
        choose(a, R.id.region_choose_tv, 1, 0, 0);
        choose(a, R.id.delivery_time_view_tv, 1);
        save(a, "李四", "13900000000", "世纪大道1号");
        waitFor("saved", a::isFinishing);
        // Index 1 is the new entry: the account starts with one address, as the other test
        // asserts.
        JSONObject added = server.user("13800000000").getJSONArray("addresses").getJSONObject(1);
        assertEquals("上海市", added.getString("cityText"));
        assertEquals("310115", added.getString("district"));
        assertEquals("工作日送货", added.getString("bestTime"));
        // Robolectric does not hand a finished activity's result back to its caller by itself, so
        // it is delivered here by hand to make the list refresh.
        shadowOf(list).receiveResult(a.getIntent(), Activity.RESULT_OK, shadowOf(a).getResultIntent());
        waitFor("new row", () -> {
            layout(list.findViewById(R.id.listView1));
            return textView(list.findViewById(R.id.listView1), "收货地址：上海上海市浦东新区世纪大道1号") != null;
        });
    }

    @Test
    public void addressNeedsConsigneePhoneRegionAndStreet() {
        login("13800000000", "123456");
        UserAddressDetailActivity a = addFrom(follow(tapMe(R.id.me_address), UserAddrsActivity.class));
        assertEquals("新增收货地址", ((android.widget.TextView) a.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("请填写收货人", save(a, " ", "13900000000", "世纪大道1号"));
        assertEquals("请填写正确的手机号", save(a, "李四", "1390000000", "世纪大道1号"));
        assertEquals("请填写正确的手机号", save(a, "李四", "12900000000", "世纪大道1号"));
        assertEquals("请选择所在地区", save(a, "李四", "13900000000", "世纪大道1号"));
        // Picking only two levels still leaves the region unset; the same message repeats until
        // all three levels are chosen.
        choose(a, R.id.region_choose_tv, 0, 0);
        assertEquals("请选择所在地区", save(a, "李四", "13900000000", "世纪大道1号"));
        choose(a, R.id.region_choose_tv, 0, 0, 0);
        assertEquals("请填写详细地址", save(a, "李四", "13900000000", ""));
        assertFalse(a.isFinishing());
        assertEquals(1, server.user("13800000000").getJSONArray("addresses").size());
    }
}
