/*
 * Bottom-sheet picker, configured in onCreate, that reports a chosen image URI to its listener
 * and, when closed without a pick, reports a dismissal instead.
 */
package io.calranex.base.ui.base.photo;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import gun0912.tedbottompicker.TedBottomPicker;

import io.calranex.base.R;

public class PhotoPickerFragment extends TedBottomPicker {

    private OnPhotoPickerListener onPhotoPickerListener;
    private boolean hasData = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The builder is assigned before super.onCreate, with the gallery tile hidden and no limit
        // on preview count.
        builder = new Builder(getActivity())
                .showGalleryTile(false)
                .setPreviewMaxCount(Integer.MAX_VALUE)
                .setTitle(R.string.choose_photo_gallery_title)
                .setOnImageSelectedListener(new OnImageSelectedListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        if (onPhotoPickerListener != null) {
                            // hasData is set only when a listener exists, so without one every
                            // later dismissal stays silent anyway.
                            hasData = true;
                            onPhotoPickerListener.onPhotoItemClicked(uri);
                        }
                    }
                });

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (onPhotoPickerListener != null) {
            // A pick sets hasData, so the dismissal that follows it does not also report
            // onDismiss, which in PhotoPickerActivity would finish the screen.
            if (!hasData) {
                onPhotoPickerListener.onDismiss();
            }
        }
    }

    public PhotoPickerFragment setOnPhotoPickerListener(OnPhotoPickerListener value) {
        this.onPhotoPickerListener = value;
        return this;
    }

    public interface OnPhotoPickerListener {
        void onPhotoItemClicked(Uri uri);
        void onDismiss();
    }
}
