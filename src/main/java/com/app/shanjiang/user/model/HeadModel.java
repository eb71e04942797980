/*
 * Data bean that holds only a head icon string, read and written through plain accessors.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;

public class HeadModel extends BaseBean {

    private String headIcon;

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }
}
