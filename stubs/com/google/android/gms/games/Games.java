// Stand-in for Google Play Games: the Games API and scope, and achievements (Play services'
// achievements screen; unlock logs "unlock <id>" under the tag "Games"). Both need a connected
// client.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    private Games() {
    }

    public static final class Achievements {
        private Achievements() {
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS").setPackage("com.google.android.gms");
        }

        /**
         * Only logs here, while Play Games records the unlock on its servers.
         */
        public static void unlock(GoogleApiClient client, String id) {
            checkConnected(client);
            Log.i("Games", "unlock " + id);
        }
    }

    private static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected())
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
