/*
 * Checks whether Google Play services can be used on this device, and returns true only when the
 * availability check reports SUCCESS.
 */
package com.bridero.cmm;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleUtil {
    static final String TAG = "GoogleUtil";

    public static boolean checkPlayServices(Activity context) {
        boolean isEnabledPlayServices = false;

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                // Still returns false when a fix is offered. The dialog uses request code 0, so
                // the caller has to check again later.
                apiAvailability.getErrorDialog(context, resultCode, 0).show();
            } else {
                // Errors the user cannot resolve are only logged.
                Log.i(TAG, "This device is not supported google play services.");
            }
        } else {
            isEnabledPlayServices = true;
        }

        return isEnabledPlayServices;
    }
}
