// Stand-in for the Firebase push service: one token for this install, made on first use.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never null here, while Firebase gives null until a token exists.
     */
    public String getToken() {
        return token;
    }
}
