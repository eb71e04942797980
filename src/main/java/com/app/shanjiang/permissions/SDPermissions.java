package com.app.shanjiang.permissions;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class SDPermissions {

    public static void executePermissionsRequest(Activity activity, String[] perms, int requestCode) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    /** True when the system would explain any of the permissions before asking again. */
    public static boolean isShouldShowRationale(Activity activity, String[] perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }
}
