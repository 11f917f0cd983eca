// Stand-in for the saschpe customtabs helper's CustomTabsActivityLifecycleCallbacks: not served by any registry;
// only the members this app calls. No Custom Tabs service is warmed up here, so every callback does nothing.
package saschpe.android.customtabs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class CustomTabsActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
