/*
 * Tests for the address list reached from the "me" page: choosing a default, deleting, and the cap
 * of ten addresses. addresses() extends the logged-in user's address list on the test server and
 * returns that same array, so the tests read the server's changes from it directly. open() logs
 * in, follows the address entry and waits until a given row text is laid out.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UserAddrsActivityTest extends ShopTestBase {
    static final String PHONE = "13800000000";

    /** The user's addresses on the server, with extra copies of the first one (ids a1, a2, ...). */
    JSONArray addresses(int extra) {
        // This is the array the test server serves and edits, so the tests read its state from
        // here.
        JSONArray l = server.user(PHONE).getJSONArray("addresses");
        for (int i = 1; i <= extra; i++) {
            // Each copy keeps the first address's other fields but gets its own id, name and
            // street, with both default flags "0", so the first stays the only default. With extra
            // 2 the copies are a1 (李四1, 世纪大道1号) and a2 (李四2, 世纪大道2号).
            JSONObject a = (JSONObject) l.getJSONObject(0).clone();
            a.putAll(new JSONObject().fluentPut("addressId", "a" + i).fluentPut("consignee", "李四" + i)
                    .fluentPut("address", "世纪大道" + i + "号").fluentPut("default", "0").fluentPut("defaultAddress", "0"));
            l.add(a);
        }
        return l;
    }

    static UserAddrsActivity open(String shown) {
        login(PHONE, "123456");
        UserAddrsActivity a = follow(tapMe(R.id.me_address), UserAddrsActivity.class);
        View list = a.findViewById(R.id.listView1);
        waitFor("addresses", () -> {
            layout(list);
            // Passing the text of the last copy means the wait ends only when the list has loaded
            // every address.
            return textView(list, shown) != null;
        });
        return a;
    }

    @Test
    public void tappedAddressBecomesDefault() {
        JSONArray l = addresses(1);
        UserAddrsActivity a = open("收货人：李四1");
        assertNotNull(textView(a.findViewById(R.id.listView1), "收货地址：北京北京市朝阳区建国路88号"));
        tapText(a.findViewById(R.id.listView1), "收货人：李四1");
        // The tap sets the copy at index 1 as default on the server and clears the original at
        // index 0.
        waitFor("default", () -> "1".equals(l.getJSONObject(1).getString("default")));
        assertEquals("0", l.getJSONObject(0).getString("default"));
        waitFor("result", () -> shadowOf(a).getResultIntent() != null);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("a1", result.getStringExtra("addressId"));
        // The result joins the province and city with the street and adds the phone and "不限".
        assertArrayEquals(new String[]{"李四1", "北京北京市朝阳区世纪大道1号", PHONE, "不限"}, result.getStringArrayExtra("addressInfo"));
    }

    @Test
    public void deletingTheDefaultMakesTheNextOneDefault() {
        JSONArray l = addresses(1);
        UserAddrsActivity a = open("收货人：李四1");
        // findViewById returns the first delete button in the list, which belongs to the original
        // row, the default.
        a.findViewById(R.id.listView1).findViewById(R.id.delete_tv).performClick();
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the default is gone only a1 is left, and the server makes it the default.
        waitFor("new default", () -> l.size() == 1 && "1".equals(l.getJSONObject(0).getString("default")));
        assertEquals("a1", l.getJSONObject(0).getString("addressId"));
    }

    /** Taps the delete button of the shown row that holds the text. */
    static void delete(View list, String shown) {
        layout(list);
        View row = textView(list, shown);
        while (row.getParent() != list) row = (View) row.getParent();
        row.findViewById(R.id.delete_tv).performClick();
    }

    @Test
    public void twoDeletesInARowRemoveTheTappedAddresses() {
        JSONArray l = addresses(3);
        UserAddrsActivity a = open("收货人：李四3");
        View list = a.findViewById(R.id.listView1);
        delete(list, "收货人：李四1");
        delete(list, "收货人：李四2");
        // Two deletes tapped back to back both reach the server, leaving the original and a3.
        waitFor("deleted", () -> l.size() == 2);
        assertEquals("a3", l.getJSONObject(1).getString("addressId"));
    }

    @Test
    public void noMoreThanTenAddresses() {
        // Nine copies plus the original make ten addresses, so the add button shows a toast and
        // starts nothing.
        addresses(9);
        UserAddrsActivity a = open("收货人：李四9");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("最多只能添加10个收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
