/*
 * Sets up the Fabric crash-reporting singleton with exactly one kit and attaches the current user
 * to crash reports. initFabricKits builds a Fabric instance and installs it by calling Fabric's
 * private static setFabric through reflection.
 */
package io.calranex.base.helpers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.calranex.base.dto.User;
import io.calranex.base.utils.LogUtil;
import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.lang.reflect.Method;

public class FabricHelper {
    private static final String TAG = FabricHelper.class.getSimpleName();

    private FabricHelper() {
    }

    public static void initFabricCrashlyticsCore(@NonNull Context context) {
        // Passes false, so only CrashlyticsCore is registered.
        initFabricKits(context, false);
    }

    public static void initFabricKits(@NonNull Context context, boolean includeCrashlytics) {
        try {
            Fabric fabric = buildFabricKits(context, includeCrashlytics);
            // Initialise fabric instance with generated Fabric object
            final Method setFabricMethod = Fabric.class.getDeclaredMethod("setFabric", Fabric.class);
            // setFabric is not public, so access has to be opened before invoke; the null receiver
            // works because the method is static.
            setFabricMethod.setAccessible(true);
            setFabricMethod.invoke(null, fabric);
        } catch (Exception e) {
            // A failure while building or invoking is only logged, and the app carries on without
            // this Fabric instance installed.
            LogUtil.e(TAG, e.getMessage());
        }
    }

    private static Fabric buildFabricKits(@NonNull Context context, boolean includeCrashlytics) {
        // true selects the full Crashlytics kit; false selects the core kit alone.
        Kit crashlyticsKit = includeCrashlytics ? new Crashlytics() : new CrashlyticsCore();
        return new Fabric.Builder(context)
            .kits(crashlyticsKit)
            .build();
    }

    public static void setUserInfo(User user) {
        try {
            // A null user throws here and is caught below, so no user details are set.
            Crashlytics.setUserIdentifier(user.getUuid());
            Crashlytics.setUserName(user.getFullName());
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }
}
