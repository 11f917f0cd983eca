/*
 * Presenter for the photo picker: onCreate stores the context and view and tells the view to build
 * its UI, and handleActivityResult turns the editor's result into the screen's own result. An OK
 * result with data passes the IMAGE_CROPPED extra on as parcel_image_camera; any other editor
 * outcome just closes the screen.
 */
package io.calranex.base.ui.base.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import io.calranex.base.ui.base.BaseActivityPresenter;

public class PhotoPickerPresenter extends BaseActivityPresenter implements PhotoPickerContract.Presenter {
    private PhotoPickerContract.View view;

    @Override
    public void onCreate(@NonNull Context context, @NonNull PhotoPickerContract.View view) {
        this.context = context;
        this.view = view;

        this.view.initUI();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, such as the return from settings, are ignored here.
        if (requestCode == PhotoPickerContract.View.REQUEST_CODE_EDIT_PHOTO) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // If the extra is absent, getStringExtra yields null and that null is passed on as
                // the result.
                setResultIntent(Activity.RESULT_OK, data.getStringExtra("IMAGE_CROPPED"));
            } else {
                view.finishScreen();
            }
        }
    }

    @Override
    public void onDestroy() {}

    private void setResultIntent(int resultCode, String data) {
        Intent intent = new Intent();
        intent.putExtra("parcel_image_camera", data);
        view.finishScreen(resultCode, intent);
    }
}
