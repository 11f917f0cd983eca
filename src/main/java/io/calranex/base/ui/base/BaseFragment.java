/*
 * Base fragment that implements the shared view contract on top of LazyFragment. afterView runs
 * through onLazyLoad, either right after the views are set up or on first visibility when lazy
 * loading is requested. onDestroyLazy runs only if that load actually happened. Like the dialog
 * base, it keeps the attached Context, toggles a progress_wheel view with a transition, and routes
 * loading dialogs, failure dialogs and toasts through DialogUtils or Toast. Each show call is
 * gated by shouldShowDialogOrToast, and the overloads collapse into the String and three-argument
 * forms.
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

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class BaseFragment extends LazyFragment implements BaseFragmentContract.View {

    /**
     * Runtime simple class name, so subclasses get their own log tag.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Null until onAttach; the dialog and toast helpers rely on it.
     */
    protected Context context;

    @AfterInject
    protected void initInjectBaseFragment() {
        afterInject();
    }

    @Override
    protected void onLazyLoad() {
        // afterView is deferred to LazyFragment's load point instead of the @AfterViews callback
        // used by BaseDialogFragment.
        afterView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fragment that was never shown with lazyLoad set never ran afterView, so its lazy
        // teardown is skipped.
        if (isLoaded) {
            onDestroyLazy();
        }
    }

    /**
     * Empty hook; override to release what afterView set up, knowing it only runs when afterView
     * ran.
     */
    protected void onDestroyLazy() {

    }

    @Override
    public void finishScreen() {
        // Requires an attached fragment, because getActivity() is null otherwise.
        getActivity().finish();
    }

    @Override
    public void finishScreen(int resultCode) {
        finishScreen(resultCode, null);
    }

    @Override
    public void finishScreen(int resultCode, Intent data) {
        // Sets the result before finishing so the caller receives it; the single-argument form
        // passes null data.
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
        // Needs a created view containing progress_wheel; otherwise only an error is logged.
        View progressWheel = rootView != null ? getView().findViewById(R.id.progress_wheel) : null;
        if (progressWheel != null) {
            // Starts the delayed transition first so the visibility change below is animated.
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
            TransitionManager.beginDelayedTransition(rootView, new LoadingViewTransition());
            // Mirror of showLoadingView, hiding the wheel with GONE.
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
        // Goes through the shared DialogUtils instance, which also handles dismissal.
        DialogUtils.getInstance().showLoadingDialog(context, messageRes);
    }

    @Override
    public void dismissLoadingDialog() {
        // Deliberately ungated, so an open loading dialog can always be closed.
        DialogUtils.getInstance().dismissLoadingDialog();
    }

    @Override
    public void showFailureDialog(int messageRes) {
        // Resolves the string now and uses a null title and callback.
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
        // Uses the generic no-response message through the String overload, so it is gated like
        // the others.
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

    /**
     * @return true if dialog/toast should be shown, false otherwise
     */
    @Override
    public boolean shouldShowDialogOrToast() {
        return true;
    }

}
