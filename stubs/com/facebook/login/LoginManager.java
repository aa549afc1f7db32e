// Stand-in for Facebook's LoginManager: login opens the stand-in login screen for result, and the
// CallbackManager turns that result into the registered callback, keeping the new token as the
// current one; logout drops it. A test makes the next login cancel or fail with cancelNextLogin()
// or failNextLogin().
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The requested permissions go to the login screen but never come back: the token and LoginResult
 * carry none, while the SDK's result reports granted and denied permissions.
 */
public class LoginManager {
    static final int REQUEST_CODE = 64206;
    static final String OUTCOME_CANCEL = "cancel";
    static final String OUTCOME_ERROR = "error";

    private static final LoginManager instance = new LoginManager();
    private static String nextOutcome;

    public static LoginManager getInstance() {
        return instance;
    }

    public static void cancelNextLogin() {
        nextOutcome = OUTCOME_CANCEL;
    }

    public static void failNextLogin() {
        nextOutcome = OUTCOME_ERROR;
    }

    static String takeNextOutcome() {
        String outcome = nextOutcome;
        nextOutcome = null;
        return outcome;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String token = data == null ? null : data.getStringExtra(LoginScreen.EXTRA_TOKEN);
                String error = data == null ? null : data.getStringExtra(LoginScreen.EXTRA_ERROR);
                if (resultCode == Activity.RESULT_OK && token != null) {
                    AccessToken accessToken = new AccessToken(token);
                    AccessToken.setCurrentAccessToken(accessToken);
                    callback.onSuccess(new LoginResult(accessToken));
                } else if (error != null) {
                    callback.onError(new FacebookException(error));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, LoginScreen.class)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Only the token is cleared here, while the SDK's logout also clears the current profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
