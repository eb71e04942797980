// Stand-in for the Qiyu Unicorn customer-service SDK (not served): the signed-in user handed to the chat.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
