/*
 * Wraps a Google Play Games client for Unity. init builds the client only when the games app id
 * meta-data exists, and tells the Unity GameCenter object whether the service is available; the
 * achievement calls then use that connection. When a connect fails, a sign-in resolution is
 * launched with RC_SIGN_IN, and handleActivityResult either reconnects or turns auto-connect off.
 * A saved preference decides whether init connects on its own: it becomes true on each successful
 * connect and false when the user declines sign-in. Results for RC_SIGN_IN and RC_SHOW must be
 * passed to handleActivityResult.
 */
package com.bridero.cmm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.unity3d.player.UnityPlayer;

public class GameCenter implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    static final String PREF_AUTO_CONNECT = "PlayGameAutoConnect";

    static final int RC_SIGN_IN = 90001;
    static final int RC_SHOW = 90002;

    private Activity activity;

    /**
     * Set while a resolution screen is showing, so that repeated failures don't start another one;
     * cleared when its result arrives or when it fails to launch.
     */
    private boolean resolvingConnectionFailure = false;
    private GoogleApiClient googleApiClient;

    /**
     * Defaults to true, so the first launch connects automatically.
     */
    private boolean isAllowAutoConnect() {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean(PREF_AUTO_CONNECT, true);
    }

    private void setAutoConnect(boolean value) {
        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(activity);

        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean(PREF_AUTO_CONNECT, value);
        editor.apply();
    }

    /**
     * Maps a code name to a string resource named achievement_ plus the code name; for example,
     * first_win reads achievement_first_win. Returns null when no such resource exists.
     */
    private String getAchievementId(String codeName) {
        try {
            String resName = "achievement_" + codeName;
            String packageName = activity.getPackageName();
            int resId = activity.getResources().getIdentifier(resName, "string", packageName);
            if (resId != 0)
                return activity.getString(resId);
        } catch (Exception e) {
            Log.d("GameCenter", e.toString());
        }
        return null;
    }

    private void sendInitResult(boolean available) {
        new UnityMessage("GameCenter", "OnInitResult")
                .put("available", available)
                .send();
    }

    public void init() {
        String appidString = SystemUtil.getMetaDataString("com.google.android.gms.games.APP_ID");
        // Without the app id the client is never built, so every other method returns early on the
        // null googleApiClient.
        if (appidString == null) {
            sendInitResult(false);
            return;
        }
        
        // activity must be set before isAllowAutoConnect runs, because that method reads
        // preferences through it.
        activity = UnityPlayer.currentActivity;

        googleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();

        sendInitResult(true);

        if (isAllowAutoConnect()) {
            googleApiClient.connect();
        }
    }

    public void showAchievements() {
        if (googleApiClient == null) return;

        if (googleApiClient.isConnected()) {
            Intent intent = Games.Achievements.getAchievementsIntent(googleApiClient);
            activity.startActivityForResult(intent, RC_SHOW);
        } else {
            // When not connected, this only starts a connect, which may lead to sign-in; the
            // achievements screen is not opened by this call.
            googleApiClient.connect();
        }
    }

    public void achievementUnlock(String codeName) {
        if (googleApiClient == null) return;

        if (googleApiClient.isConnected()) {
            String id = getAchievementId(codeName);
            // Unlocks are dropped while not connected, or when the code name has no matching
            // resource.
            if (id != null)
                Games.Achievements.unlock(googleApiClient, id);
        }
    }

    private static class SingletonHolder {
        private static GameCenter instance = new GameCenter();
    }

    private GameCenter() {
    }

    public static GameCenter getInstance() {
        return SingletonHolder.instance;
    }

    // ===================================================
    // implements: GoogleApiClient.ConnectionCallbacks, OnConnectionFailedListener

    @Override
    public void onConnected(Bundle bundle) {
        setAutoConnect(true);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects straight away after a suspension.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Log.d("GoogleApiClient", "onConnectionFailed: " + result);

        if (resolvingConnectionFailure) return;

        if (result.hasResolution()) {
            resolvingConnectionFailure = true;
            try {
                result.startResolutionForResult(activity, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                resolvingConnectionFailure = false;
                googleApiClient.connect();
            }
        } else {
            int errorCode = result.getErrorCode();
            // With no resolution available, shows the platform's error dialog for this code, if
            // one exists.
            Dialog dialog = GoogleApiAvailability.getInstance().
                    getErrorDialog(activity, errorCode, RC_SIGN_IN, null);
            if (dialog != null)
                dialog.show();
        }
    }

    // ===================================================
    // Activity life cycle

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (googleApiClient == null)
            return;

        if (requestCode == RC_SIGN_IN) {
            resolvingConnectionFailure = false;
            if (resultCode == Activity.RESULT_OK) {
                googleApiClient.connect();
            } else {
                // The user backed out of sign-in, so later inits skip auto-connect;
                // showAchievements can still connect on demand.
                setAutoConnect(false);
            }
        } else if (requestCode == RC_SHOW) {
            // When the achievements screen reports that a reconnect is required, the client
            // reconnects.
            if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                googleApiClient.reconnect();
            }
        }
    }

}
