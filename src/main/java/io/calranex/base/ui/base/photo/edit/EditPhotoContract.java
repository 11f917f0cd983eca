/*
 * Contract between the crop screen and its presenter: View holds the result key and size limits
 * plus the UI operations, Presenter starts the screen, and ActionListener holds the four button
 * actions the presenter handles.
 */
package io.calranex.base.ui.base.photo.edit;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.ui.base.BaseActivityContract;

public interface EditPhotoContract {

    interface View extends BaseActivityContract.View {
        /**
         * Intent extra key under which the cropped image's stored path is returned.
         */
        String KEY_IMAGE_CROPPED = "IMAGE_CROPPED";
        /**
         * Decode bounds passed to ImageUtils for the source image.
         */
        int MAX_WIDTH = 720;
        int MAX_HEIGHT = 1280;
        /**
         * Edge of the square output, and the smallest crop frame for narrow images.
         */
        int OUTPUT_SIZE = 640;


        void initUI();

        /**
         * Rotates the image 90 degrees to the left.
         */
        void rotateImageLeft();

        /**
         * Rotates the image 90 degrees to the right.
         */
        void rotateImageRight();

        /**
         * Cropping image with callback
         */
        void cropImage();
    }

    interface Presenter extends BaseActivityContract.Presenter {
        void onCreate(@NonNull Context context, @NonNull View view);
    }

    interface ActionListener {

        void onRotateLeftClicked();

        void onRotateRightClicked();

        void onCancelClicked();

        void onDoneClicked();
    }

}
