/*
 * Declares the splash screen's view, presenter and interactor roles, plus a one-shot callback the
 * interactor fires when its background work finishes.
 */
package io.calranex.base.ui.welcome;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.notification.Notification;
import io.calranex.base.ui.base.BaseActivityContract;

public interface SplashContract {

    interface View extends BaseActivityContract.View {

        /**
         * Splash delay in milliseconds; the presenter passes it to saveCachePhotos, which sleeps
         * that long before scanning.
         */
        int TIME_DELAY = 1000;

    }

    interface Presenter extends BaseActivityContract.Presenter {

        void onCreate(@NonNull View view, @NonNull Context context, @NonNull Notification notification);

    }

    interface Interactor extends BaseActivityContract.Interactor {

        void online();
        void saveCachePhotos(@NonNull Context context, int splashTime, @NonNull SplashContract.ActionTaskListener listener);

    }

    interface ActionTaskListener {

        void onDone();

    }
}
