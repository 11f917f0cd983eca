// Stand-in for Crashlytics' com.crashlytics.android.core.CrashlyticsCore: not served by any registry; only the
// members this app calls. The crash reporting kit on its own; no crash is reported anywhere.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {
}
