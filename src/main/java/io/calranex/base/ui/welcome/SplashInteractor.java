/*
 * Runs the splash screen's background work. It sends an online request with the user token header,
 * and it starts a task that waits out the splash delay, saves cached photos whose base name passes
 * a filter, then notifies the presenter on the main thread. The callback and the task are both
 * handed to the base interactor through addCallback and addAsyncTask.
 */
package io.calranex.base.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import io.calranex.base.data.SavePhotoHelper;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseAsyncTask;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.ui.base.BaseActivityInteractor;
import io.calranex.base.utils.AppUtils;

import java.io.File;
import java.util.regex.Pattern;

public class SplashInteractor extends BaseActivityInteractor implements SplashContract.Interactor {

    @Override
    public void online() {
        BaseCallback<Void> callback = new BaseCallback<>();
        addCallback(callback);
        BaseAPIService.getInstance().addHeaderUserToken().getApi().online().enqueue(callback);
    }

    @Override
    public void saveCachePhotos(@NonNull Context context, int splashTime, @NonNull SplashContract.ActionTaskListener listener) {
        addAsyncTask((BaseAsyncTask) new BaseAsyncTask<Intent, Void, Void>() {

            @Override
            protected Void doInBackground(Intent... params) {
                if (splashTime > 0) {
                    try {
                        // Sleeping here keeps the splash up for at least splashTime ms (1000 from
                        // the presenter) plus scan time; an interrupt is only logged and scanning
                        // continues.
                        Thread.sleep(splashTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                File dir = AppUtils.getAppDataDirCache(context, true);
                for (File file : dir.listFiles()) {
                    if (file.isFile()) {
                        // Only files whose base name looks like a photo id are saved
                        String name[] = file.getName().split(Pattern.quote("."));
                        // For a file named 123e4567-e89b-12d3-a456-426614174000.jpg, the base name
                        // is 36 characters and contains hyphens, so it passes; text after the
                        // first dot is ignored.
                        if (name.length > 0 && name[0].contains("-") && name[0].length() > 32) {
                            SavePhotoHelper.getInstance().savePhoto(context, name[0]);
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                notifyDone(result);
            }

            private void notifyDone(Void object) {
                // When the task reports it is ignored, the listener is skipped, so no navigation
                // happens.
                if (isIgnored()) return;
                listener.onDone();
            }

        }.execute());
    }

}
