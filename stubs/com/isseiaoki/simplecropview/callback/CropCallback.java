// Stand-in for SimpleCropView's callback.CropCallback: not served by any registry; only the members this app calls.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/**
 * Told on the main thread about the result of {@link com.isseiaoki.simplecropview.CropImageView#startCrop}.
 */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError();
}
