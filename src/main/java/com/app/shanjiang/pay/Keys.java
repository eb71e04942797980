package com.app.shanjiang.pay;

/** Settings of this build: request signing secret, certificate password, WeChat app id. */
public class Keys {
    public static final String MKF_SECRET_CODE = "shopsecret";
    public static final String MKF_CA_CODE = "changeit";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
