/*
 * Base dialog fragment that implements the shared fragment view contract. It forwards the
 * AndroidAnnotations inject and view callbacks to afterInject and afterView, and keeps the
 * attached Context for dialogs and toasts. It shows or hides an in-layout progress_wheel with an
 * animated transition. Every method that opens a loading dialog, failure dialog or toast first
 * checks shouldShowDialogOrToast, so a subclass can silence all of them with one override. The
 * failure-dialog and toast overloads funnel into the three-argument and String forms, and the
 * finishScreen methods act on the host activity.
 */
package io.calranex.base.ui.base;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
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
import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class BaseDialogFragment extends DialogFragment implements BaseDialogFragmentContract.View {

    /**
     * Built from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Assigned in onAttach and stays null until then, so the dialog and toast helpers need the
     * fragment to be attached first.
     */
    protected Context context;

    @AfterInject
    protected void initInjectBaseFragment() {
        afterInject();
    }

    @AfterViews
    protected void initViewBaseFragment() {
        afterView();
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void finishScreen() {
        // getActivity() returns null once the fragment is detached, so this needs an attached
        // fragment.
        getActivity().finish();
    }

    @Override
    public void finishScreen(int resultCode) {
        finishScreen(resultCode, null);
    }

    @Override
    public void finishScreen(int resultCode, Intent data) {
        // The result is set before finish so the calling activity receives it; finishScreen(int)
        // reaches here with null data.
        getActivity().setResult(resultCode, data);
        finishScreen();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void showLoadingView() {
        ViewGroup rootView = (ViewGroup) getView();
        // getView() is null before the view is created or after it is destroyed, and the layout
        // must contain an id of progress_wheel; either gap leads to the log branch.
        View progressWheel = rootView != null ? getView().findViewById(R.id.progress_wheel) : null;
        if (progressWheel != null) {
            // The transition is started before the visibility change so that change is animated by
            // LoadingViewTransition.
            TransitionManager.beginDelayedTransition(rootView, new LoadingViewTransition());
            progressWheel.setVisibility(View.VISIBLE);
        } else {
            LogUtil.e(TAG, "rootView not exist - can't close loading view");
        }
    }

    @Override
    public void dismissLoadingView() {
        ViewGroup rootView = (ViewGroup) getView();
        View progressWheel = rootView != null ? getView().findViewById(R.id.progress_wheel) : null;
        if (progressWheel != null) {
            // Same lookup as showLoadingView; only the target visibility, GONE, differs.
            TransitionManager.beginDelayedTransition(rootView, new LoadingViewTransition());
            progressWheel.setVisibility(View.GONE);
        } else {
            LogUtil.e(TAG, "rootView not exist - can't close loading view");
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void showLoadingDialog(@StringRes int messageRes) {
        if (!shouldShowDialogOrToast())
            return;
        // The shared DialogUtils instance owns the loading dialog, which is why
        // dismissLoadingDialog can close it without a reference.
        DialogUtils.getInstance().showLoadingDialog(context, messageRes);
    }

    @Override
    public void dismissLoadingDialog() {
        // Not gated by shouldShowDialogOrToast, so a loading dialog opened earlier can still be
        // closed after a subclass starts suppressing dialogs.
        DialogUtils.getInstance().dismissLoadingDialog();
    }

    @Override
    public void showFailureDialog(int messageRes) {
        // Resolves the text here and passes a null title and null callback to the String form.
        showFailureDialog(null, getString(messageRes), null);
    }

    @Override
    public void showFailureDialog(@NonNull String message) {
        showFailureDialog(null, message, null);
    }

    @Override
    public void showFailureDialog(int titleRes, int messageRes, MaterialDialog.SingleButtonCallback callback) {
        if (!shouldShowDialogOrToast())
            return;
        DialogUtils.showAlert(context, titleRes, messageRes, callback);
    }

    @Override
    public void showFailureDialog(String title, @NonNull String message, MaterialDialog.SingleButtonCallback callback) {
        if (!shouldShowDialogOrToast())
            return;
        DialogUtils.showAlert(context, title, message, callback);
    }

    @Override
    public void showServerFailureDialog() {
        showFailureDialog(getString(R.string.something_went_wrong_could_not_get_response));
    }

    @Override
    public void showToast(int messageRes) {
        showToast(getString(messageRes));
    }

    @Override
    public void showToast(@NonNull String message) {
        if (!shouldShowDialogOrToast())
            return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldShowDialogOrToast() {
        // The default allows everything; subclasses return false to suppress loading dialogs,
        // failure dialogs and toasts.
        return true;
    }

}
