/*
 * Fetches one return request by the return number in the intent and appends its fields as text
 * lines once the response arrives. Until then the column stays empty. A failed business result
 * shows only the server message.
 */
package com.app.shanjiang.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.shanjiang.model.ReturnGoodsDetailResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.JsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;

import org.apache.http.Header;
import org.json.JSONObject;

/** Detail of one return request: number, state, goods, amount, reason. */
public class RejectDetailActivity extends FrameScreenActivity {
    /** The response Util already loaded before opening this page. */
    public static ReturnGoodsDetailResponce rgData;

    public static void start(Context context, String returnNo, String fromPage) {
        Intent intent = new Intent(context, RejectDetailActivity.class);
        intent.putExtra("RejectDetailActivity_returnNo", returnNo);
        intent.putExtra("fromPage", fromPage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        column();
        // The return number is appended to the query as it is, with no encoding.
        String url = APIManager.HTTPS + "m=Safe&a=returnGoodsDetail&return_no=" + getIntent().getStringExtra("RejectDetailActivity_returnNo");
        JsonRequest.get(this, url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONObject d = response.optJSONObject("data");
                // Both a "1" result and a data object are needed; otherwise only the message line
                // is added.
                if (!"1".equals(response.optString("result")) || d == null) {
                    addText(column, response.optString("message"));
                    return;
                }
                // optString gives an empty string for a missing key, so an absent field still
                // prints its label.
                addText(column, "退货单号：" + d.optString("returnNo"));
                addText(column, "订单号：" + d.optString("orderNo"));
                addText(column, "状态：" + d.optString("statusText"));
                // Goods name and quantity, e.g. "Shoes  x2".
                addText(column, d.optString("goodsName") + "  x" + d.optString("number"));
                addText(column, "退款金额：¥" + d.optString("returnPrice"));
                addText(column, "退货原因：" + d.optString("cause"));
                addText(column, "说明：" + d.optString("explain"));
                addText(column, "申请时间：" + d.optString("createTime"));
            }
        });
    }

    @Override
    public String getTitleName() {
        return "退货详情";
    }
}
