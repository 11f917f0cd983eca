/*
 * Base bottom sheet dialog fragment that implements the dialog fragment view contract the way the
 * activity base does, but acts on its own views and its host activity. AndroidAnnotations hooks
 * forward to afterInject and afterView. onAttach stores the context that the dialog and toast
 * helpers use, so those helpers need the fragment to have been attached. The finishScreen variants
 * finish the whole host activity, while dismissDialog closes only the sheet.
 */
package io.calranex.base.ui.base;

import android.content.Context;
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
import io.calranex.base.widgets.dialog.BottomSheetDialogFragment;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class BaseBottomSheetDialogFragment
        extends BottomSheetDialogFragment
        implements BaseDialogFragmentContract.View {

    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Assigned in onAttach and null until then; the DialogUtils and Toast calls below receive it
     * as is.
     */
    protected Context context;

    @AfterInject
    @SuppressWarnings("unused")
    protected void initInjectBaseFragment() {
        afterInject();
    }

    @AfterViews
    @SuppressWarnings("unused")
    protected void initViewBaseFragment() {

        afterView();
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    /**
     * Finishes the host activity, not just the sheet; getActivity returns null when the fragment
     * is detached, so call this only while attached.
     */
    @Override
    public void finishScreen() {
        getActivity().finish();
    }

    @Override
    public void finishScreen(int resultCode) {
        finishScreen(resultCode, null);
    }

    /**
     * Sets the result on the host activity before finishing it, so the activity's caller receives
     * resultCode and data.
     */
    @Override
    public void finishScreen(int resultCode, Intent data) {
        getActivity().setResult(resultCode, data);
        finishScreen();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Looks up progress_wheel inside the fragment's own view, which is null before onCreateView or
     * after the view is destroyed; in that case it only logs.
     */
    @Override
    public void showLoadingView() {
        ViewGroup rootView = (ViewGroup) getView();
        View progressWheel = null;

        if (rootView != null) {
            progressWheel = getView().findViewById(R.id.progress_wheel);
        }

        if (progressWheel != null) {
            // The transition is started on the fragment's root view so the following visibility
            // change is animated.
            TransitionManager.beginDelayedTransition(rootView, new LoadingViewTransition());
            progressWheel.setVisibility(View.VISIBLE);
        } else {
            LogUtil.e(TAG, "rootView not exist - can't close loading view");
        }
    }

    @Override
    public void dismissLoadingView() {
        ViewGroup rootView = (ViewGroup) getView();
        View progressWheel = null;

        if (rootView != null) {
            progressWheel = getView().findViewById(R.id.progress_wheel);
        }

        if (progressWheel != null) {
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

    /**
     * Uses the context stored in onAttach; nothing is shown when shouldShowDialogOrToast returns
     * false.
     */
    @Override
    public void showLoadingDialog(@StringRes int messageRes) {
        if (!shouldShowDialogOrToast())
            return;

        DialogUtils.getInstance().showLoadingDialog(context, messageRes);
    }

    /**
     * Not gated by shouldShowDialogOrToast, so a dialog shown earlier can still be closed.
     */
    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().dismissLoadingDialog();
    }

    /**
     * getString requires the fragment to be attached; the gated String overload then decides
     * whether the dialog appears.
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

    @Override
    public void showFailureDialog(@StringRes int titleRes, @StringRes int messageRes, MaterialDialog.SingleButtonCallback positiveCallback) {
        if (!shouldShowDialogOrToast())
            return;

        DialogUtils.showAlert(context, titleRes, messageRes, positiveCallback);
    }

    @Override
    public void showFailureDialog(String title, @NonNull String message, MaterialDialog.SingleButtonCallback positiveCallback) {
        if (!shouldShowDialogOrToast())
            return;

        DialogUtils.showAlert(context, title, message, positiveCallback);
    }

    @Override
    public void showServerFailureDialog() {
        // Shows the generic could-not-get-response message as an untitled failure dialog.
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

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Default allows all dialogs and toasts; override it to suppress them for this sheet.
     */
    @Override
    public boolean shouldShowDialogOrToast() {
        return true;
    }
}
