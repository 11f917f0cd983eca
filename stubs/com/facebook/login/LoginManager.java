// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (sign-in service that can't be reached here); only
// the members this app calls. Signing in always succeeds, locally, as the identity these settings give:
//   fb.id        (default 100000000000001)
//   fb.name      (default Local User)
//   fb.email     (default local.user@example.com)
//   fb.birthday  (default 01/01/1990, MM/DD/YYYY)
// read from Java system properties, else from the app's asset fb.properties, else the defaults. The access token
// is a generated string "fbstandin.<identity>.<nonce>": <identity> is the identity as JSON (keys id, name, email,
// birthday) in unpadded URL-safe Base64, so the app's backend can tell who signed in; <nonce> is 32 random hex
// digits. The result reaches the registered callback on the main thread, every requested permission granted.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class LoginManager {

    private static final String PROPERTIES_ASSET = "fb.properties";
    private static final String TOKEN_PREFIX = "fbstandin.";

    private static volatile LoginManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Ends the session: a sign-in whose result has not been delivered yet is dropped.
     */
    public void logOut() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The callback receives the results of later sign-ins. No result passes through callbackManager, since the
     * local sign-in opens no activity.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        JSONObject identity = new JSONObject(readIdentity());
        final AccessToken accessToken = new AccessToken(newToken(identity), identity);
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
    }

    private static Map<String, String> readIdentity() {
        Properties file = new Properties();
        Context context = FacebookSdk.getApplicationContext();
        if (context != null) {
            InputStream in = null;
            try {
                in = context.getAssets().open(PROPERTIES_ASSET);
                file.load(in);
            } catch (IOException e) {
                // no such asset: system properties and defaults only
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                        // nothing left to read
                    }
                }
            }
        }
        Map<String, String> identity = new LinkedHashMap<>();
        identity.put("id", setting(file, "fb.id", "100000000000001"));
        identity.put("name", setting(file, "fb.name", "Local User"));
        identity.put("email", setting(file, "fb.email", "local.user@example.com"));
        identity.put("birthday", setting(file, "fb.birthday", "01/01/1990"));
        return identity;
    }

    private static String setting(Properties file, String key, String defaultValue) {
        return System.getProperty(key, file.getProperty(key, defaultValue));
    }

    private String newToken(JSONObject identity) {
        String encodedIdentity = Base64.encodeToString(identity.toString().getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        StringBuilder hex = new StringBuilder();
        for (byte b : nonce) {
            hex.append(String.format("%02x", b));
        }
        return TOKEN_PREFIX + encodedIdentity + "." + hex;
    }
}
