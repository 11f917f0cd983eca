/*
 * Base activity implementing the shared view contract. AndroidAnnotations hooks forward to
 * afterInject and afterView, and the result and finish helpers all end in finishScreen. Loading,
 * failure and toast helpers delegate to DialogUtils or Toast. Each path that shows a dialog or
 * toast first checks shouldShowDialogOrToast, so a subclass can silence them by overriding it,
 * while dismissals skip that check. Loading views toggle the activity's progress_wheel view with
 * an animated transition.
 */
package io.calranex.base.ui.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.transitionseverywhere.TransitionManager;

import io.calranex.base.R;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.widgets.LoadingViewTransition;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity
public abstract class BaseActivity extends BaseAppCompatActivity implements BaseActivityContract.View {
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Runs after AndroidAnnotations injection and hands control to the subclass's afterInject.
     */
    @AfterInject
    @SuppressWarnings("unused")
    protected void initInjectBaseActivity() {
        afterInject();
    }

    /**
     * Runs once views are bound, so afterView may look up view references.
     */
    @AfterViews
    @SuppressWarnings("unused")
    protected void initViewBaseActivity() {
        afterView();
    }

    @Override
    public void setActivityResult(int resultCode) {
        setResult(resultCode);
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void finishScreen(int resultCode) {
        finishScreen(resultCode, null);
    }

    /**
     * Sets the result before finishing so the caller receives resultCode and data;
     * finishScreen(int) reaches here with null data.
     */
    @Override
    public void finishScreen(int resultCode, Intent data) {
        setResult(resultCode, data);
        finishScreen();
    }


    /**
     * Needs a view with id progress_wheel in the current layout; without one the method logs and
     * returns without changing anything.
     */
    @Override
    public void showLoadingView() {
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();
        View progressWheel = findViewById(R.id.progress_wheel);

        if (rootView == null || progressWheel == null) {
            LogUtil.e(TAG, "rootView not exist - can't show loading view");
            return;
        }

        // Begins a delayed transition before the visibility change so the change animates with
        // LoadingViewTransition.
        TransitionManager.beginDelayedTransition(rootView, new LoadingViewTransition());
        progressWheel.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void dismissLoadingView() {
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();
        View progressWheel = findViewById(R.id.progress_wheel);

        if (rootView == null || progressWheel == null) {
            LogUtil.e(TAG, "rootView not exist - can't close loading view");
            return;
        }

        TransitionManager.beginDelayedTransition(rootView, new LoadingViewTransition());
        progressWheel.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(R.string.loading);
    }

    /**
     * Shows the shared loading dialog from the DialogUtils singleton; nothing is shown when
     * shouldShowDialogOrToast returns false.
     */
    @Override
    public void showLoadingDialog(@StringRes int messageRes) {
        if (!shouldShowDialogOrToast())
            return;
        DialogUtils.getInstance().showLoadingDialog(this, messageRes);
    }

    /**
     * Skips the shouldShowDialogOrToast check, so a dialog shown earlier can still be closed.
     */
    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().dismissLoadingDialog();
    }

    /**
     * Resolves the string first, then goes through the gated String overload with no title and no
     * callback.
     */
    @Override
    public void showFailureDialog(@StringRes int messageRes) {
        showFailureDialog(
                null,
                getString(messageRes),
                null);
    }

    @Override
    public void showFailureDialog(@NonNull String message) {
        showFailureDialog(
                null,
                message,
                null);
    }

    /**
     * Resource-id variant that passes the ids straight to DialogUtils.showAlert once the gate
     * allows it.
     */
    @Override
    public void showFailureDialog(@StringRes int titleRes, @StringRes int messageRes, MaterialDialog.SingleButtonCallback positiveCallback) {
        if (!shouldShowDialogOrToast())
            return;
        DialogUtils.showAlert(this, titleRes, messageRes, positiveCallback);
    }

    @Override
    public void showFailureDialog(String title, @NonNull String message, MaterialDialog.SingleButtonCallback positiveCallback) {
        if (!shouldShowDialogOrToast())
            return;
        DialogUtils.showAlert(this, title, message, positiveCallback);
    }

    /**
     * Shows the generic could-not-get-response message as an untitled failure dialog.
     */
    @Override
    public void showServerFailureDialog() {
        showFailureDialog(getString(R.string.something_went_wrong_could_not_get_response));
    }

    @Override
    public void showToast(@StringRes int messageRes) {
        showToast(getString(messageRes));
    }

    @Override
    public void showToast(@NonNull String message) {
        if (!shouldShowDialogOrToast())
            return;

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Default lets every dialog and toast through; subclasses override it to suppress them.
     */
    @Override
    public boolean shouldShowDialogOrToast() {
        return true;
    }
}
