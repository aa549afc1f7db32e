/*
 * Static entry points marked UnityCallable that pass analytics calls straight to the BrideRoSDK
 * singleton's ga methods in the same argument order; SendTiming's timeMS becomes the value
 * argument.
 */
package com.bridero.cmm;

public class GoogleAnalyticsBridge {

    @UnityCallable
    public static void SendScreen(String screenName) {
        BrideRoSDK.getInstance().gaScreen(screenName);
    }

    @UnityCallable
    public static void SendEvent(String category, String action, String label, long value) {
        BrideRoSDK.getInstance().gaEvent(category, action, label, value);
    }

    @UnityCallable
    public static void SendTiming(String category, String variable, String label, long timeMS) {
        BrideRoSDK.getInstance().gaTiming(category, variable, label, timeMS);
    }

    @UnityCallable
    public static void SendStep(String stepName) {
        BrideRoSDK.getInstance().gaStep(stepName);
    }

}
