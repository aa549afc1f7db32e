// Stand-in for Naver login's error codes: none, the player's cancel, and a server error.
package com.nhn.android.naverlogin.data;

public enum OAuthErrorCode {
    NONE("No error"),
    CLIENT_USER_CANCEL("The user cancelled the login"),
    SERVER_ERROR("The login server could not sign the user in");

    private final String desc;

    OAuthErrorCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
