// Stand-in for Naver login: a login calls the handler back with success and a new access token,
// kept in the app's preferences until logout; logoutAndDeleteToken answers whether there was a
// token. A test makes the next login cancel or fail with cancelNextLogin() or failNextLogin().
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.nhn.android.naverlogin.data.OAuthErrorCode;

import java.util.UUID;

public class OAuthLogin {
    private static final String PREF_TOKEN = "accessToken";
    private static final OAuthLogin instance = new OAuthLogin();

    private static OAuthErrorCode nextError = OAuthErrorCode.NONE;
    private OAuthErrorCode lastError = OAuthErrorCode.NONE;

    public static OAuthLogin getInstance() {
        return instance;
    }

    public static void cancelNextLogin() {
        nextError = OAuthErrorCode.CLIENT_USER_CANCEL;
    }

    public static void failNextLogin() {
        nextError = OAuthErrorCode.SERVER_ERROR;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("naver-login", Context.MODE_PRIVATE);
    }

    /** The stand-in needs no client credentials. */
    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    /**
     * Unlike Naver login, this shows no login screen and posts the outcome to the handler right
     * away.
     */
    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        lastError = nextError;
        nextError = OAuthErrorCode.NONE;
        if (lastError == OAuthErrorCode.NONE)
            prefs(activity).edit().putString(PREF_TOKEN, UUID.randomUUID().toString()).apply();
        handler.sendEmptyMessage(lastError == OAuthErrorCode.NONE ? 1 : 0);
    }

    public String getAccessToken(Context context) {
        return prefs(context).getString(PREF_TOKEN, null);
    }

    public OAuthErrorCode getLastErrorCode(Context context) {
        return lastError;
    }

    public void logout(Context context) {
        prefs(context).edit().remove(PREF_TOKEN).apply();
    }

    public boolean logoutAndDeleteToken(Context context) {
        boolean hadToken = getAccessToken(context) != null;
        logout(context);
        return hadToken;
    }
}
