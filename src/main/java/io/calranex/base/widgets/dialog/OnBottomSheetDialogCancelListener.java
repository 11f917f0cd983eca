/*
 * Callback that BottomSheetDialog.cancel() invokes instead of cancelling the dialog.
 */
package io.calranex.base.widgets.dialog;

public interface OnBottomSheetDialogCancelListener {
    void onCancel();
}
