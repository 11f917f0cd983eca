/*
 * Keeps one shared service instance typed over the CrushAPI interface.
 */
package dating.services.api;

import android.content.Context;

import io.calranex.base.services.api.BaseAPIService_;

public class APIService extends BaseAPIService_<APIService, CrushAPI> {
    private static APIService instance;

    /**
     * Builds a new instance when none exists or force is true, replacing the shared one; otherwise
     * the context argument is ignored.
     */
    public static APIService getInstance(Context context, boolean force) {
        if (instance == null || force) {
            instance = new APIService(context);
        }
        return instance;
    }

    public static APIService getInstance(Context context) {
        return getInstance(context, false);
    }

    /**
     * Returns null until an overload taking a Context has run.
     */
    public static APIService getInstance() {
        return instance;
    }

    private APIService(Context context) {
        super(context, CrushAPI.class);
    }
}
