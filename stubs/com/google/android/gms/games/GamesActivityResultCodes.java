// Stand-in for Google Play Games: the result code a Games screen returns when the client must
// reconnect (e.g. the user signed out from inside it).
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
    public static final int RESULT_RECONNECT_REQUIRED = 10001;

    private GamesActivityResultCodes() {
    }
}
