/*
 * Loads the user's bought goods, with goods_id 0 and index 0, and adds one tappable text line per
 * item. Tapping an item returns its fields as result extras under the keys ReleaseSingleActivity
 * reads for request 200, then closes. The screen stays empty when nothing usable comes back.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.shanjiang.model.ReleaseSingleResponce.ReleaseSingleData.GoodsData;
import com.app.shanjiang.model.ReleaseSingleResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;

import org.apache.http.Header;

/** Picks another bought goods to show; the choice goes back to ReleaseSingleActivity. */
public class SelectSingleActivity extends FrameScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        column();
        String url = JsonRequest.HOST + "m=bask_order&a=goods&user_id=" + MainApp.getAppInstance().getUser_id() + "&goods_id=0&index=0";
        JsonRequest.get(this, url, new FastJsonHttpResponseHandler<ReleaseSingleResponce>(this, ReleaseSingleResponce.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ReleaseSingleResponce response) {
                // Any missing layer of the response stops here and leaves an empty list with no
                // message.
                if (response == null || !response.success() || response.getData() == null || response.getData().getBaskList() == null) {
                    return;
                }
                // goods is final so each click listener keeps its own item.
                for (final GoodsData goods : response.getData().getBaskList()) {
                    // Each line is the name, then color and size, then the price, e.g. "Shirt\nRed
                    // 42  ¥99".
                    addText(column, goods.getGoodsName() + "\n" + goods.getColor() + " " + goods.getSkusize() + "  ¥" + goods.getPrice())
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    select(goods);
                                }
                            });
                }
            }
        });
    }

    private void select(GoodsData goods) {
        Intent data = new Intent();
        data.putExtra("goods_id", goods.getGoodsId());
        data.putExtra("spec_id", goods.getSpecId());
        data.putExtra("pic", goods.getPic());
        data.putExtra("goods_name", goods.getGoodsName());
        data.putExtra("price", goods.getPrice());
        data.putExtra("color", goods.getColor());
        data.putExtra("skusize", goods.getSkusize());
        // The order time is formatted here, so the caller shows the string without converting it.
        data.putExtra("order_time", Util.getDataTime(goods.getOrderTime()));
        // RESULT_OK is what ReleaseSingleActivity checks before it reads these extras.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public String getTitleName() {
        return "选择商品";
    }
}
