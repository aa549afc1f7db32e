// Stand-in for Google sign-in's status codes: the outcomes that the stand-in sign-in screen gives.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInStatusCodes {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;
}
