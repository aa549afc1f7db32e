// Stand-in for Facebook's access token: the current one is kept in the app's preferences from login
// until logout; refreshing answers the current token, or fails when there is none.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The token here carries only its string, with no expiry, user or permissions as the SDK's
 * AccessToken has, and setting it tells no token tracker.
 */
public class AccessToken {
    private static final String PREF_TOKEN = "token";

    public interface AccessTokenRefreshCallback {
        void OnTokenRefreshed(AccessToken accessToken);

        void OnTokenRefreshFailed(FacebookException exception);
    }

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    private static SharedPreferences prefs() {
        return FacebookSdk.getApplicationContext().getSharedPreferences("facebook", Context.MODE_PRIVATE);
    }

    public static AccessToken getCurrentAccessToken() {
        String token = prefs().getString(PREF_TOKEN, null);
        return token == null ? null : new AccessToken(token);
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        if (accessToken == null)
            prefs().edit().remove(PREF_TOKEN).apply();
        else
            prefs().edit().putString(PREF_TOKEN, accessToken.getToken()).apply();
    }

    public static void refreshCurrentAccessTokenAsync(final AccessTokenRefreshCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken current = getCurrentAccessToken();
                if (current == null)
                    callback.OnTokenRefreshFailed(new FacebookException("No current access token to refresh"));
                else
                    callback.OnTokenRefreshed(current);
            }
        });
    }
}
