// Stand-in for ShareSDK (not served): a platform's stored authorization.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;
    private String userId, userName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    void signIn(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Here valid just means a user id; ShareSDK checks the token.
     */
    public boolean isValid() {
        return userId != null;
    }

    public void removeAccount() {
        userId = null;
        userName = null;
    }
}
