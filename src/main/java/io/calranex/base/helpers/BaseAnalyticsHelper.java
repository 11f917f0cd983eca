/*
 * Keeps one lazily created shared tracker; the private constructor blocks other instances.
 */
package io.calranex.base.helpers;

public class BaseAnalyticsHelper extends BaseAnalyticsHelper_ {
    private static BaseAnalyticsHelper instance;

    public static BaseAnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new BaseAnalyticsHelper();
        }
        return instance;
    }

    private BaseAnalyticsHelper() {
    }

}
