/*
 * Drives the message center through the Me tab against the test server. open() logs in, follows
 * the me_message tap into MessageCenterActivity and waits for the type rows, and
 * TradeMessageActivityTest reuses it. badge() reads a row's unread count after forcing a layout.
 * One test checks the counts and that the one-key read action clears them on screen and on the
 * server; the other opens platform messages and checks the promotion link handed to the next
 * screen.
 */
package com.app.shanjiang.user.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.PromotionDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MessageCenterActivityTest extends ShopTestBase {
    static final String PHONE = "13800000000";

    static MessageCenterActivity open() {
        login(PHONE, "123456");
        MessageCenterActivity a = follow(tapMe(R.id.me_message), MessageCenterActivity.class);
        // Waiting on row 1 rather than row 0 makes sure both message-type rows are bound before a
        // test reads either badge.
        waitFor("message types", () -> badge(a, 1) != null);
        return a;
    }

    /** The unread count shown on the given message type row ("" when hidden), or null before the rows show. */
    static String badge(MessageCenterActivity a, int row) {
        RecyclerView list = a.findViewById(R.id.message_type_recylerview);
        // The decor view is laid out on every call, so rows bound since the last pass are counted
        // as children of the list.
        layout(a.getWindow().getDecorView());
        if (list.getChildCount() <= row) return null;
        TextView num = list.getChildAt(row).findViewById(R.id.message_num_tv);
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    @Test
    public void meTabShowsUnreadCountsAndOneKeyReadClearsThem() {
        MessageCenterActivity a = open();
        assertNotNull(textView(a.getWindow().getDecorView(), "平台消息"));
        assertEquals("1", badge(a, 0));
        assertEquals("4", badge(a, 1));
        a.findViewById(R.id.text_action).performClick();
        waitFor("read all", () -> "已全部标为已读".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("counts cleared", () -> "".equals(badge(a, 0)) && "".equals(badge(a, 1)));
        // The server-side read flags are checked as well, so a badge hidden only on screen would
        // not pass.
        assertTrue(server.messages(PHONE, "logistics").stream().allMatch(m -> m.getBooleanValue("isRead")));
    }

    @Test
    public void platformMessagesShowAndOpenTheirLink() {
        MessageCenterActivity c = open();
        tapText(c.getWindow().getDecorView(), "平台消息");
        SystemMessageActivity a = follow(c, SystemMessageActivity.class);
        View root = a.getWindow().getDecorView();
        waitFor("messages", () -> { layout(root); return textView(root, "【活动】") != null; });
        assertNotNull(textView(root, "全场满199减20"));
        assertNotNull(textView(root, "夏日大促"));
        tapText(root, "【活动】");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://shop.example/h5/summer", next.getStringExtra("PromotionDetailActivity_activeUrl"));
    }
}
