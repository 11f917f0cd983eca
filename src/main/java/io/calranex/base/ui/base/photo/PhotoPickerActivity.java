/*
 * Screen that obtains a photo: once storage and camera permissions are held, the presenter is
 * started, which calls back initUI to show a bottom picker. A picked image opens the photo editor
 * for a result, and the presenter turns that result into this screen's result or closes it. A
 * refused permission shows a confirm dialog that either opens the app-details settings screen or
 * closes the screen; returning from settings retries the permission check.
 */
package io.calranex.base.ui.base.photo;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import io.calranex.base.BaseApp;
import io.calranex.base.R;
import io.calranex.base.helpers.DialogHelper;
import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.ui.base.photo.edit.EditPhotoActivity_;

import javax.inject.Inject;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@EActivity(R.layout.activity_photo_picker)
@RuntimePermissions
public class PhotoPickerActivity extends BaseActivity implements PhotoPickerContract.View, PhotoPickerFragment.OnPhotoPickerListener {
    /**
     * Kept apart from REQUEST_CODE_EDIT_PHOTO (1993) so onActivityResult can tell a return from
     * settings.
     */
    private static final int REQUEST_CODE_DETAILS_SETTINGS = 100;

    @Inject
    PhotoPickerContract.Presenter presenter;

    @Extra
    boolean isFreeSize;

    @Override
    public void afterInject() {
        ((BaseApp) getApplication()).getBaseComponent().inject(this);
    }

    @Override
    public void afterView() {
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        // In the generated subclass this call passes through the permission check before reaching
        // the body below.
        startPhotoPicker();
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void startPhotoPicker() {
        presenter.onCreate(this, this);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onPermissionsDenied() {
        enableSettingPermissions();
    }

    @Override
    public void initUI() {
        // Shown as a dialog; a pick reaches onPhotoItemClicked, and closing without one reaches
        // onDismiss.
        new PhotoPickerFragment()
                .setOnPhotoPickerListener(this)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter first; it acts only on REQUEST_CODE_EDIT_PHOTO.
        presenter.handleActivityResult(requestCode, resultCode, data);

        // Returning from settings rechecks the permissions, so if they are still refused the
        // confirm dialog appears again.
        if (requestCode == REQUEST_CODE_DETAILS_SETTINGS)
            startPhotoPicker();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the closing transition is suppressed as well as the
        // opening one.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    private void enableSettingPermissions() {
        DialogHelper.showConfirmSettingPermissions(this,

                (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, REQUEST_CODE_DETAILS_SETTINGS);
                },

                (dialog, which) -> finishScreen()
        );
    }

    @Override
    public void onPhotoItemClicked(Uri uri) {
        // The editor receives the URI's path string, not the URI itself.
        openEditPhotoScreen(uri.getPath());
    }

    @Override
    public void onDismiss() {
        finishScreen();
    }

    private void openEditPhotoScreen(String path) {
        EditPhotoActivity_.intent(this)
                .path(path)
                .isFreeSize(isFreeSize)
                .startForResult(REQUEST_CODE_EDIT_PHOTO);
    }
}
