// Stand-in for Google sign-in's client: the intent of the stand-in sign-in screen, sign-out, and
// revoking access, which fails when no one is signed in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInScreen.class)
                .putExtra(SignInScreen.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
    }

    public Task<Void> signOut() {
        GoogleSignIn.prefs(activity).edit().remove(GoogleSignIn.PREF_SIGNED_IN).apply();
        return new Task<>(null, null);
    }

    public Task<Void> revokeAccess() {
        if (!GoogleSignIn.prefs(activity).getBoolean(GoogleSignIn.PREF_SIGNED_IN, false))
            return new Task<>(null, new ApiException(GoogleSignInStatusCodes.SIGN_IN_REQUIRED, "Not signed in"));
        return signOut();
    }
}
