// Stand-in for the IGAWorks analytics service: each call logs its arguments under its class name.
package com.igaworks;

import android.app.Activity;
import android.util.Log;

public class IgawCommon {
    static final String TAG = "IgawCommon";

    public static void startApplication(Activity activity) {
        Log.i(TAG, "startApplication " + activity.getClass().getSimpleName());
    }

    public static void startSession(Activity activity) {
        Log.i(TAG, "startSession " + activity.getClass().getSimpleName());
    }

    public static void endSession() {
        Log.i(TAG, "endSession");
    }
}
