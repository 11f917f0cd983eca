/*
 * Turns crop-screen button actions into view calls; it keeps no state beyond the view and the base
 * context.
 */
package io.calranex.base.ui.base.photo.edit;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.ui.base.BaseActivityPresenter;

public class EditPhotoPresenter extends BaseActivityPresenter
        implements EditPhotoContract.ActionListener, EditPhotoContract.Presenter  {

    private EditPhotoContract.View view;

    @Override
    public void onCreate(@NonNull Context context, @NonNull EditPhotoContract.View view) {
        this.context = context;
        this.view = view;
        view.initUI();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRotateLeftClicked() {
        view.rotateImageLeft();
    }

    @Override
    public void onRotateRightClicked() {
        view.rotateImageRight();
    }

    @Override
    public void onCancelClicked() {
        // Closes the screen without setting any result here.
        view.finishScreen();
    }

    @Override
    public void onDoneClicked() {
        view.cropImage();
    }
}
