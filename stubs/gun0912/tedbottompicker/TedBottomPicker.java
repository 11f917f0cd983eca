// Stand-in for TedBottomPicker's TedBottomPicker: not served by any registry; only the members this app calls.
package gun0912.tedbottompicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a title and a grid of the most recent images on the device (newest first, at
 * most the preview count), optionally led by a camera tile (the camera app writes a new picture
 * through the app's FileProvider "<package>.provider") and a gallery tile that opens the system
 * picker. A picked image is passed to the listener as a file Uri and the sheet closes.
 */
public class TedBottomPicker extends BottomSheetDialogFragment {
    private static final String TAG = "TedBottomPicker";
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_GALLERY = 2;
    private static final int SPAN_COUNT = 3;
    private static final int GALLERY_TILE_COLOR = 0xFFE0E0E0;

    protected Builder builder;
    private File cameraImageFile;

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = dpToPx(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        if (builder.title != null) {
            TextView titleView = new TextView(context);
            TextViewCompat.setTextAppearance(titleView, android.R.style.TextAppearance_Medium);
            titleView.setPadding(padding, padding, padding, padding);
            titleView.setText(builder.title);
            root.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        recyclerView.setAdapter(new ImageAdapter(loadRecentImages(context)));
        root.addView(recyclerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            onImageSelected(toFileUri(data.getData()));
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && cameraImageFile != null
                && cameraImageFile.length() > 0) {
            onImageSelected(Uri.fromFile(cameraImageFile));
        }
    }

    private void startCamera() {
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        cameraImageFile = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", cameraImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException e) {
            cameraImageFile = null;
        }
    }

    private void onImageSelected(Uri uri) {
        builder.onImageSelectedListener.onImageSelected(uri);
        dismissAllowingStateLoss();
    }

    private List<Uri> loadRecentImages(Context context) {
        List<Uri> images = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return images;
        }
        try {
            while (images.size() < builder.previewMaxCount && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    images.add(Uri.fromFile(new File(path)));
                }
            }
        } finally {
            cursor.close();
        }
        return images;
    }

    /**
     * The file behind a content Uri from the system picker, or the Uri itself when the provider
     * does not tell.
     */
    private Uri toFileUri(Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return uri;
        }
        Cursor cursor = getContext().getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri;
        }
        try {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return Uri.fromFile(new File(cursor.getString(index)));
                }
            }
            return uri;
        } finally {
            cursor.close();
        }
    }

    private static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Uri> images;

        ImageAdapter(List<Uri> images) {
            this.images = images;
        }

        private int getGalleryTileCount() {
            return (builder.showCameraTile ? 1 : 0) + (builder.showGalleryTile ? 1 : 0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Square tiles.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            int margin = dpToPx(parent.getContext(), 1);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            imageView.setLayoutParams(params);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            if (position < getGalleryTileCount()) {
                Glide.with(TedBottomPicker.this).clear(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setBackgroundColor(GALLERY_TILE_COLOR);
                final boolean camera = builder.showCameraTile && position == 0;
                imageView.setImageResource(camera ? android.R.drawable.ic_menu_camera : android.R.drawable.ic_menu_gallery);
                imageView.setContentDescription(camera ? "Camera" : "Gallery");
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (camera) {
                            startCamera();
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_CODE_GALLERY);
                    }
                });
                return;
            }
            final Uri uri = images.get(position - getGalleryTileCount());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setContentDescription(null);
            Glide.with(TedBottomPicker.this)
                    .load(uri)
                    .apply(RequestOptions.centerCropTransform())
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageSelected(uri);
                }
            });
        }

        @Override
        public int getItemCount() {
            return getGalleryTileCount() + images.size();
        }
    }

    public static class Builder {
        private final Context context;
        private boolean showCameraTile = true;
        private boolean showGalleryTile = true;
        private int previewMaxCount = 25;
        private String title;
        private OnImageSelectedListener onImageSelectedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder showGalleryTile(boolean showGalleryTile) {
            this.showGalleryTile = showGalleryTile;
            return this;
        }

        public Builder setPreviewMaxCount(int previewMaxCount) {
            this.previewMaxCount = previewMaxCount;
            return this;
        }

        public Builder setTitle(@StringRes int titleResId) {
            this.title = context.getString(titleResId);
            return this;
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener onImageSelectedListener) {
            this.onImageSelectedListener = onImageSelectedListener;
            return this;
        }

        /**
         * This stub's create() checks nothing, unlike TedBottomPicker, whose create() throws a
         * RuntimeException when no image-selected listener has been set; here a missing listener
         * only shows up as a NullPointerException in onImageSelected once an image is picked.
         */
        public TedBottomPicker create() {
            TedBottomPicker picker = new TedBottomPicker();
            picker.builder = this;
            return picker;
        }
    }

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }
}
