/*
 * Facebook login provider for the LoginActivity flow. initialize starts the Facebook SDK, whose
 * ready callback calls onInit, and registers this class as the login callback. login either opens
 * the Facebook login screen asking for public_profile or refreshes an existing token. Both success
 * paths hand the token string to onLoginSuccess, and both failure paths show the error dialog.
 * disconnect revokes the app's permissions through the Graph API and logs out locally only when
 * Facebook confirms success.
 */
package com.bridero.cmm;

import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONObject;

public class LoginFacebookActivity extends LoginActivity implements FacebookCallback<LoginResult>, AccessToken.AccessTokenRefreshCallback {
    public static final String LOGIN_TYPE_NAME = "facebook";

    @Override public String getLoginTypeName() { return LOGIN_TYPE_NAME; }

    /**
     * Takes the login screen's result through onActivityResult and dispatches it to the
     * FacebookCallback methods below.
     */
    CallbackManager mCallbackManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Facebook
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initialize() {
        FacebookSdk.sdkInitialize(getApplicationContext(), new FacebookSdk.InitializeCallback() {
            @Override
            public void onInitialized() {
                onInit();
            }
        });

        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, this);
    }

    @Override
    protected void login() {
        Log.v(getLocalClassName(), "onInitializedFacebook");

        // An existing token skips the login screen; the refresh result arrives in OnTokenRefreshed
        // or OnTokenRefreshFailed.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if(accessToken == null) {
            final String[] permissions = new String[] { "public_profile" };
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(permissions));
        }
        else {
            AccessToken.refreshCurrentAccessTokenAsync(this);
        }
    }

    @Override
    protected void logout() {
        // This logout is local only, so it always reports success.
        LoginManager.getInstance().logOut();
        onLogout(true);
    }

    @Override
    protected void disconnect() {
        // A DELETE on /me/permissions revokes the app's permissions for the current user.
        GraphRequest request = GraphRequest.newDeleteObjectRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/permissions",
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse graphResponse) {
                        JSONObject result = graphResponse.getJSONObject();
                        // A null body means no JSON came back, which counts as failure; optBoolean
                        // yields false when the success field is absent.
                        if(result != null) {
                            boolean isSuccess = result.optBoolean("success");
                            if(isSuccess) {
                                LoginManager.getInstance().logOut();
                            }
                            onDisconnect(isSuccess);
                        }
                        else {
                            onDisconnect(false);
                        }
                    }
                });
        request.executeAsync();
    }

    // ===================================================
    // FacebookCallback<LoginResult>
    @Override
    public void onSuccess(LoginResult loginResult) { // 페이스북 로그인 성공 시

        Log.d(getLocalClassName(), "onSuccess");
        // Only the token string is passed on; nothing else from LoginResult is used.
        onLoginSuccess(loginResult.getAccessToken().getToken());
    }

    @Override
    public void onCancel() { // 페이스북 로그인 취소 시

        Log.v(getLocalClassName(), "onCancel");
        onLoginCanceled();
    }

    @Override
    public void onError(FacebookException exception) { // 페이스북 로그인 실패 시

        Log.e(getLocalClassName(), "onError: " + exception.toString());
        // Closing the dialog ends the activity with RESULT_ERROR through onLoginError.
        showErrorMessage(exception.getLocalizedMessage());
    }

    // ===================================================
    // AccessToken.AccessTokenRefreshCallback
    @Override
    public void OnTokenRefreshed(AccessToken accessToken) {

        Log.d(getLocalClassName(), "OnTokenRefreshed");
        onLoginSuccess(accessToken.getToken());
    }

    @Override
    public void OnTokenRefreshFailed(FacebookException exception) {

        Log.e(getLocalClassName(), "OnTokenRefreshFailed: " + exception.toString());
        // Same path as a login error: after the dialog, the activity finishes with RESULT_ERROR.
        showErrorMessage(exception.getLocalizedMessage());
    }

}
