// Stand-in for the Unity engine's player activity, doing the engine's part only: it becomes
// UnityPlayer.currentActivity and forwards its lifecycle and activity results to the plug-in.
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bridero.cmm.AppEventListener;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        AppEventListener.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventListener.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventListener.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppEventListener.onActivityResult(requestCode, resultCode, data);
    }
}
