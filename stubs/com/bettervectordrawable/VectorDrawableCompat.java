// Stand-in for better-vector-drawable's VectorDrawableCompat: not served by any registry; only the members this app
// calls. The framework inflates <vector> drawables itself from API 21 on (the app asks for interception only on
// API 21 to 23), so this only records which Resources and drawable ids were handed over for interception.
package com.bettervectordrawable;

import android.content.res.Resources;

public final class VectorDrawableCompat {

    private static Resources interceptedResources;
    private static int[] interceptedIds;

    private VectorDrawableCompat() {
    }

    public static synchronized void enableResourceInterceptionFor(Resources resources, int... drawableIds) {
        interceptedResources = resources;
        interceptedIds = drawableIds == null ? null : drawableIds.clone();
    }

    /**
     * True once interception was enabled for some Resources with at least one drawable id.
     */
    public static synchronized boolean isResourceInterceptionEnabled() {
        return interceptedResources != null && interceptedIds != null && interceptedIds.length > 0;
    }
}
