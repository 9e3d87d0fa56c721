/*
 * Gives the app one random UUID that is created on first use, stored in private SharedPreferences
 * and reused on later launches. Every instance shares the static value.
 */
package com.solsaza.zdjy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 描述：本机唯一标识（首次生成后保存）
 */
public class DeviceUuidFactory {
    private static final String PREFS_DEVICE_ID = "device_id";
    private static UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                // Checked again inside the lock, so two threads constructing at once cannot both
                // generate and store different ids.
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_DEVICE_ID, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id == null) {
                        id = UUID.randomUUID().toString();
                        // commit() writes synchronously, so the id is saved before it is used.
                        prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
                    }
                    uuid = UUID.fromString(id);
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
