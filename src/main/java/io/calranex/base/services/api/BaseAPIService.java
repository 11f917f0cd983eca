/*
 * Keeps one shared BaseAPIService bound to BaseAPI. The Context overloads create it on first use
 * or rebuild it on a forced update, and a rebuild also starts a fresh, empty header map.
 */
package io.calranex.base.services.api;

import android.content.Context;

/**
 * Singleton holder of the API service
 */

public class BaseAPIService extends BaseAPIService_<BaseAPIService, BaseAPI> {

    private static BaseAPIService instance;

    public static BaseAPIService getInstance(Context context, boolean isForceUpdate) {
        if (instance == null || isForceUpdate) {
            instance = new BaseAPIService(context);
        }
        return instance;
    }

    public static BaseAPIService getInstance(Context context) {
        return getInstance(context, false);
    }

    /**
     * Returns null until one of the Context overloads has run.
     */
    public static BaseAPIService getInstance() {
        return instance;
    }

    private BaseAPIService(Context context) {
        super(context, BaseAPI.class);
    }
}
