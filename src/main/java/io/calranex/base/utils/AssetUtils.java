/*
 * Loads country flag images bundled in the app assets under "flags/", keyed by the lower-cased
 * country code. The code "ww" is used for a worldwide flag, and each lookup returns the decoded
 * Bitmap.
 */
package io.calranex.base.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class AssetUtils {

    private AssetUtils() {
    }

    @Nullable
    public static Bitmap getCountryWorldWideImageRes(Context context) {
        return AssetUtils.getCountryImageRes(context, "ww");
    }

    @Nullable
    public static Bitmap getCountryImageRes(Context context, String code) {
        if (code == null) code = "";
        // Locale.ROOT keeps the lowering independent of the device language, so "US" becomes "us"
        // and maps to "flags/us.png".
        code = code.toLowerCase(Locale.ROOT);
        return AssetUtils.getBitmapFromAsset(context, "flags/" + code + ".png");
    }

    private static Bitmap getBitmapFromAsset(Context context, String path) {
        AssetManager assets = context.getAssets();

        InputStream is = null;
        // A failed open is swallowed, which leaves the stream null.
        try {
            is = assets.open(path);
        } catch (IOException ignored) {
        }

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        // The stream is closed only after decoding has consumed it, and any error while closing is
        // ignored.
        if (is != null) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        return bitmap;
    }

}
