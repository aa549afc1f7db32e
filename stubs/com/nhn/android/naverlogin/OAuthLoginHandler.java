// Stand-in for Naver login's result handler: OAuthLogin sends it the outcome, which arrives in
// run(success) on the main thread.
package com.nhn.android.naverlogin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class OAuthLoginHandler extends Handler {
    public OAuthLoginHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message message) {
        run(message.what == 1);
    }

    public abstract void run(boolean success);
}
