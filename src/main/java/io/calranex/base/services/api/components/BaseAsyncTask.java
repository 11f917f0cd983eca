/*
 * Base AsyncTask with a one-way ignored flag: setIgnored marks the task, and isIgnored reports it
 * and logs each check that finds it set.
 */
package io.calranex.base.services.api.components;

import android.os.AsyncTask;

import io.calranex.base.utils.LogUtil;

public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private final String TAG = this.getClass().getName();
    private boolean ignored = false;

    public boolean isIgnored() {
        if(ignored)
            LogUtil.i(TAG, "Ignored");

        return ignored;
    }

    public void setIgnored() {
        ignored = true;
    }
}
