/*
 * Holds login data on top of BaseBean: account ids, a token, profile strings, stock and wealth
 * values, user type, vip level and two flags. Only userId, userName, nickName, headIcon, level,
 * userType and autoLogin have setters; every other value can be written only through its public
 * field.
 */
package com.app.shanjiang.model;

public class LoginResponce extends BaseBean {
    /**
     * data is a plain string here, while OtherLoginResponce nests a whole LoginResponce in its own
     * data field.
     */
    public String data;
    public String uid;
    public String userId;
    public String token;
    public String userName;
    public String nickName;
    public String headIcon;
    public String level;
    public String sex;
    public String sharePrice;
    public String myStock;
    public String myWealth;
    public String newStock;
    public int userType;
    public int vipLevel;
    /**
     * The field isBinding and the method isBinding() can share a name because Java keeps fields
     * and methods in separate namespaces.
     */
    public boolean isBinding;
    public boolean autoLogin;

    public String getData() { return data; }
    public String getUid() { return uid; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getToken() { return token; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getHeadIcon() { return headIcon; }
    public void setHeadIcon(String headIcon) { this.headIcon = headIcon; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getSex() { return sex; }
    public String getSharePrice() { return sharePrice; }
    public String getMyStock() { return myStock; }
    public String getMyWealth() { return myWealth; }
    public String getNewStock() { return newStock; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public int getVipLevel() { return vipLevel; }
    public boolean isBinding() { return isBinding; }
    public boolean isAutoLogin() { return autoLogin; }
    public void setAutoLogin(boolean autoLogin) { this.autoLogin = autoLogin; }
}
