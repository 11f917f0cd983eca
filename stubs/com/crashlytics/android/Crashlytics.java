// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics: not served by any registry; only the members this
// app calls. The full kit: it brings Answers with it and keeps the user's identifier and name in memory; nothing is
// sent anywhere.
package com.crashlytics.android;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.Arrays;
import java.util.Collection;

public class Crashlytics extends Kit {

    private final CrashlyticsCore core = new CrashlyticsCore();
    private final Answers answers = new Answers();
    private volatile String userIdentifier;
    private volatile String userName;

    @Override
    protected Collection<? extends Kit> getKits() {
        return Arrays.asList(core, answers);
    }

    /**
     * Throws IllegalStateException unless Fabric was set up with this kit.
     */
    public static void setUserIdentifier(String identifier) {
        getInstance().userIdentifier = identifier;
    }

    /**
     * Throws IllegalStateException unless Fabric was set up with this kit.
     */
    public static void setUserName(String name) {
        getInstance().userName = name;
    }

    private static Crashlytics getInstance() {
        Crashlytics crashlytics = Fabric.getKit(Crashlytics.class);
        if (crashlytics == null) {
            throw new IllegalStateException("Crashlytics must be set up through Fabric first");
        }
        return crashlytics;
    }
}
