/*
 * Unity-callable queries about the installed app, plus launchers for its store pages. The version
 * comes from the package manager and the ids from manifest meta-data. The store calls are posted
 * to the UI thread and handed to AppStore.
 */
package com.bridero.cmm;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class AppInfo {

    @UnityCallable
    public static String GetClientVersion() {
        String version = "";
        try {
            PackageInfo info = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
            version = info.versionName + "." + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppInfo", e.toString());
        }
        return version;
    }

    @UnityCallable
    public static String GetPublisherID() {
        return SystemUtil.getMetaDataString("com.bridero.cmm.PUBLISHER_ID");
    }

    @UnityCallable
    public static String GetChannelID() {
        return SystemUtil.getMetaDataString("com.bridero.cmm.CHANNEL_ID");
    }

    @UnityCallable
    public static void OpenAppStoreDetail() {
        // Posted to the UI thread because the caller may be on another thread.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppStore.openAppDetail();
            }
        });
    }

    @UnityCallable
    public static void OpenAppStoreDeveloper(final String developerPageAddress) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppStore.openDeveloperPage(developerPageAddress);
            }
        });
    }

}
