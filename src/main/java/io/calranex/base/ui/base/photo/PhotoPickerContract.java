/*
 * Contract between the photo picker screen and its presenter: the view exposes initUI and the
 * editor request code, the presenter starts with a context and view and receives activity results.
 */
package io.calranex.base.ui.base.photo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import io.calranex.base.ui.base.BaseActivityContract;

public interface PhotoPickerContract {
    interface View extends BaseActivityContract.View {
        /**
         * Request code for the photo editor; the presenter matches results against it.
         */
        int REQUEST_CODE_EDIT_PHOTO = 1993;

        void initUI();
    }

    interface Presenter extends BaseActivityContract.Presenter {
        void onCreate(@NonNull Context context, @NonNull View view);

        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }
}
