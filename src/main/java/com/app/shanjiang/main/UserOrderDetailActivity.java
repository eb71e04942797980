/*
 * Fetches one order by the order_no extra and adds its fields and goods to column as text rows.
 * Each goods row that the server marks canReturn "1" also gets a return button. That button opens
 * AskForReturnActivity2 for a result. When the return screen ends with code 300, this screen sets
 * RESULT_OK for its own caller and loads the order again.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.JsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/** One order: state, amount, consignee, delivery and its goods; goods that may be returned offer "申请退货". */
public class UserOrderDetailActivity extends FrameScreenActivity {
    /**
     * Request code for the return screen, matched in onActivityResult.
     */
    private static final int ASK_RETURN = 0x1201;
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderNo = getIntent().getStringExtra("order_no");
        load();
    }

    private void load() {
        // column() runs before every request, including the reload after a return.
        column();
        JsonRequest.get(this, APIManager.HTTPS + "m=Safe&a=orderDetail&order_no=" + orderNo, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONObject d = response.optJSONObject("data");
                // If result is not "1" or data is missing, only the server message is shown.
                if (!"1".equals(response.optString("result")) || d == null) {
                    addText(column, response.optString("message"));
                    return;
                }
                addText(column, "订单号：" + d.optString("orderNo"));
                addText(column, "状态：" + d.optString("stateText"));
                addText(column, "下单时间：" + Util.getFullDataTime(d.optString("orderTime")));
                addText(column, "实付金额：¥" + d.optString("orderAmount"));
                addText(column, "收货人：" + d.optString("consignee") + "  " + d.optString("mobile"));
                addText(column, "收货地址：" + d.optString("address"));
                // The delivery row appears only when the server sends a non-empty value.
                if (d.optString("delivery").length() > 0) {
                    addText(column, "物流：" + d.optString("delivery"));
                }
                JSONArray goods = d.optJSONArray("goods");
                for (int i = 0; goods != null && i < goods.length(); i++) {
                    // Declared final so the button's listener reads this goods item's values when
                    // it is tapped.
                    final JSONObject g = goods.optJSONObject(i);
                    // For example, "Tee", "Red", "M", num 2 and price 59 give "Tee" on one line
                    // and "Red M  x2  ¥59" on the next.
                    addText(column, g.optString("goodsName") + "\n" + g.optString("color") + " " + g.optString("skuSize")
                            + "  x" + g.optString("num") + "  ¥" + g.optString("price"));
                    if ("1".equals(g.optString("canReturn"))) {
                        addButton(column, "申请退货", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(UserOrderDetailActivity.this, AskForReturnActivity2.class);
                                intent.putExtra("returnNum", g.optString("num"));
                                intent.putExtra("returnPrice", g.optString("price"));
                                intent.putExtra("orderNo", orderNo);
                                intent.putExtra("goodsId", g.optString("goodsId"));
                                intent.putExtra("specId", g.optString("specId"));
                                startActivityForResult(intent, ASK_RETURN);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 300 from the return screen counts as a submitted return; any other result
        // leaves the page as it is.
        if (requestCode == ASK_RETURN && resultCode == 300) {
            setResult(RESULT_OK);
            load();
        }
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }
}
