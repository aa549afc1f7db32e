/*
 * Static lifecycle hooks for the Unity activity: onCreate starts IGAWorks tracking for the current
 * activity, onResume and onPause open and close a tracking session, and onActivityResult forwards
 * results to the BrideRoSDK singleton. Callers must invoke each hook from the matching activity
 * callback, or the sessions will not pair up.
 */
package com.bridero.cmm;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.igaworks.IgawCommon;
import com.unity3d.player.UnityPlayer;

public class AppEventListener {

    public static void onCreate(Bundle savedInstanceState) {
    	// lifecycle
    	IgawCommon.startApplication(UnityPlayer.currentActivity);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }

    public static void onStart() {
    }

    public static void onRestart() {
    }

    public static void onSaveInstanceState(Bundle outState) {
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public static void onResume() {
    	// Paired with endSession in onPause, so each stretch in the foreground counts as one
    	// session.
    	IgawCommon.startSession(UnityPlayer.currentActivity);
    }

    public static void onPause() {
    	IgawCommon.endSession();
    }

    public static void onStop() {
    }

    public static void onDestroy() {
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Passes every activity result to the SDK unchanged.
    	BrideRoSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
