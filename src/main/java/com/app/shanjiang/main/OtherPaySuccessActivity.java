/*
 * Lists the state of a pay-by-another request from the intent's order_no, payamount and endTime
 * extras as lines of text in one column. Two buttons follow, and each one closes this screen after
 * it moves elsewhere.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.view.View;

import com.app.shanjiang.order.OrderQueryType;

/** Shown after a pay-by-another order was shared: the order, the amount and the time left to pay. */
public class OtherPaySuccessActivity extends FrameScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        column();
        addText(column, "代付请求已发送，等待好友付款");
        addText(column, "订单号：" + getIntent().getStringExtra("order_no"));
        addText(column, "代付金额：¥" + getIntent().getStringExtra("payamount"));
        int endTime = getIntent().getIntExtra("endTime", 0);
        // A missing endTime extra reads as 0, and then the time line is left out.
        if (endTime > 0) {
            // This treats endTime as seconds and rounds up to whole minutes, e.g. 61 gives (61 +
            // 59) / 60 = 2 and 60 gives 1.
            addText(column, "请在" + (endTime + 59) / 60 + "分钟内完成代付");
        }
        addButton(column, "查看订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order list opens on the waiting-for-payment filter, with this screen's tag
                // as the source.
                UIHelper.toOrderActivity(OtherPaySuccessActivity.this, OrderQueryType.WAITPAY, "OtherPaySuccess");
                finish();
            }
        });
        addButton(column, "返回首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApp.getAppInstance().goHome();
                finish();
            }
        });
    }

    @Override
    public String getTitleName() {
        return "代付";
    }
}
