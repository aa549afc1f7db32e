// Stand-in for Facebook's login screen: logs the player in at once with a new token, or cancels or
// fails when a test asked LoginManager to.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class LoginScreen extends Activity {
    static final String EXTRA_TOKEN = "token";
    static final String EXTRA_ERROR = "error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String outcome = LoginManager.takeNextOutcome();
        if (LoginManager.OUTCOME_CANCEL.equals(outcome))
            setResult(RESULT_CANCELED);
        else if (LoginManager.OUTCOME_ERROR.equals(outcome))
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_ERROR, "Login failed"));
        else
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, UUID.randomUUID().toString()));
        finish();
    }
}
