/*
 * Signs the player in with Google and reports each outcome through the callbacks inherited from
 * LoginActivity. initialize builds the GoogleSignInClient that login, logout and disconnect all
 * use, so it must run before them. login opens Google's sign-in screen under RC_LOGIN, and
 * onActivityResult turns that screen's result into a success carrying the account's ID token, a
 * cancel, or an error message. logout signs out and disconnect revokes access, and each passes on
 * only whether its task succeeded.
 */
package com.bridero.cmm;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Google login; the signed-in account's ID token is passed to onLoginSuccess.
 */
public class LoginGoogleActivity extends LoginActivity {
    public static final String LOGIN_TYPE_NAME = "google";

    @Override public String getLoginTypeName() { return LOGIN_TYPE_NAME; }

    /**
     * Null until initialize runs; login, logout and disconnect dereference it without a check.
     */
    GoogleSignInClient mSignInClient;

    @Override
    protected void initialize() {
        // The ID token is issued for the game's web client id, so the game server can verify it.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(com.bridero.roto.global.R.string.default_web_client_id))
                .build();
        mSignInClient = GoogleSignIn.getClient(this, options);

        onInit();
    }

    @Override
    protected void login() {
        startActivityForResult(mSignInClient.getSignInIntent(), RC_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result, including those with other request codes, which the
        // check below sends back early.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != RC_LOGIN)
            return;

        try {
            // getResult throws ApiException when the sign-in task failed, so every failure and
            // cancel ends in the catch and only a signed-in account reaches onLoginSuccess.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            Log.d(getLocalClassName(), "onSuccess");
            onLoginSuccess(account.getIdToken());
        } catch (ApiException e) {
            Log.e(getLocalClassName(), "onError: " + e.getStatusCode());
            // A user who closes the sign-in screen is reported as a cancel; any other status code
            // becomes an error message shown to the user.
            if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                onLoginCanceled();
            } else {
                showErrorMessage(e.getLocalizedMessage());
            }
        }
    }

    @Override
    protected void logout() {
        mSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // A failed sign-out is reported as onLogout(false), not as an error message.
                onLogout(task.isSuccessful());
            }
        });
    }

    @Override
    protected void disconnect() {
        // Not an activity-scoped listener: onInit finishes this activity right after disconnect(),
        // and the result must still reach the SDK.
        mSignInClient.revokeAccess().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                onDisconnect(task.isSuccessful());
            }
        });
    }

}
