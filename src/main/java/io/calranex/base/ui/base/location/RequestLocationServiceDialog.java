/*
 * Dialog asking the user to make location usable, with two cases chosen by the permissionDenied
 * argument: the app-details settings screen when the permission was denied, the system location
 * settings otherwise. Pressing the button clears canceling and opens that screen for a result.
 * When either request code returns, the listener hears onRequested and the dialog closes. A
 * dismissal while canceling is still true, such as back or a touch outside, reports onCancel
 * instead. Neither callback fires unless setListener was called first.
 */
package io.calranex.base.ui.base.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;

import io.calranex.base.BaseForeground;
import io.calranex.base.BaseResourceHelper;
import io.calranex.base.R;
import io.calranex.base.databinding.DialogEnableLocationBinding;
import io.calranex.base.ui.base.BaseDialogFragment;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@DataBound
@EFragment(R.layout.dialog_enable_location)
public class RequestLocationServiceDialog extends BaseDialogFragment {
    /**
     * The two codes let onActivityResult recognise a return from the settings screen this dialog
     * opened.
     */
    private final int REQUEST_CODE_PERMISSION_SETTING = 101;
    private final int REQUEST_CODE_LOCATION_SETTING = 102;

    @FragmentArg
    boolean permissionDenied;
    @BindingObject
    DialogEnableLocationBinding binding;

    private RequestLocationServiceContract.ActionCallback listener;
    /**
     * Starts true so any dismissal counts as a cancel; only the enable button clears it, so the
     * dismissal that follows a return from settings does not also report onCancel.
     */
    private boolean canceling = true;

    public RequestLocationServiceDialog() {}

    @Override
    public void afterView() {
        // Drops the window title and clears the window background so only the inflated layout is
        // drawn.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initUI();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null && canceling) {
            listener.onCancel();
        }
    }

    @Override
    public void afterInject() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The result code is ignored: returning from either screen counts as requested whether
            // or not the user changed anything.
            case REQUEST_CODE_PERMISSION_SETTING:
            case REQUEST_CODE_LOCATION_SETTING:
                if (listener != null)
                    listener.onRequested();
                dismissDialog();
                break;
            default:
                break;
        }
    }

    @Click(R.id.bt_enable)
    void onEnableClicked() {
        canceling = false;
        // Cleared before another activity is brought to the front.
        BaseForeground.allowDisconnectXMPP = false;
        if (permissionDenied) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the app-details screen at this app, where the denied
            // permission can be granted.
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, REQUEST_CODE_PERMISSION_SETTING);
        } else {
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_LOCATION_SETTING);
        }
    }

    public RequestLocationServiceDialog setListener(RequestLocationServiceContract.ActionCallback listener) {
        this.listener = listener;
        return this;
    }

    private void initUI() {
        // Each of the four views picks between two resources on permissionDenied; the message is
        // formatted with the app name taken from BaseResourceHelper.
        binding.content.ivIcon.setImageResource(permissionDenied ? BaseResourceHelper.getInstance().getIconRequestLocation() : BaseResourceHelper.getInstance().getIconEnableLocation());
        binding.content.tvTitle.setText(permissionDenied ? R.string.message_request_permission_location_title : R.string.message_enable_location_title);
        binding.content.tvMessage.setText(context.getString(permissionDenied ? R.string.message_request_permission_location : R.string.message_enable_location, context.getString(BaseResourceHelper.getInstance().getAppName())));
        binding.content.btEnable.setText(permissionDenied ? R.string.message_request_permission_location_action : R.string.message_enable_location_action);
    }
}
