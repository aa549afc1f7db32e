/*
 * Checks GameCenter's connect and sign-in paths, its achievement calls and the Play services check
 * by changing what the sandbox reports before each call. Tests install the Play services package,
 * add an account, edit manifest meta-data or shared preferences, then call init or
 * showAchievements, idle the main looper, and read back replies, started activities and log tags.
 * Because GameCenter is a singleton, each test first resets two of its private fields by
 * reflection. connects() counts "connected" lines under the GoogleApiClient tag, giving the number
 * of successful connects so far.
 */
package com.bridero.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.games.GamesActivityResultCodes;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/**
 * GameCenter as Unity calls it, and the Play services check that push rests on. Play services
 * are present once the package com.google.android.gms is installed; a connect succeeds once a
 * Google account is on the device, and otherwise asks for sign-in.
 */
public class GameCenterTest extends UnityTest {
    /**
     * Manifest meta-data key whose absence makes init report GameCenter as unavailable.
     */
    private static final String APP_ID = "com.google.android.gms.games.APP_ID";

    private final GameCenter gameCenter = GameCenter.getInstance();

    /** The singleton outlives tests in the sandbox: drop the client an earlier test's init made. */
    @Before
    public void forgetEarlierInit() throws Exception {
        for (String name : new String[]{"googleApiClient", "resolvingConnectionFailure"}) {
            Field field = GameCenter.class.getDeclaredField(name);
            field.setAccessible(true);
            // The field's type picks the reset value: false for the boolean flag, null for the
            // client.
            field.set(gameCenter, field.getType() == boolean.class ? (Object) false : null);
        }
    }

    private void installPlayServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(unity.getPackageManager()).installPackage(gms);
    }

    private void signInToGoogle() {
        shadowOf(AccountManager.get(unity)).addAccount(new Account("player@gmail.com", "com.google"));
    }

    private static int connects() {
        return Collections.frequency(logs("GoogleApiClient"), "connected");
    }

    /** The package manager's own manifest meta-data (getApplicationInfo hands out copies). */
    private Bundle metaData() {
        return shadowOf(unity.getPackageManager())
                .getInternalMutablePackageInfo(unity.getPackageName()).applicationInfo.metaData;
    }

    @Test
    public void initReportsAvailabilityByAppIdAndAutoConnects() throws Exception {
        installPlayServices();
        signInToGoogle();
        String appId = metaData().getString(APP_ID);
        // The app id is saved and removed so the first init runs without it, then restored to show
        // that the same setup becomes available.
        metaData().remove(APP_ID);
        gameCenter.init();
        gameCenter.showAchievements();
        gameCenter.achievementUnlock("Raid_1");
        // With no app id, none of these calls may connect, start a screen or log to Games, not
        // even a sign-in result of OK.
        AppEventListener.onActivityResult(GameCenter.RC_SIGN_IN, Activity.RESULT_OK, null);
        idle();
        assertFalse(last("GameCenter.OnInitResult").getBoolean("available"));
        assertEquals(0, connects());
        assertNull(shadowOf(unity).getNextStartedActivity());
        assertTrue(logs("Games").isEmpty());

        metaData().putString(APP_ID, appId);
        gameCenter.init();
        idle();
        assertTrue(last("GameCenter.OnInitResult").getBoolean("available"));
        // Once the key is back, with an account present, this init connects right away.
        assertEquals(1, connects());
    }

    @Test
    public void signInResolutionStartsAndItsResultConnectsOrTurnsAutoConnectOff() throws Exception {
        installPlayServices();
        gameCenter.init();
        idle();
        // With Play services but no account, init starts the sign-in screen for result under
        // RC_SIGN_IN.
        ShadowActivity.IntentForResult signIn = shadowOf(unity).getNextStartedActivityForResult();
        assertEquals(GameCenter.RC_SIGN_IN, signIn.requestCode);

        // Declined: the next launch's init doesn't connect.
        shadowOf(unity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        gameCenter.init();
        idle();
        assertNull(shadowOf(unity).getNextStartedActivityForResult());

        // Asked again; the user signs in this time, and the result connects.
        gameCenter.showAchievements();
        idle();
        signIn = shadowOf(unity).getNextStartedActivityForResult();
        assertEquals(GameCenter.RC_SIGN_IN, signIn.requestCode);
        // The account is added before the OK result is delivered, so the connect that follows can
        // succeed.
        signInToGoogle();
        shadowOf(unity).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, connects());
    }

    @Test
    public void connectFailureWithoutResolutionShowsErrorDialog() throws Exception {
        gameCenter.init();
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(unity).getNextStartedActivity());
    }

    @Test
    public void showAchievementsConnectsFirstThenOpensTheScreenWhichCanAskToReconnect() throws Exception {
        installPlayServices();
        signInToGoogle();
        // Auto-connect is turned off in shared preferences so init does not connect, and the first
        // showAchievements has to connect instead.
        PreferenceManager.getDefaultSharedPreferences(unity).edit()
                .putBoolean(GameCenter.PREF_AUTO_CONNECT, false).commit();
        gameCenter.init();
        idle();
        gameCenter.showAchievements();
        idle();
        assertEquals(1, connects());
        // That first call only connects; the achievements screen opens on a later call.
        assertNull(shadowOf(unity).getNextStartedActivity());

        gameCenter.showAchievements();
        ShadowActivity.IntentForResult screen = shadowOf(unity).getNextStartedActivityForResult();
        assertEquals(GameCenter.RC_SHOW, screen.requestCode);
        // RESULT_RECONNECT_REQUIRED coming back from the screen must trigger a second connect.
        shadowOf(unity).receiveResult(screen.intent, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        idle();
        assertEquals(2, connects());
    }

    @Test
    public void achievementUnlockUnlocksTheCodesAchievementIdOnly() throws Exception {
        installPlayServices();
        signInToGoogle();
        gameCenter.init();
        idle();
        gameCenter.achievementUnlock("Raid_1");
        gameCenter.achievementUnlock("NoSuchAchievement");
        // Raid_1 resolves to PLACEHOLDER_Raid_1, and the unknown name is dropped without logging
        // anything.
        assertEquals(Arrays.asList("unlock PLACEHOLDER_Raid_1"), logs("Games"));
    }

    @Test
    public void checkPlayServicesIsTrueOnlyWithThemAndOtherwiseShowsTheDialog() {
        // Fails while no package named com.google.android.gms is installed, and that failure also
        // shows the dialog.
        assertFalse(GoogleUtil.checkPlayServices(unity));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        installPlayServices();
        assertTrue(GoogleUtil.checkPlayServices(unity));
    }
}
