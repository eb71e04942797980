package com.app.shanjiang.main;

/** The web (Alipay-web) payment page of an order; its URL comes ready-made from Payment. */
public class PayWebViewActivity extends PromotionDetailActivity {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
