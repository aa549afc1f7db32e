/*
 * Shows the login provider choices and reports the overall outcome to BrideRoSDK. Each provider
 * button starts that provider's login activity for a result, using the request code RC_LOGIN. That
 * code is sent both as the request code and as an intent extra. onActivityResult stores the result
 * code in loginResult and closes the screen unless the login was canceled. Guest login reports
 * success directly and closes the screen. onDestroy reports a failure whenever loginResult is
 * still RESULT_CANCELED, so leaving the screen without a completed login counts as a failed login.
 */
package com.bridero.cmm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class LoginSelectActivity extends Activity {

    /**
     * Stays RESULT_CANCELED until a login succeeds or returns a non-canceled result.
     */
    int loginResult = RESULT_CANCELED;
    //---------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_select);

        //-----------------------------------------------------------------------------------------
        // Naver 로그인이 비활성화되어 있으면 버튼을 Layout에서 제거한다.
        //
        boolean isNaver = SystemUtil.getMetaDataBoolean("com.bridero.cmm.login.naver.enable", false);
        // The metadata defaults to false, so the Naver button is also removed when the key is
        // absent.
        if( !isNaver ) {
            View buttonNaver = findViewById(R.id.buttonLoginNaver);
            // The button is detached from its parent so the layout no longer includes it.
            ViewGroup parent = (ViewGroup) buttonNaver.getParent();
            parent.removeView(buttonNaver);
        }

    }
    //---------------------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This is the only place failure is reported; any successful path must change loginResult
        // before finish.
        if( loginResult == RESULT_CANCELED ){
            BrideRoSDK.getInstance().onLoginFailed();
        }
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 버튼 이벤트 처리
    public void onClickGoogle(View view) {
        Log.v(getLocalClassName(), "onClickGooglePlus");
        // All providers share request code RC_LOGIN, so onActivityResult treats them the same way.
        startLoginActivity(LoginGoogleActivity.class, LoginActivity.RC_LOGIN);
    }
    //---------------------------------------------------------------------------------------------
    public void onClickFacebook(View view) {
        Log.v(getLocalClassName(), "onClickFacebook");
        startLoginActivity(LoginFacebookActivity.class, LoginActivity.RC_LOGIN);
    }
    //---------------------------------------------------------------------------------------------
    public void onClickNaver(View view) {
        Log.v(getLocalClassName(), "onClickNaver");
        startLoginActivity(LoginNaverActivity.class, LoginActivity.RC_LOGIN);
    }
    //---------------------------------------------------------------------------------------------
    public void onClickGuest(View view) {
        Log.v(getLocalClassName(), "onClickGuest");
        // Guest login is reported with an empty string as the token.
        BrideRoSDK.getInstance().onLoginSuccess(BrideRoSDK.LOGIN_TYPE_GUEST, "");
        // Set before finish so onDestroy does not also report a failure.
        loginResult = RESULT_OK;
        finish();
    }
    //---------------------------------------------------------------------------------------------
    private void startLoginActivity(Class<?> activity, int requestCode){
        Intent intent = new Intent(this, activity);
        // Request Code를 지정하여 호출한다. requestCode라는 이름으로 intent에 추가하여 넘긴다.
        intent.putExtra(LoginActivity.RC_KEY_NAME, requestCode);

        startActivityForResult(intent, requestCode);
    }
    //---------------------------------------------------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes other than RC_LOGIN are ignored.
        switch (requestCode){
            case LoginActivity.RC_LOGIN:
                // Any result code other than RESULT_CANCELED is treated as finished, including
                // custom codes, and it also prevents the failure report in onDestroy.
                loginResult = resultCode;
                // A canceled provider login leaves this screen open, so the user can choose
                // another provider.
                if( resultCode != RESULT_CANCELED ){
                    finish();
                }
                break;
        }
    }
    //---------------------------------------------------------------------------------------------
}
