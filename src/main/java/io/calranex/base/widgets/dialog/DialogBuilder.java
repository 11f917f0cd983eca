/*
 * Builder that always builds the MaterialDialog but shows it only when DialogUtils.canShowDialog
 * accepts the context, logging each skipped dialog with its content.
 */
package io.calranex.base.widgets.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.afollestad.materialdialogs.MaterialDialog;

import io.calranex.base.utils.DialogUtils;
import io.calranex.base.utils.LogUtil;

public class DialogBuilder extends MaterialDialog.Builder {

    private final String TAG = getClass().getSimpleName();

    public DialogBuilder(@NonNull Context context) {
        super(context);
    }

    @Override
    @UiThread
    public MaterialDialog show() {
        MaterialDialog dialog = build();
        // The built dialog is returned even when showing is skipped, so callers get an unshown
        // instance rather than null.
        if (DialogUtils.canShowDialog(context)) {
            dialog.show();
        } else {
            LogUtil.d(TAG, "Dialog showing skipped - " + (content == null ? "null" : content.getClass().getSimpleName()) + " - " + content);
        }

        return dialog;
    }
}
