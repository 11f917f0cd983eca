/*
 * Decodes image files downsampled toward a target size and corrected for EXIF rotation. It also
 * saves bitmaps as JPEG files in the app's public photos folder, builds timestamped media file
 * paths and centre-crops bitmaps to squares. decodeBitmapSizeFromPath first reads only the bounds,
 * then picks a sample size, decodes the pixels and passes the result to rotationImageIfWrong.
 * Storage locations come from AppUtils.
 */
package io.calranex.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ImageUtils {

    public static final String TAG = "ImageUtils";
    /**
     * Type codes accepted by getOutputMediaFile; any other value yields null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    public static final int MEDIA_TYPE_NORMAL = 3;

    public static Bitmap decodeBitmapSizeFromPath(String filePath, int desireW, int desireH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and has no alpha, which halves memory compared with
        // ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;

        Bitmap scaledBitmap;

        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(filePath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;

            // The sample size is the larger integer ratio: a 4000x3000 file with a desired
            // 1000x1000 gives ratios 4 and 3, so inSampleSize is 4. The decoder may round this
            // down to a power of two. A desired size of 0 throws ArithmeticException, which is
            // caught below.
            if (actualHeight > desireH || actualWidth > desireW) {
                int widthRatio = actualWidth / desireW;
                int heightRatio = actualHeight / desireH;
                options.inSampleSize = Math.max(widthRatio, heightRatio);

            }

            // Must be cleared before the second decode, or it would read bounds again and return
            // no bitmap.
            options.inJustDecodeBounds = false;

            scaledBitmap = BitmapFactory.decodeFile(filePath, options);
            scaledBitmap = rotationImageIfWrong(scaledBitmap, filePath);

        } catch (Exception e) {
            // Any failure, including one during rotation, makes the method return null.
            e.printStackTrace();
            scaledBitmap = null;
        }
        return scaledBitmap;
    }

    /**
     * Reads the EXIF orientation tag and rotates for the 90, 180 and 270 values. Every other
     * value, mirrored ones included, leaves the matrix as identity.
     */
    public static Bitmap rotationImageIfWrong(Bitmap photoTaken, String filePath) {
        Bitmap scaledBitmap = photoTaken;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // A 90 or 270 rotation swaps the dimensions, so 300x400 becomes 400x300. The true flag
            // enables filtering while transforming.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(),
                    scaledBitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            // keep the original bitmap when the orientation can't be applied
        }
        return scaledBitmap;
    }

    public static String storeImage(Context ct, Bitmap image, String extension) {
        // The photos directory is created here if it is missing.
        File pictureFile = AppUtils.getAppPublicDirMedia(ct, true);

        // The name is random in 0..99999; a name already in use is drawn again.
        // Output is JPEG at quality 90.
        String fileName = "Image" + new Random().nextInt(100000) + extension;
        File file = new File(pictureFile, fileName);
        while (file.exists()) {
            fileName = "Image" + new Random().nextInt(100000) + extension;
            file = new File(pictureFile, fileName);
        }

        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The extension only affects the file name; the bytes are always JPEG, even for
            // ".png".
            boolean saved = image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // Returns null when compress reports failure, after the stream has been closed.
            if (!saved) {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Null is returned when writing failed.
        return file.getPath();
    }

    /**
     * Only builds a File object; nothing is written to disk. Image and video files go in the
     * public photos directory, which is created if missing, while MEDIA_TYPE_NORMAL uses a
     * "normal" folder under the external storage root.
     */
    public static File getOutputMediaFile(Context ct, int type) {
        File mediaStorageDir = AppUtils.getAppPublicDirMedia(ct, true);
        File mediaStorageDir2 = new File(Environment.getExternalStorageDirectory(), "normal");

        File mediaFile = null;
        // The timestamp has one-second resolution in the default time zone, so two calls in the
        // same second with the same type produce the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "VID_" + timeStamp + ".mp4");
        } else if (type == MEDIA_TYPE_NORMAL) {
            mediaFile = new File(mediaStorageDir2.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Centre-crops to the shorter side: a 400x300 source gives size 300, x 50 and y 0.
     */
    public static Bitmap cropSquareBitmap(@NonNull Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = Math.max(0, source.getWidth() - source.getHeight()) / 2;
        int y = Math.max(0, source.getHeight() - source.getWidth()) / 2;

        return Bitmap.createBitmap(source, x, y, size, size);
    }
}
