// Stand-in for the JPush SDK (not served): no push service here, so alias and tags are only kept in memory.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public interface TagAliasCallback {
        void gotResult(int code, String alias, Set<String> tags);
    }

    private static String sAlias;
    private static Set<String> sTags;

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, sTags, callback);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        setAliasAndTags(context, sAlias, tags, callback);
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        sAlias = alias;
        sTags = tags;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    /** Empty until the device has registered with the push service, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
