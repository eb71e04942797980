/*
 * Holds boost display data: a cancel flag string, prompt text, button text and a list of
 * PrivilegeModel entries for boosted users. Only getIsCanel replaces null with an empty string.
 * The other getters return the fields as stored, so callers can get null from them.
 */
package com.app.shanjiang.order.model;

import java.util.List;

public class BoostInfoModel {
    private String isCanel;
    private String boostText;
    private String boostButtonText;
    private List<PrivilegeModel> boostUserInfo;

    public String getIsCanel() {
        return isCanel ==null?"":isCanel;
    }

    public void setIsCanel(String isCanel) {
        this.isCanel = isCanel;
    }



    public String getBoostText() {
        return boostText;
    }

    public void setBoostText(String boostText) {
        this.boostText = boostText;
    }

    public String getBoostButtonText() {
        return boostButtonText;
    }

    public void setBoostButtonText(String boostButtonText) {
        this.boostButtonText = boostButtonText;
    }

    public List<PrivilegeModel> getBoostUserInfo() {
        return boostUserInfo;
    }

    public void setBoostUserInfo(List<PrivilegeModel> boostUserInfo) {
        this.boostUserInfo = boostUserInfo;
    }

}
