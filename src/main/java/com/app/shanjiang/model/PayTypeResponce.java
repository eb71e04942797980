/*
 * Pairs a proxy string with a list of PayData payment options, each with an int payId, a name and
 * an icon.
 */
package com.app.shanjiang.model;

import java.io.Serializable;
import java.util.List;

public class PayTypeResponce extends BaseBean {
    public String proxy;
    public String getProxy() { return proxy; }
    public List<PayData> data;
    public List<PayData> getData() { return data; }

    public static class PayData implements Serializable {
        /**
         * payId defaults to 0 when unset.
         */
        public int payId;
        public int getPayId() { return payId; }
        public String payName;
        public String payIcon;
        public String getPayName() { return payName; }
        public String getPayIcon() { return payIcon; }
    }
}
