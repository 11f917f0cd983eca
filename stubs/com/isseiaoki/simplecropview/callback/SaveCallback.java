// Stand-in for SimpleCropView's callback.SaveCallback: not served by any registry; only the members this app calls.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/**
 * Told on the main thread whether the cropped image was written to the save Uri.
 */
public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError();
}
