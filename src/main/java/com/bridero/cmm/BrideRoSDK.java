/*
 * Base native SDK driven from Unity. It holds a single static instance, stores the chosen login
 * provider in the app's default shared preferences, and reports outcomes as named messages to the
 * Unity object BrideRoSDK. Login, logout and account deletion either finish at once for guests or
 * open a provider activity chosen from the stored login type. The public onLoginSuccess,
 * onLoginFailed, onLogout and onDisconnect methods turn outcomes into Unity messages. Subclasses
 * must assign the instance and implement the purchase and store-page methods, and init must run
 * before anything reads the login type.
 */
package com.bridero.cmm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;

/**
 * Android SDK base implementation
 */
public abstract class BrideRoSDK extends GoogleAnalyticsBase {

	/**
	 * Name of the Unity game object that receives every message sent from this package; the Unity
	 * side must use the same name.
	 */
	protected static final String UNITY_OBJECT = "BrideRoSDK";
	/**
	 * Stays null until a subclass assigns it, as SbbChannelSDK.CreateInstance does.
	 */
	protected static BrideRoSDK instance = null;
	protected static final String TAG = "BrideRoSDK";

	/**
	 * Stored login type that marks a guest session; guest sessions never open a provider activity.
	 */
	static final String LOGIN_TYPE_GUEST = "guest";
	static final String PREF_LOGIN_TYPE = "LoginType";
	/**
	 * Error codes sent to Unity: 1 is used for a failed invite, 2 for a failed login.
	 */
	static final int ERROR_UNKNOWN = 1;
	static final int ERROR_CANCELLED = 2;


	public static BrideRoSDK getInstance() {
		return instance;
	}


	// shared preferences
	protected SharedPreferences sharedPref;
	/**
	 * User id from the last successful loginResult; set to null by a successful logout or account
	 * deletion.
	 */
	protected String authUID;


	/**
	 * Protected so that only a subclass can create the singleton.
	 */
	protected BrideRoSDK() {
	}


	//============================================================
	// 초기화
	//============================================================

	// 설정 초기화
	@Override
	public void init() {
		// The preferences are bound to the current Unity activity here, so getLoginType and
		// setLoginType fail with a null reference if called before init.
		super.init();

		// shared preferences
		sharedPref = PreferenceManager.getDefaultSharedPreferences(
			UnityPlayer.currentActivity);
	}




	//============================================================
	// 계정 처리
	//============================================================

	// 계정 로그인 시작
	public void loginStart(boolean forceGuest) {
		// Example: if forceGuest is false and the stored type is "guest", this branch is still
		// taken. If nothing is stored, getLoginType returns "", and startLoginActivity falls back
		// to the selection screen.
		if (forceGuest || isLoginGuest()) {
			onLoginSuccess(LOGIN_TYPE_GUEST, "");
		} else {
			startLoginActivity(getLoginType(), LoginActivity.RC_LOGIN);
		}
	}

	// 계정 로그인 결과
	public void loginResult(boolean result, String loginType, String authUID) {
		// A false result removes the stored type, so the next loginStart opens the selection
		// screen instead of a specific provider.
		if (result) {
			this.authUID = authUID;
			setLoginType(loginType);
			gaEventLogin(loginType, authUID);
		}
		else {
			setLoginType(null);
		}
	}

	// 계정 로그인 완료
	public void loginFinish() {
	}

	// 로그아웃
	public void logout() {
		// 게스트 처리용...
		if (isLoginGuest())
			onLogout(true);
		else
			startLoginActivity(getLoginType(), LoginActivity.RC_LOGOUT);
	}

	// 캐릭터 정보 설정
	public void setAccountInfo(int level, int vip) {
		// Nothing is stored here; the values go only to the analytics base.
		gaAccountInfo(level, vip);
	}

	// 계정 삭제
	public void deleteAccount() {
		// Guests have no provider account to disconnect, so for them no OnDeleteAccount message is
		// sent at all.
		if (!isLoginGuest())
			startLoginActivity(getLoginType(), LoginActivity.RC_DISCONNECT);
	}

	// 푸시 알림을 활성/비활성 상태로 전환
	public void setPushEnabled(boolean enabled) {
		// If this check fails, Unity gets no OnPushToken message for either enable or disable.
		if (GoogleUtil.checkPlayServices(UnityPlayer.currentActivity)) {
			if (enabled) {
				// getToken may return null when no token has been issued yet. In that case
				// enabling neither subscribes to the topics nor messages Unity.
				String refreshedToken = FirebaseInstanceId.getInstance().getToken();
				if (refreshedToken != null) {
					Log.d(TAG, "Push Token: " + refreshedToken);

					FirebaseMessaging.getInstance().subscribeToTopic("all");
					FirebaseMessaging.getInstance().subscribeToTopic("android");

					new UnityMessage(UNITY_OBJECT, "OnPushToken")
						.put("pushToken", refreshedToken)
						.send();
				}
			} else {
				FirebaseMessaging.getInstance().unsubscribeFromTopic("all");
				FirebaseMessaging.getInstance().unsubscribeFromTopic("android");

				// An empty pushToken is how Unity learns that push has been turned off.
				new UnityMessage(UNITY_OBJECT, "OnPushToken")
					.put("pushToken", "")
					.send();
			}
		}
	}




	//============================================================
	// 로그인 액티비티 및 결과 처리
	//============================================================

