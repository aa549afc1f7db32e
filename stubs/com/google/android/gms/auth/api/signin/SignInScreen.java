// Stand-in for Google's sign-in screen: signs the player in at once (with a new ID token when the
// options asked for one), or cancels or fails when a test asked GoogleSignIn to.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class SignInScreen extends Activity {
    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int status = GoogleSignIn.takeNextStatus();
        Intent result = new Intent().putExtra(GoogleSignIn.EXTRA_STATUS, status);
        if (status == GoogleSignInStatusCodes.SUCCESS) {
            if (getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID) != null)
                result.putExtra(GoogleSignIn.EXTRA_ID_TOKEN, UUID.randomUUID().toString());
            GoogleSignIn.prefs(this).edit().putBoolean(GoogleSignIn.PREF_SIGNED_IN, true).apply();
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
