/*
 * Shows a local image in a crop view, lets the user rotate it, and returns the cropped result to
 * the caller. The activity is the view half of a presenter pair: once views are bound, afterView
 * hands itself to the presenter, which calls back initUI. The presenter is bound as the layout's
 * listener, handles the rotate, cancel and done actions, and calls back rotateImageLeft,
 * rotateImageRight or cropImage. A successful crop is stored through ImageUtils, and the screen
 * finishes with RESULT_OK and the stored path under KEY_IMAGE_CROPPED.
 */
package io.calranex.base.ui.base.photo.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import io.calranex.base.BR;
import io.calranex.base.BaseApp;
import io.calranex.base.R;
import io.calranex.base.databinding.ActivityEditPhotoBinding;
import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.utils.ImageUtils;

import java.io.File;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Photo crop
 */
@EActivity(R.layout.activity_edit_photo)
@DataBound
public class EditPhotoActivity extends BaseActivity implements EditPhotoContract.View {

    @BindingObject
    ActivityEditPhotoBinding binding;

    @Inject
    EditPhotoContract.Presenter presenter;

    @Extra
    String path;

    @Extra
    boolean isFreeSize;

    /**
     * Fills presenter from the app's Dagger component; it must run before afterView, which calls
     * the presenter.
     */
    @Override
    public void afterInject() {
        ((BaseApp) getApplication()).getBaseComponent().inject(this);
    }

    @Override
    public void afterView() {
        presenter.onCreate(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void initUI() {
        // With an empty or null path the crop view gets no image, but the crop mode and listener
        // below are still set.
        if (!TextUtils.isEmpty(path)) {
            // Passes the 720 by 1280 bounds from the contract to ImageUtils; a null result skips
            // both the image and the frame setup.
            Bitmap bitmap = ImageUtils.decodeBitmapSizeFromPath(path, EditPhotoContract.View.MAX_WIDTH,
                    EditPhotoContract.View.MAX_HEIGHT);

            if (bitmap != null) {
                binding.ivPhoto.setImageBitmap(bitmap);

                // Minimum crop frame: a bitmap at most 640 wide gets 640, otherwise its shorter
                // side, e.g. 720 by 1280 gives 720 and 1280 by 720 also gives 720.
                if (bitmap.getWidth() <= EditPhotoContract.View.OUTPUT_SIZE) {
                    binding.ivPhoto.setMinFrameSizeInPx(EditPhotoContract.View.OUTPUT_SIZE);
                } else {
                    if (bitmap.getWidth() < bitmap.getHeight()) {
                        binding.ivPhoto.setMinFrameSizeInPx(bitmap.getWidth());
                    } else {
                        binding.ivPhoto.setMinFrameSizeInPx(bitmap.getHeight());
                    }
                }
            }
        }

        if (isFreeSize) {
            binding.ivPhoto.setCropMode(CropImageView.CropMode.FREE);
        } else {
            // Square mode fixes the output at 640 by 640; free mode leaves the output size unset
            // here.
            binding.ivPhoto.setCropMode(CropImageView.CropMode.SQUARE); // set CropMode
            binding.ivPhoto.setOutputWidth(EditPhotoContract.View.OUTPUT_SIZE);
            binding.ivPhoto.setOutputHeight(EditPhotoContract.View.OUTPUT_SIZE);
        }

        // Exposes the presenter to the layout as its listener variable, and executePendingBindings
        // applies it now rather than on the next frame.
        binding.setVariable(BR.listener, presenter);
        binding.executePendingBindings();
    }

    @Override
    public void rotateImageLeft() {
        binding.ivPhoto.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
    }

    @Override
    public void rotateImageRight() {
        binding.ivPhoto.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }

    @Override
    public void cropImage() {
        binding.ivPhoto.startCrop(createSaveUri(), new CropCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // On a successful crop the bitmap is stored and its path returned to the caller;
                // on failure only a toast shows and the screen stays open.
                String imagePath = ImageUtils.storeImage(EditPhotoActivity.this, bitmap, "");
                Intent data = new Intent();
                data.putExtra(EditPhotoContract.View.KEY_IMAGE_CROPPED, imagePath);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onError() {
                showToast(R.string.something_went_wrong_try_it_later);
            }
        }, new SaveCallback() {
            @Override
            public void onSuccess(Uri outputUri) {

            }

            @Override
            public void onError() {

            }
        });
    }

    private Uri createSaveUri(){
        return Uri.fromFile(new File(getCacheDir(), ""));
    }

}