	// 로그인 액티비티 열기
	private void startLoginActivity(String loginType, int requestCode) {
		// The selection screen is the default, used when the stored type is empty or matches none
		// of the three provider names.
		Class<?> cls = LoginSelectActivity.class;

		if (LoginGoogleActivity.LOGIN_TYPE_NAME.equals(loginType)) {
			cls = LoginGoogleActivity.class;
		} else if (LoginFacebookActivity.LOGIN_TYPE_NAME.equals(loginType)) {
			cls = LoginFacebookActivity.class;
		} else if (LoginNaverActivity.LOGIN_TYPE_NAME.equals(loginType)) {
			cls = LoginNaverActivity.class;
		}

		Intent intent = new Intent(UnityPlayer.currentActivity, cls);
		// The request code rides along as an extra under RC_KEY_NAME. Because the activity is
		// started with startActivity rather than for a result, no result for it comes back through
		// onActivityResult.
		intent.putExtra(LoginActivity.RC_KEY_NAME, requestCode);
		UnityPlayer.currentActivity.startActivity(intent);
	}


	// 액티비티 결과를 GameCenter로 전달
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The store subclass overrides this so billing results are also handled.
		GameCenter.getInstance().handleActivityResult(requestCode, resultCode, data);
	}


	// 성공적인 로그인 처리
	public void onLoginSuccess(String loginType, String accessToken) {
		// userId is always empty, and accessToken is empty for guest logins.
		new UnityMessage(UNITY_OBJECT, "OnLogin")
			.put("result", true)
			.put("loginType", loginType)
			.put("userId", "")
			.put("accessToken", accessToken)
			.send();
	}


	// 실패한 로그인 처리
	public void onLoginFailed() {
		// Every login failure is reported as cancelled (code 2), with an empty description.
		new UnityMessage(UNITY_OBJECT, "OnLogin")
			.put("result", false)
			.put("errorCode", ERROR_CANCELLED)
			.put("errorDesc", "")
			.send();
	}


	// 로그아웃 완료 처리
	public void onLogout(boolean result) {
		// On success the stored type is removed before the message is built, so OnLogout carries
		// an empty loginType. On failure it carries the type that is still stored.
		if (result) {
			this.authUID = null;
			setLoginType(null);

			gaEventLogout();
		}

		new UnityMessage(UNITY_OBJECT, "OnLogout")
			.put("result", result)
			.put("loginType", getLoginType())
			.send();
	}


	// 계정 삭제 완료 처리
	public void onDisconnect(boolean result) {
		// errorCode is 0 for both outcomes; only result tells them apart.
		if (result) {
			this.authUID = null;
			setLoginType(null);

			gaEventLogout();
		}

		new UnityMessage(UNITY_OBJECT, "OnDeleteAccount")
			.put("result", result)
			.put("errorCode", 0)
			.send();
	}




	//============================================================
	// 사용자 정보 처리
	//============================================================

	// 로그인 유형 확인
	protected String getLoginType() {
		// Returns an empty string when nothing is stored, which matches neither guest nor any
		// provider name.
		return sharedPref.getString(PREF_LOGIN_TYPE, "");
	}


	// 로그인 유형 설정
	protected void setLoginType(String loginType) {
		// null removes the key instead of storing a value. apply writes in the background, but
		// later reads through sharedPref already see the change.
		if (loginType != null) {
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putString(PREF_LOGIN_TYPE, loginType);
			editor.apply();
		}
		else {
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.remove(PREF_LOGIN_TYPE);
			editor.apply();
		}
	}


	// 게스트 확인
	private boolean isLoginGuest() {
		return LOGIN_TYPE_GUEST.equals(getLoginType());
	}




	//============================================================
	// 결제 처리 인터페이스
	//============================================================

	// 미지급 결제 확인
	public abstract void checkUnconsumed();


	// 요청 확정
	public abstract void requestConsume(String purchaseId, String payload);


	// 구매 목록 요청
	public abstract void requestGoodsList(String jsonString);


	// 결제창
	public abstract void cashierDesk(String goodsID, String payload);




	//============================================================
	// 앱스토어 및 친구 기능
	//============================================================

	/** 앱스토어 상세 페이지 열기 */
	public abstract void openAppStoreDetail();


	/** 개발사 페이지 열기 */
	public abstract void openAppStoreDeveloper(String developerPageAddress);


	/** 사용자 정보 요청 */
	public void requestUserProfile() {
	}


	/** APP을 설치하지 않은 친구목록 요청 */
	public void requestInvitableFriends(boolean first, int limit) {
		// Placeholder answer: an empty invitable list with totalCount 0 and hasNext false.
		new UnityMessage(UNITY_OBJECT, "OnFriendList")
			.put("listType", "invitable")
			.put("friendList", new JSONArray())
			.put("totalCount", 0)
			.put("hasNext", false)
			.send();
	}


	/** APP을 설치한 친구목록 요청 */
	public void requestRegisteredFriends(boolean first, int limit) {
		// Same placeholder as the invitable list, but with listType set to registered.
		new UnityMessage(UNITY_OBJECT, "OnFriendList")
			.put("listType", "registered")
			.put("friendList", new JSONArray())
			.put("totalCount", 0)
			.put("hasNext", false)
			.send();
	}


	/** 초대 메시지 보내기 */
	public void sendInviteMessage(String friendUuid, String templateId) {
		// friendUuid and templateId are ignored; the result is always false with ERROR_UNKNOWN.
		new UnityMessage(UNITY_OBJECT, "OnInviteMessageResult")
			.put("result", false)
			.put("errorCode", ERROR_UNKNOWN)
			.send();
	}
}
