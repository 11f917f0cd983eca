/*
 * Static grab-bag of Android utilities: screen and status-bar measurements, scaling bitmaps to a
 * target width, toggling touch input on an activity window, hashing the app's signing
 * certificates, reading the first formatted address from a geocoding JSON reply, sp-to-pixel
 * conversion and bounded random numbers. The methods share no state, and none depends on another
 * being called first.
 */
package io.calranex.base.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import io.calranex.base.utils.LogUtil;
import io.calranex.base.utils.Parse;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
@SuppressLint("SimpleDateFormat")
public class Helpers {
    public static final String TAG = "Helpers";

    public static int getHeight(Context context) {
        // Reads metrics through the WindowManager's default display, not the Resources metrics
        // used by getScreenHeight, so the two methods take their values from different sources.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks the platform dimen up by name; getIdentifier returns 0 when it is absent, and the
        // method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Bitmap resizedBitmap(Bitmap bm, int width) {
        int newWidth, newHeight;
        // For any bitmap with positive sides the ratio is positive, so the width is fixed and the
        // height follows. Example: 400x200 at width 100 gives ratio 2.0 and a 100x50 result.
        float bitmapRatio = (float) bm.getWidth() / (float) bm.getHeight();
        if (bitmapRatio > 0) {
            newWidth = width;
            newHeight = (int) (width / bitmapRatio);
        } else {
            newHeight = width;
            newWidth = (int) (width * bitmapRatio);
        }

        // This method does not recycle the input; createScaledBitmap may return the same object
        // when the size is unchanged.
        bm = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        return bm;
    }

    public static void disableTouchOnScreen(Activity activity, boolean disable) {
        if (activity == null) return;
        if (disable) {
            // Passing the flag as both value and mask changes only that bit and leaves the
            // window's other flags as they are.
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String getKeyHashFb(Context context) {
        PackageInfo info;
        String keyHash = "";
        try {
            // GET_SIGNATURES lists the certificates the package was signed with.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] listSignature = info.signatures;
            for (Signature signature : listSignature) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Each pass overwrites keyHash, so with several signatures only the last one's
                // hash is returned; flag 0 is Base64.DEFAULT, whose output ends with a line break.
                keyHash = new String(Base64.encode(md.digest(), 0));
                LogUtil.e("hash key", "======Key out put: " + keyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            LogUtil.e("exception", e.toString());
        }
        // Returns the empty string when the package lookup or the hashing fails.
        return keyHash;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getAddressFromAPIGeo(JSONObject object) {
        String address = "";
        JSONArray array = Parse.getJSONArray(object, "results");
        // Only the first result's formatted_address is used; a missing or empty results array
        // leaves the empty string.
        if (array != null && array.length() > 0) {
            address = Parse.getString(Parse.getItemJsonObject(array, 0), "formatted_address");
        }
        return address;
    }

    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 0) {
            width = newWidth;
            // The int cast truncates. Example: 300x200 at newWidth 100 gives ratio 1.5 and height
            // 66.67, which becomes 66.
            height = (int) (width / bitmapRatio);
        } else {
            height = newWidth;
            width = (int) (height * bitmapRatio);
        }
        bm = Bitmap.createScaledBitmap(bm, width, height, true);
        return bm;
    }

    public static float convertSpToPixels(float sp, Context context) {
        // SP units scale by the display's scaled density, which includes the user's font-size
        // setting, so the same sp value can give different pixel counts across devices and
        // settings.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns a pseudo-random number between min and max, inclusive.
     * The difference between min and max can be at most
     * <code>Integer.MAX_VALUE - 1</code>.
     *
     * @param min Minimum value
     * @param max Maximum value.  Must be greater than min.
     * @return Integer between min and max, inclusive.
     * @see java.util.Random#nextInt(int)
     */
    public static int randInt(int min, int max) {
        // NOTE: Usually this should be a field rather than a method
        // variable so that it is not re-seeded every call.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }
}
