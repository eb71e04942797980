// Stand-in for ShareSDK (not served): a platform's stored authorization, always empty since no sign-in service is reachable here.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public boolean isValid() {
        return false;
    }

    public void removeAccount() {
    }
}
