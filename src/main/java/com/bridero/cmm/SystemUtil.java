/*
 * Reads the app's manifest meta-data and the device's Android id, using
 * UnityPlayer.currentActivity as the context, so that activity must be set before any call.
 */
package com.bridero.cmm;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Manifest meta-data and device values, read through UnityPlayer.currentActivity.
 */
public class SystemUtil {
    static final String TAG = "SystemUtil";

    /**
     * The meta-data is read again on every call. When it is absent or the package lookup fails, an
     * empty Bundle is returned, so getString gives null and getBoolean gives its default.
     */
    private static Bundle getMetaData() {
        try {
            ApplicationInfo info = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(
                    UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.toString());
            return new Bundle();
        }
    }

    public static String getMetaDataString(String key) {
        return getMetaData().getString(key);
    }

    public static boolean getMetaDataBoolean(String key, boolean defaultValue) {
        return getMetaData().getBoolean(key, defaultValue);
    }

    /**
     * The ANDROID_ID secure setting.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
