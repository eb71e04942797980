// Stand-in for the Qiyu Unicorn customer-service SDK (not served): the goods/order card sent into a chat.
package com.qiyukf.unicorn.api;

public class ProductDetail {
    String title, desc, picture, note, url;
    private int show;
    private boolean alwaysSend;

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String v) { detail.title = v; return this; }
        public Builder setDesc(String v) { detail.desc = v; return this; }
        public Builder setPicture(String v) { detail.picture = v; return this; }
        public Builder setNote(String v) { detail.note = v; return this; }
        public Builder setUrl(String v) { detail.url = v; return this; }
        public Builder setShow(int v) { detail.show = v; return this; }
        public Builder setAlwaysSend(boolean v) { detail.alwaysSend = v; return this; }

        public ProductDetail create() {
            return detail;
        }
    }
}
