// Stand-in for the Facebook SDK's com.facebook.AccessToken (sign-in service that can't be reached here); only the
// members this app calls. Made by com.facebook.login.LoginManager at sign-in: the generated token string the app
// sends to its backend, and the identity it stands for, which GraphRequest answers from.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {

    private final String token;
    private final JSONObject identity;

    public AccessToken(String token, JSONObject identity) {
        this.token = token;
        this.identity = identity;
    }

    public String getToken() {
        return token;
    }

    JSONObject getIdentity() {
        return identity;
    }
}
