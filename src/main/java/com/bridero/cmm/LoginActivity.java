/*
 * Base activity for a login provider, driven by the requestCode extra. onCreate shows a progress
 * layout and calls initialize; the subclass calls onInit once its SDK is ready, and onInit then
 * runs login, logout or disconnect. The outcome methods report to the BrideRoSDK singleton where
 * needed, set the activity result and finish. Unknown or absent codes finish at once.
 */
package com.bridero.cmm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public abstract class LoginActivity extends Activity {

    public static final String RC_KEY_NAME = "requestCode";

    public static final int RC_LOGIN = 1001;
    public static final int RC_LOGOUT = 1002;
    public static final int RC_DISCONNECT = 1003;

    /**
     * RESULT_FIRST_USER is 1, so this is 2, distinct from RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_ERROR = RESULT_FIRST_USER + 1;

    /**
     * Subclasses return their provider name, which onLoginSuccess passes to the SDK.
     */
    public String getLoginTypeName() { return null; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add progress bar
        setContentView(R.layout.activity_login_progress);

        // Initialize
        initialize();
    }

    // Call by derived class after initialize() done
    protected void onInit() {
        // A missing extra gives 0, which falls to the default case.
        int requestCode = getIntent().getIntExtra(RC_KEY_NAME, 0);

        switch (requestCode) {
            case RC_LOGIN:
                login();
                break;
            case RC_LOGOUT:
                logout();
                break;
            case RC_DISCONNECT:
                disconnect();
                // falls through: the activity finishes right away
            default:
                finish();
                break;
        }
    }

    /**
     * Both the OK button and cancelling the dialog lead to onLoginError, so closing the dialog
     * either way ends the activity with RESULT_ERROR.
     */
    protected void showErrorMessage(String message) {

        new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault)
                .setTitle("Login Error")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onLoginError();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        onLoginError();
                    }
                })
                .show();
    }

    protected void onLoginSuccess(String accessTokenString) {
        BrideRoSDK.getInstance().onLoginSuccess(getLoginTypeName(), accessTokenString);

        setResult(RESULT_OK);
        finish();
    }

    /**
     * A cancel tells the SDK nothing; the caller only sees RESULT_CANCELED.
     */
    protected void onLoginCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    protected void onLoginError() {
        BrideRoSDK.getInstance().onLoginFailed();

        setResult(RESULT_ERROR);
        finish();
    }

    /**
     * No result is set here, so the caller receives the default RESULT_CANCELED.
     */
    protected void onLogout(boolean success) {
        BrideRoSDK.getInstance().onLogout(success);

        finish();
    }

    protected void onDisconnect(boolean success) {
        BrideRoSDK.getInstance().onDisconnect(success);

        finish();
    }

    protected abstract void initialize();

    protected abstract void login();

    protected abstract void logout();

    protected abstract void disconnect();

}
