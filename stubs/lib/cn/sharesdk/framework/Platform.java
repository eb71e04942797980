// Stand-in for ShareSDK (not served): a sign-in platform; it answers with the account signed in to the platform's app on this device, or reports that the app is missing.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb(getName());
    private PlatformActionListener listener;
    /** Accounts signed in to each platform's app on this device, by platform name: "userId", "userName" and the user info. */
    public static final Map<String, HashMap<String, Object>> DEVICE_ACCOUNTS = new HashMap<>();

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void showUser(String account) {
        HashMap<String, Object> user = DEVICE_ACCOUNTS.get(getName());
        if (user == null) {
            if (listener != null) listener.onError(this, ACTION_USER_INFOR, clientMissing());
            return;
        }
        db.signIn((String) user.get("userId"), (String) user.get("userName"));
        if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>(user));
    }

    protected Throwable clientMissing() {
        return new Exception(getName() + " client not installed");
    }
}
