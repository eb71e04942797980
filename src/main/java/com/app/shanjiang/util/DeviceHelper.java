/*
 * Collects hardware, telephony, network, storage and feature facts about the device as strings.
 * Booleans become "1"/"0" through flag, and null platform values become "" through nn. One shared
 * instance is built by the first getInstance call; it holds the application context and a
 * TelephonyManager that every telephony getter reads. Telephony getters that can throw without a
 * permission catch RuntimeException and return "". CPU frequencies are read from the first line of
 * sysfs files through readFirstLine.
 */
package com.app.shanjiang.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

/** Device facts for the analytics device upload. Values are strings; flags are "1"/"0". */
public class DeviceHelper {
    /**
     * Created on first use under the class lock in getInstance; later calls ignore their context
     * argument.
     */
    private static DeviceHelper sInstance;
    private final Context context;
    private final TelephonyManager tm;

    private DeviceHelper(Context context) {
        // Holding the application context rather than the caller's keeps the long-lived singleton
        // from pinning an Activity.
        this.context = context.getApplicationContext();
        // May be null; each telephony getter checks it before use.
        this.tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static synchronized DeviceHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceHelper(context);
        }
        return sInstance;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    /**
     * Maps null to "" so the upload never carries a null value for these fields.
     */
    private static String nn(String s) {
        return s == null ? "" : s;
    }

    public String getDeviceName() {
        return nn(Build.DEVICE);
    }

    public String getDeviceHardware() {
        return nn(Build.HARDWARE);
    }

    public String getBoard() {
        return nn(Build.BOARD);
    }

    public String getDisplay() {
        return nn(Build.DISPLAY);
    }

    public String getBuildTag() {
        return nn(Build.TAGS);
    }

    public String getDeviceModel() {
        return nn(Build.MODEL);
    }

    public String getDeviceVersion() {
        return nn(Build.VERSION.RELEASE);
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getSerial() {
        try {
            // Build.getSerial throws SecurityException, a RuntimeException, without the
            // phone-state permission; the catch turns that into "".
            return nn(Build.getSerial());
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getDeviceId() {
        try {
            // A missing TelephonyManager and a refused permission both end as "".
            return tm == null ? "" : nn(tm.getDeviceId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public String getImei() {
        // Same value as getDeviceId; there is no separate IMEI lookup.
        return getDeviceId();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImsi() {
        try {
            return tm == null ? "" : nn(tm.getSubscriberId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getICCID() {
        try {
            return tm == null ? "" : nn(tm.getSimSerialNumber());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public String getNetworkOperatorName() {
        return tm == null ? "" : nn(tm.getNetworkOperatorName());
    }

    public String isHasSimCard() {
        // "1" only when a TelephonyManager exists and the SIM state is READY; absent, locked or
        // unknown SIMs give "0".
        return flag(tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY);
    }

    public String isMobileCallPhone() {
        // PHONE_TYPE_NONE means no voice radio, so a Wi-Fi-only tablet gives "0".
        return flag(tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
    }

    public String getNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network, or a network not yet connected all
        // give "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Wi-Fi reports "wifi"; any other type reports its subtype name, such as "LTE", or "" when
        // there is none.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : nn(info.getSubtypeName());
    }

    @SuppressLint("HardwareIds")
    public String getCurrentNetworkHardwareAddress() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Returns "" when there is no WifiManager or no connection info.
        return wifi == null || wifi.getConnectionInfo() == null ? "" : nn(wifi.getConnectionInfo().getMacAddress());
    }

    public String getResolution() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height in pixels for the current orientation, joined by "*", e.g. "1080*1920".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public String getCUPId() {
        // The first supported ABI is the preferred one, e.g. "arm64-v8a"; an empty array gives "".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public String getCPUNumber() {
        // Count of processors the runtime reports as available at call time.
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }

    public String getMaxCpuFreq() {
        // Reads cpu0 only; the kernel reports this sysfs value in kHz.
        return readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
    }

    public String getMinCpuFreq() {
        return readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
    }

    private static String readFirstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            // trim drops the trailing newline; an empty file gives "" because nn turns a null line
            // into "".
            return nn(reader.readLine()).trim();
        } catch (Exception e) {
            // Any failure, such as a missing file or a refused read, gives "".
            return "";
        }
    }

    public String getTotalRam() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // Without an ActivityManager, mi keeps its default totalMem of 0, so "0" is returned.
        if (am != null) {
            am.getMemoryInfo(mi);
        }
        return String.valueOf(mi.totalMem);
    }

    public boolean existSDCard() {
        // True only for MEDIA_MOUNTED; a read-only mount (MEDIA_MOUNTED_READ_ONLY) gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public String getSDAllSize() {
        // Measures the filesystem that holds Environment.getDataDirectory and returns its total
        // bytes.
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return String.valueOf(fs.getTotalBytes());
    }

    public String getSDFreeSize() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        // Available bytes are those the app may use, which can be fewer than the free blocks.
        return String.valueOf(fs.getAvailableBytes());
    }

    public String hasBackFacingCamera() {
        // FEATURE_CAMERA is the feature for a back-facing camera.
        return flag(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA));
    }

    public String hasFrontFacingCamera() {
        return flag(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT));
    }

    public String hasFlash() {
        return flag(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH));
    }

    public String isFingerprintManager() {
        return flag(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT));
    }

    public String isSupportMultiTouch() {
        return flag(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH));
    }

    /** Package names of the installed non-system apps, comma separated. */
    public String getAllApps() {
        StringBuilder sb = new StringBuilder();
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            // Keeps only apps whose FLAG_SYSTEM bit is clear.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // A comma goes before every name but the first, e.g. "a.b,c.d"; no matching apps
                // gives "".
                sb.append(sb.length() > 0 ? "," : "").append(app.packageName);
            }
        }
        return sb.toString();
    }
}
