// Stand-in for the IGAWorks Adbrix analytics service: each call logs its arguments under its
// class name.
package com.igaworks.adbrix;

import android.util.Log;

import com.igaworks.adbrix.interfaces.ADBrixInterface;

public class IgawAdbrix {
    static final String TAG = "IgawAdbrix";

    public static void retention(String activityName) {
        Log.i(TAG, "retention " + activityName);
    }

    public static void firstTimeExperience(String activityName) {
        Log.i(TAG, "firstTimeExperience " + activityName);
    }

    public static void buy(String productName) {
        Log.i(TAG, "buy " + productName);
    }

    public static void setCustomCohort(ADBrixInterface.CohortVariable variable, String cohort) {
        Log.i(TAG, "setCustomCohort " + variable + " " + cohort);
    }
}
