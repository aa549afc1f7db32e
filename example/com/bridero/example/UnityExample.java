package com.bridero.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import com.android.vending.billing.PlayStoreBilling;
import com.bridero.cmm.AppInfo;
import com.bridero.cmm.BrideRoBridge;
import com.bridero.cmm.GoogleAnalyticsBridge;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Does the Unity engine's part: starts the player activity, which forwards its lifecycle to the
 * plug-in, makes the calls that a Unity script makes, and prints each message that Unity
 * receives, with what the analytics stand-in logged.
 * Run it with: mvn -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    /**
     * Index of the first ShadowLog entry not yet printed. ShadowLog keeps every entry of the test,
     * so each step prints only the entries it added.
     */
    private int printed = 0;

    private void call(String what, Runnable unityCall) {
        unityCall.run();
        // Replies and listeners are posted to the main looper. Without idling, a step's messages
        // would print under the next step.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("> " + what);
        List<ShadowLog.LogItem> logged = ShadowLog.getLogs();
        for (; printed < logged.size(); printed++) {
            ShadowLog.LogItem item = logged.get(printed);
            if (item.tag.equals("Unity"))
                System.out.println("  Unity received " + item.msg);
            else if (item.tag.startsWith("Igaw"))
                System.out.println("  analytics: " + item.tag + "." + item.msg);
        }
    }

    @Test
    public void run() {
        // The device's Android id, which a real device has from its first start.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");
        // The device's Play Store, whose billing service Init binds.
        Application app = RuntimeEnvironment.getApplication();
        String bind = "com.android.vending.billing.InAppBillingService.BIND";
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        // Registered with the package manager so queryIntentServices finds the billing service,
        // and with the application so bindService connects to PlayStoreBilling. Without these,
        // Init finds no billing service.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter(bind));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(bind).setPackage("com.android.vending"), store, new PlayStoreBilling(app));

        // setup() takes the activity through create, start and resume before any bridge call is
        // made.
        call("the Unity activity starts", () -> Robolectric.buildActivity(UnityPlayerActivity.class).setup());

        // Each bridge call is made the way a Unity script makes it, one step at a time, so each
        // reply prints under its own call.
        call("BrideRoBridge.Init()", BrideRoBridge::Init);
        call("BrideRoBridge.LoginStart(true)", () -> BrideRoBridge.LoginStart(true));
        call("BrideRoBridge.LoginResult(true, \"guest\", \"player-1\")", () -> BrideRoBridge.LoginResult(true, "guest", "player-1"));
        call("BrideRoBridge.SetAccountInfo(35, 2)", () -> BrideRoBridge.SetAccountInfo(35, 2));
        call("GoogleAnalyticsBridge.SendScreen(\"Lobby\")", () -> GoogleAnalyticsBridge.SendScreen("Lobby"));
        // This returns a value directly and sends no message, so it is printed here rather than
        // through call().
        System.out.println("> AppInfo.GetClientVersion() returns " + AppInfo.GetClientVersion());
    }
}
