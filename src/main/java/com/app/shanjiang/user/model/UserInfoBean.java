/*
 * A read-only contract for user data: identity, token and display and balance values as strings,
 * the user type, the VIP level, and two boolean flags.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.user.common.UserTypeEnum;

public interface UserInfoBean {
    String getUserId();

    String getUserName();

    String getNickName();

    String getAvatar();

    String getLevel();

    String getToken();

    String getSharePrice();

    String getMyStock();

    String getMyWealth();

    UserTypeEnum getUserType();

    int getVipLevel();

    boolean autoLogin();

    boolean binding();
}
