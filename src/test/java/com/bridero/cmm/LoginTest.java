/*
 * Walks each login path through the activities it opens: the selection screen, each provider's
 * login activity and any screen that activity starts in turn. Robolectric only records started
 * intents, so select() and open() build each one into a running activity and hand a finished
 * activity's result back to the one that started it. The provider classes' cancelNextLogin and
 * failNextLogin calls set up the next login's outcome before a button is clicked. Assertions read
 * the OnLogin, OnLogout, OnDeleteAccount and OnInitResult replies that Unity received.
 */
package com.bridero.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.nhn.android.naverlogin.OAuthLogin;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class LoginTest extends UnityTest {
    /** Each provider's button word and type name. */
    private static final String[][] PROVIDERS = {{"Google", "google"}, {"Facebook", "facebook"}, {"Naver", "naver"}};
    /**
     * Kept as a Runnable so stored() can make this call in the same way as Logout or
     * DeleteAccount.
     */
    private static final Runnable LOGIN = () -> BrideRoBridge.LoginStart(false);

    /**
     * Also called directly in a test, to get a fresh OnInitResult to read as the last one.
     */
    @Before
    public void init() {
        BrideRoBridge.Init();
        idle();
    }

    /** LoginStart(false) without a stored type: the selection screen that the Unity activity opened. */
    private ActivityController<LoginSelectActivity> select() {
        LOGIN.run();
        idle();
        Intent intent = shadowOf(unity).getNextStartedActivity();
        assertEquals(LoginSelectActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its buttons exist before
        // click().
        return Robolectric.buildActivity(LoginSelectActivity.class, intent).setup();
    }

    /** Runs the activity that `from` started last, through the screen it opens in turn, and gives a finished one's result back. */
    private Activity open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        // peek leaves the intent queued, so the recursive open() can still take it with
        // getNextStartedActivity.
        if (shadowOf(activity).peekNextStartedActivity() != null)
            open(activity);
        idle();
        // Only a finished activity hands back a result, and never to the Unity activity.
        if (activity.isFinishing() && from != unity)
            returnResult(from, activity);
        return activity;
    }

    private static void returnResult(Activity from, Activity activity) {
        // Passes the finished activity's own starting intent so the sender matches it to the
        // request it made.
        shadowOf(from).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    private static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches case-insensitive substrings and this takes the first match, so
        // a word shared by two buttons would click the wrong one; no match throws.
        found.get(0).performClick();
    }

    /** With `type` stored, makes the call as Unity does and runs the provider activity it opens. */
    private Activity stored(String type, Runnable call) throws Exception {
        // Storing the type first means the call then finds it and opens that provider's activity
        // directly instead of the selection screen.
        BrideRoBridge.LoginResult(true, type, "uid-1");
        call.run();
        idle();
        return open(unity);
    }

    @Test
    public void selectionOpensAndGuestLogsInOnce() throws Exception {
        ActivityController<LoginSelectActivity> select = select();
        assertNotNull(select.get().findViewById(R.id.buttonLoginNaver));
        click(select.get(), "Guest");
        assertTrue(select.get().isFinishing());
        // Tearing down after finish checks that it sends no second reply; exactly one OnLogin is
        // expected.
        select.pause().stop().destroy();
        List<JSONObject> logins = messages("BrideRoSDK.OnLogin");
        assertEquals(1, logins.size());
        assertTrue(logins.get(0).getBoolean("result"));
        assertEquals("guest", logins.get(0).getString("loginType"));
    }

    @Test
    public void leavingSelectionWithoutChoiceFailsOnce() throws Exception {
        ActivityController<LoginSelectActivity> select = select();
        // Leaving with no button clicked must still report exactly one failed login.
        select.get().finish();
        select.pause().stop().destroy();
        List<JSONObject> logins = messages("BrideRoSDK.OnLogin");
        assertEquals(1, logins.size());
        assertFalse(logins.get(0).getBoolean("result"));
    }

    @Test
    public void naverButtonIsGoneWhenDisabled() throws Exception {
        // The flag has to be in place before select() builds the screen.
        shadowOf(unity.getPackageManager()).getInternalMutablePackageInfo(unity.getPackageName())
                .applicationInfo.metaData.putBoolean("com.bridero.cmm.login.naver.enable", false);
        assertNull(select().get().findViewById(R.id.buttonLoginNaver));
    }

    @Test
    public void eachProviderLogsInFromTheScreen() throws Exception {
        for (String[] provider : PROVIDERS) {
            // A new selection screen is opened each round, because a successful login finishes it.
            LoginSelectActivity select = select().get();
            click(select, provider[0]);
            assertTrue(open(select).isFinishing());
            assertTrue(select.isFinishing());
            JSONObject login = last("BrideRoSDK.OnLogin");
            assertTrue(login.getBoolean("result"));
            assertEquals(provider[1], login.getString("loginType"));
            // Each provider must also hand over a non-empty access token.
            assertFalse(login.getString("accessToken").isEmpty());
        }
    }

    @Test
    public void cancelKeepsTheScreenOpen() throws Exception {
        Runnable[] cancels = {GoogleSignIn::cancelNextLogin, LoginManager::cancelNextLogin, OAuthLogin::cancelNextLogin};
        LoginSelectActivity select = select().get();
        for (int i = 0; i < PROVIDERS.length; i++) {
            cancels[i].run();
            click(select, PROVIDERS[i][0]);
            assertTrue(open(select).isFinishing());
            // A cancel finishes only the provider activity; the selection stays open so the user
            // can pick again, and no OnLogin is sent at all.
            assertFalse(select.isFinishing());
        }
        assertNull(last("BrideRoSDK.OnLogin"));
    }

    @Test
    public void errorShowsTheDialogThenFailsOnce() throws Exception {
        Runnable[] failures = {GoogleSignIn::failNextLogin, LoginManager::failNextLogin, OAuthLogin::failNextLogin};
        for (int i = 0; i < PROVIDERS.length; i++) {
            failures[i].run();
            ActivityController<LoginSelectActivity> select = select();
            click(select.get(), PROVIDERS[i][0]);
            Activity login = open(select.get());
            // On error the provider activity stays open behind its dialog; the neutral button
            // finishes it, and since open() had already returned, its result is delivered by hand.
            assertFalse(login.isFinishing());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertFalse(shadowOf(dialog).getMessage().toString().isEmpty());
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            idle();
            returnResult(select.get(), login);
            assertTrue(select.get().isFinishing());
            select.pause().stop().destroy();
            List<JSONObject> logins = messages("BrideRoSDK.OnLogin");
            // Replies pile up over the loop, so after round i there are i + 1 of them, each a
            // failure.
            assertEquals(i + 1, logins.size());
            assertFalse(logins.get(i).getBoolean("result"));
        }
    }

    @Test
    public void storedTypeOpensItsProviderAndFacebookRefreshes() throws Exception {
        String facebookToken = null;
        for (String[] provider : PROVIDERS) {
            // The opened activity's class is named from the button word, e.g. LoginGoogleActivity
            // for google.
            assertEquals("Login" + provider[0] + "Activity", stored(provider[1], LOGIN).getClass().getSimpleName());
            JSONObject login = last("BrideRoSDK.OnLogin");
            assertEquals(provider[1], login.getString("loginType"));
            if (provider[1].equals("facebook"))
                facebookToken = login.getString("accessToken");
        }
        // The current token is refreshed: no login screen, the same token.
        Activity facebook = stored("facebook", LOGIN);
        assertNull(shadowOf(facebook).getNextStartedActivity());
        assertEquals(facebookToken, last("BrideRoSDK.OnLogin").getString("accessToken"));
    }

    @Test
    public void logoutAndDeleteAccountClearTheStoredType() throws Exception {
        for (String[] provider : PROVIDERS) {
            stored(provider[1], LOGIN);
            stored(provider[1], BrideRoBridge::Logout);
            JSONObject logout = last("BrideRoSDK.OnLogout");
            assertTrue(logout.getBoolean("result"));
            assertEquals("", logout.getString("loginType"));
            stored(provider[1], LOGIN);
            stored(provider[1], BrideRoBridge::DeleteAccount);
            assertTrue(last("BrideRoSDK.OnDeleteAccount").getBoolean("result"));
            // Runs Init again so the last OnInitResult shows whether the delete left any type
            // stored.
            init();
            assertEquals("", last("BrideRoSDK.OnInitResult").getString("loginType"));
        }
    }

    @Test
    public void deleteAccountAfterLogoutFails() throws Exception {
        for (String[] provider : PROVIDERS) {
            stored(provider[1], LOGIN);
            stored(provider[1], BrideRoBridge::Logout);
            // stored() stores the type again just before DeleteAccount, so the failure cannot come
            // from a missing stored type alone.
            stored(provider[1], BrideRoBridge::DeleteAccount);
            assertFalse(last("BrideRoSDK.OnDeleteAccount").getBoolean("result"));
        }
    }
}
