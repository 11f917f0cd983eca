/*
 * Bottom sheet dialog whose cancel can be intercepted: with a listener set, cancel() only notifies
 * it, and the real cancel happens through cancelInternal().
 */
package io.calranex.base.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

class BottomSheetDialog extends android.support.design.widget.BottomSheetDialog {

    private OnBottomSheetDialogCancelListener listener;

    public BottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public BottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public BottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
    }

    @Override
    public void cancel() {
        if (listener != null) {
            this.listener.onCancel();
        } else {
            super.cancel();
        }
    }

    /**
     * Cancels through the parent class, bypassing the listener.
     */
    public void cancelInternal() {
        super.cancel();
    }

    public void setListener(OnBottomSheetDialogCancelListener listener) {
        this.listener = listener;
    }
}
