// Stand-in for Crashlytics Answers' com.crashlytics.android.answers.Answers: not served by any registry; only the
// members this app calls. Installed with the full Crashlytics kit; logged events go to the log only.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    private static final String TAG = "Answers";

    /**
     * The installed Answers kit, or null when Fabric was not set up with it.
     */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public void logCustom(CustomEvent event) {
        Log.d(TAG, "custom event: " + event);
    }
}
