// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (push service that can't be reached here); only
// the members this app calls. The token is generated locally (32 random hex digits after "local-") once per
// process and stays the same for every call in it.
package com.google.firebase.iid;

import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static volatile FirebaseInstanceId instance;

    private final String token;

    private FirebaseInstanceId(String token) {
        this.token = token;
    }

    public static FirebaseInstanceId getInstance() {
        if (instance == null) {
            synchronized (FirebaseInstanceId.class) {
                if (instance == null) {
                    instance = new FirebaseInstanceId(generateToken());
                }
            }
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    private static String generateToken() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder token = new StringBuilder("local-");
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }
}
