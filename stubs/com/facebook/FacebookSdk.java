// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (sign-in service that can't be reached here); only the
// members this app calls. Keeps the application context, from which the login stand-in reads the optional asset
// fb.properties (see com.facebook.login.LoginManager).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Null until sdkInitialize has run.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
