/*
 * Produces one UUID per process and caches it in a static field. The first constructor call reads
 * it from the "device_id.xml" preferences, or else derives it and stores it there. Later
 * constructions return at once, and getDeviceUuid hands out the cached value.
 */
package com.app.shanjiang.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;

/** A stable id for this installation: from ANDROID_ID, else a random one kept in preferences. */
public class DeviceUuidFactory {
    private static final String PREFS = "device_id.xml", KEY = "device_id";
    private static java.util.UUID uuid;

    public DeviceUuidFactory(Context context) {
        synchronized (DeviceUuidFactory.class) {
            if (uuid != null) {
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY, null);
            if (id != null) {
                // A stored id takes precedence over ANDROID_ID, so the value stays the same across
                // runs.
                uuid = java.util.UUID.fromString(id);
                return;
            }
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A name-based UUID from ANDROID_ID maps the same ANDROID_ID to the same UUID; a null
            // ANDROID_ID or the one listed value gets a random UUID instead.
            uuid = androidId != null && !"9774d56d682e549c".equals(androidId)
                    ? java.util.UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))
                    : java.util.UUID.randomUUID();
            // commit writes synchronously, so the id is on disk before the lock is released.
            prefs.edit().putString(KEY, uuid.toString()).commit();
        }
    }

    public java.util.UUID getDeviceUuid() {
        return uuid;
    }
}
