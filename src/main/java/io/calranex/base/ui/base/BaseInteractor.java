/*
 * Interactor base that tracks the callbacks and async tasks it starts so they can all be marked
 * ignored in onDestroy. Subclasses register work through addCallback or addAsyncTask, and
 * onDestroy flags every entry before dropping the lists.
 */
package io.calranex.base.ui.base;

import io.calranex.base.services.api.components.BaseAsyncTask;
import io.calranex.base.services.api.components.BaseCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseInteractor implements BaseContract.Interactor {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Both lists are filled only by the add methods and emptied only by onDestroy; duplicates are
     * kept as separate entries.
     */
    private List<BaseCallback> callbacks;
    private List<BaseAsyncTask> asyncTasks;

    public BaseInteractor() {
        callbacks = new ArrayList<>();
        asyncTasks = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        // Each entry is flagged through setIgnored before the lists are cleared, so everything
        // registered up to this call is marked, and the interactor keeps no references afterward.
        for (BaseCallback callback : callbacks) callback.setIgnored();
        for (BaseAsyncTask task : asyncTasks) task.setIgnored();
        callbacks.clear();
        asyncTasks.clear();
    }

    protected void addCallback(BaseCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Returns the same task so registration can be chained into starting it.
     */
    protected BaseAsyncTask addAsyncTask(BaseAsyncTask task) {
        asyncTasks.add(task);
        return task;
    }

}
