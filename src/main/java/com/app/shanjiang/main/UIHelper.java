package com.app.shanjiang.main;

import android.content.Context;
import android.content.Intent;

import com.app.shanjiang.order.OrderQueryType;

public class UIHelper {

    /** Opens the order lists on the tab of the given type; from names the calling page. */
    public static void toOrderActivity(Context context, OrderQueryType type, String from) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("order_type", type);
        intent.putExtra("fromPage", from);
        context.startActivity(intent);
    }
}
