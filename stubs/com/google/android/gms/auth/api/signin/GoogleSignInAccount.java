// Stand-in for Google sign-in's account: the signed-in player's ID token.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /** Null unless the options asked for an ID token. */
    public String getIdToken() {
        return idToken;
    }
}
