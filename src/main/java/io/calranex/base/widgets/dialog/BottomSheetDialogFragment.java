package io.calranex.base.widgets.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Design library bottom sheet fragment whose dialog is this package's BottomSheetDialog.
 */
public class BottomSheetDialogFragment extends android.support.design.widget.BottomSheetDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), getTheme());
    }
}
