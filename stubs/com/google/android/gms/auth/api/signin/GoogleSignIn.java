// Stand-in for Google sign-in: a client for the app, and the account that the sign-in screen's
// result carries. Who is signed in is kept in the app's preferences until sign-out or revoke.
// A test makes the next sign-in cancel or fail with cancelNextLogin() or failNextLogin().
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static final String EXTRA_STATUS = "status";
    static final String EXTRA_ID_TOKEN = "idToken";
    static final String PREF_SIGNED_IN = "signedIn";

    private static int nextStatus = GoogleSignInStatusCodes.SUCCESS;

    public static void cancelNextLogin() {
        nextStatus = GoogleSignInStatusCodes.SIGN_IN_CANCELLED;
    }

    public static void failNextLogin() {
        nextStatus = GoogleSignInStatusCodes.SIGN_IN_FAILED;
    }

    /** The outcome of this sign-in; the one after it succeeds again. */
    static int takeNextStatus() {
        int status = nextStatus;
        nextStatus = GoogleSignInStatusCodes.SUCCESS;
        return status;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("google-sign-in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null)
            return new Task<>(null, new ApiException(GoogleSignInStatusCodes.SIGN_IN_FAILED, "No sign-in result"));
        int status = data.getIntExtra(EXTRA_STATUS, GoogleSignInStatusCodes.SIGN_IN_FAILED);
        if (status != GoogleSignInStatusCodes.SUCCESS)
            return new Task<>(null, new ApiException(status, status == GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                    ? "Sign-in cancelled" : "Sign-in failed"));
        // The account carries only the ID token, while Google's also gives the account id and
        // email.
        return new Task<>(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID_TOKEN)), null);
    }
}
