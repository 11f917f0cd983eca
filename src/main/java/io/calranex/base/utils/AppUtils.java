/*
 * Resolves two storage roots for the app: a private cache directory (external cache, or internal
 * cache when external is unavailable) and a public folder under external storage named after the
 * app's name string, with a "photos" subfolder. Each root has a String form ending in a separator
 * and a File form. The File form can create the directory on demand through getOrCreateDir.
 * clearPhotosCache joins the cache path with photo names from SavePhotoHelper and deletes the
 * matching ".png" files.
 */
package io.calranex.base.utils;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import io.calranex.base.BaseResourceHelper;
import io.calranex.base.data.SavePhotoHelper;

import java.io.File;

public class AppUtils {

    private static final String TAG = "AppUtils";

    private AppUtils() {
    }

    public static String getAppDataDirCache(@NonNull Context context) {
        // The trailing separator lets callers append a file name directly, so ".../cache" becomes
        // ".../cache/".
        return getAppDataDir(context).concat(File.separator);
    }

    public static File getAppDataDirCache(@NonNull Context context, boolean create) {
        final String dir = getAppDataDirCache(context);
        return getOrCreateDir(dir, create);
    }

    public static String getAppPublicDirMedia(@NonNull Context context) {
        return getAppPublicDir(context) + File.separator + "photos" + File.separator;
    }

    public static File getAppPublicDirMedia(@NonNull Context context, boolean create) {
        final String dir = getAppPublicDirMedia(context);
        return getOrCreateDir(dir, create);
    }


    /**
     * Use when store application data such as cache files, database
     */
    private static String getAppDataDir(@NonNull Context context) {
        // getExternalCacheDir returns null when external storage is not available, so the internal
        // cache directory is used as the fallback.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getPath();
    }

    /**
     * Use when store media files such as photos, videos, audios that
     * will open by other apps
     */
    private static String getAppPublicDir(@NonNull Context context) {
        // The folder name is resolved at call time from the string resource id that
        // BaseResourceHelper supplies.
        return Environment.getExternalStorageDirectory()
                + File.separator + context.getString(BaseResourceHelper.getInstance().getAppName());
    }

    /**
     * Always returns a File for the path. With create false the filesystem is not touched. A
     * mkdirs failure is only logged, so the returned directory may not exist.
     */
    private static File getOrCreateDir(String dir, boolean create) {
        final File ret = new File(dir);
        if (create) {
            if (!ret.exists()) {
                if (!ret.mkdirs()) {
                    Log.d(TAG, "failed to create directory " + dir);
                }
            }
        }
        return ret;
    }

    public static void clearPhotosCache(@NonNull Context context) {
        // The prefix already ends with a separator, so a photo named "abc" maps to
        // "<cache>/abc.png".
        String photoPrefixes = getAppDataDirCache(context);

        for (String photo : SavePhotoHelper.getInstance().getPhotos(context)) {
            final String filePath = photoPrefixes + photo + ".png";
            File file = new File(filePath);
            // Missing files are skipped, and only deletions that succeeded are logged; LogUtil
            // writes them only in debug builds.
            if (file.exists() && file.delete()) {
                LogUtil.i(TAG, "Deleted :" + filePath);
            }
        }
    }
}
