/*
 * Runs a Naver OAuth login on behalf of the shared login activity base class. initialize
 * configures the OAuthLogin singleton from manifest metadata and the app title, then calls onInit;
 * login, logout and disconnect all go through that same singleton. login passes a LoginHandler
 * that holds this activity only weakly, and its run callback sends the outcome to onSuccess, which
 * reads the access token, or to onError, which tells a user cancel apart from other errors. Each
 * action reports back through the matching base-class callback: onLoginSuccess, onLoginCanceled,
 * showErrorMessage, onLogout or onDisconnect.
 */
package com.bridero.cmm;

import android.util.Log;

import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.nhn.android.naverlogin.data.OAuthErrorCode;

import java.lang.ref.WeakReference;

/////////////////////////////////////////////////////////////////////////////////////////////
// Naver 로그인을 수행하는 Activity.
//
public class LoginNaverActivity extends LoginActivity {
    /**
     * Returned by getLoginTypeName to identify this provider.
     */
    public static final String  LOGIN_TYPE_NAME = "naver";
    //-------------------------------------------------------------------------------------
    @Override
    public String getLoginTypeName() {
        return LOGIN_TYPE_NAME;
    }
    //-------------------------------------------------------------------------------------
    @Override
    protected void initialize() {
        // 1. 앱 이름
        String oauthClientName  = getString(R.string.app_title);

        // 2. 클라이언트 아이디
        String oauthClientId    = SystemUtil.getMetaDataString("com.bridero.cmm.login.naver.clientId");

        // 3. 클라이언트 시크릿값
        String oauthClientSecret= SystemUtil.getMetaDataString("com.bridero.cmm.login.naver.clientSecret");

        OAuthLogin oauthLogin = OAuthLogin.getInstance();
        // The singleton must be configured here before login, logout or disconnect use it.
        oauthLogin.init(this, oauthClientId, oauthClientSecret, oauthClientName);

        // Called only after init has returned, so the base class can rely on the singleton being
        // configured.
        onInit();


    }
    //-------------------------------------------------------------------------------------
    @Override
    protected void login() {
        // The result does not come back from this call; it arrives later in LoginHandler.run.
        OAuthLogin.getInstance().startOauthLoginActivity(this, new LoginHandler(this));
    }
    //-------------------------------------------------------------------------------------
    @Override
    protected void logout() {
        OAuthLogin.getInstance().logout(this);
        // The logout call returns nothing to check, so success is always reported.
        onLogout(true);
    }
    //-------------------------------------------------------------------------------------
    @Override
    protected void disconnect() {
        // Unlike logout, this call reports whether it succeeded, and that value is passed on
        // unchanged.
        boolean isSuccess = OAuthLogin.getInstance().logoutAndDeleteToken(this);
        onDisconnect(isSuccess);
    }
    //-------------------------------------------------------------------------------------
    private void onSuccess(){
        Log.d(getLocalClassName(), "onSuccess");
        // The token is read from the singleton only after the handler has reported success.
        String accessToken = OAuthLogin.getInstance().getAccessToken(this);

        onLoginSuccess(accessToken);
    }

    private void onError() {
        OAuthErrorCode errorCode = OAuthLogin.getInstance().getLastErrorCode(this);
        Log.e(getLocalClassName(), "onError: " + errorCode);

        // A user cancel goes to onLoginCanceled instead of showing an error; every other code
        // shows its description text.
        if( errorCode == OAuthErrorCode.CLIENT_USER_CANCEL ){
            onLoginCanceled();
        }else{
            showErrorMessage(errorCode.getDesc());
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////////////
    // 이 핸들러는 naver Login을 호출할 때 넘겨주는 핸들러이다.
    // run(success) 로 결과를 받는다.
    //
    private static class LoginHandler extends OAuthLoginHandler {
        /**
         * Held weakly so a pending login does not keep a finished activity in memory; if the
         * activity has been collected, run drops the result.
         */
        private final WeakReference<LoginNaverActivity> mActivity;

        public LoginHandler(LoginNaverActivity activity) {
            mActivity = new WeakReference<LoginNaverActivity>(activity);
        }

        //---------------------------------------------------------------------------------
        @Override
        public void run(boolean success) {
            LoginNaverActivity activity = mActivity.get();
            if( activity != null ) {

                if( success ) {
                    activity.onSuccess();
                } else {
                    activity.onError();
                }
            }
        }
    }
}
