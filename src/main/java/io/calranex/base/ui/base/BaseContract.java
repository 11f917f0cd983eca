/*
 * Base contracts shared by screens. The view exposes lifecycle hooks, loading indicators, failure
 * dialogs and toasts. The interactor and presenter each expose onDestroy for teardown, and the
 * presenter also triggers a token refresh.
 */
package io.calranex.base.ui.base;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;

public interface BaseContract {
    interface View {

        void afterInject();

        void afterView();

        void showLoadingView();

        void dismissLoadingView();

        void showLoadingDialog();

        void showLoadingDialog(@StringRes int messageRes);

        void dismissLoadingDialog();

        void showFailureDialog(@StringRes int messageRes);

        void showFailureDialog(@NonNull String message);

        void showFailureDialog(@StringRes int titleRes, @StringRes int messageRes, MaterialDialog.SingleButtonCallback positiveCallback);

        void showFailureDialog(String title, @NonNull String message, MaterialDialog.SingleButtonCallback positiveCallback);

        void showServerFailureDialog();

        void showToast(@StringRes int messageRes);

        void showToast(@NonNull String message);

        /**
         * Gate that the shown implementations check before showing a dialog or toast; their
         * dismiss methods ignore it.
         */
        boolean shouldShowDialogOrToast();
    }

    interface Interactor {
        void onDestroy();
    }

    interface Presenter {

        void executeRefreshToken();

        void onDestroy();
    }
}
