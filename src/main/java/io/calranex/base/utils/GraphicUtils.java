package io.calranex.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

public class GraphicUtils {

    private static final int[] STATE_NORMAL = new int[]{};
    private static final int[] STATE_CHECKED = new int[]{android.R.attr.state_checked};

    private GraphicUtils() {
    }

    /**
     * Rounded to the nearest pixel, e.g. 10dp gives 30px at density 3.
     */
    public static int dp2px(@NonNull Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float px2dp(@NonNull Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static Drawable buildDrawableStateNormal(@NonNull Context context, @DrawableRes int drawableRes,
                                                    @ColorInt int startColor, @ColorInt int endColor) {
        return buildDrawableStateNormal(context, ContextCompat.getDrawable(context, drawableRes), startColor, endColor);
    }

    /**
     * The icon as drawn in its normal state, filled with a left-to-right gradient from startColor
     * to endColor. Equal colors give a flat tint.
     */
    public static Drawable buildDrawableStateNormal(@NonNull Context context, @NonNull Drawable drawable,
                                                    @ColorInt int startColor, @ColorInt int endColor) {
        return buildGradientDrawable(context, drawable, STATE_NORMAL, startColor, endColor);
    }

    /**
     * Same as buildDrawableStateNormal, but the icon is drawn in its checked state, which matters
     * when it is a selector with a checked variant.
     */
    public static Drawable buildDrawableStateChecked(@NonNull Context context, @NonNull Drawable drawable,
                                                     @ColorInt int startColor, @ColorInt int endColor) {
        return buildGradientDrawable(context, drawable, STATE_CHECKED, startColor, endColor);
    }

    /**
     * Draws a copy of the drawable at its intrinsic size and keeps only its shape, painted with the
     * gradient. The source drawable is left untouched.
     */
    private static Drawable buildGradientDrawable(@NonNull Context context, @NonNull Drawable drawable,
                                                  int[] state, @ColorInt int startColor, @ColorInt int endColor) {
        Drawable.ConstantState constantState = drawable.getConstantState();
        Drawable source = constantState != null
                ? constantState.newDrawable(context.getResources()).mutate()
                : drawable.mutate();
        source.setState(state);

        int width = source.getIntrinsicWidth();
        int height = source.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        source.setBounds(0, 0, width, height);
        source.draw(canvas);

        // SRC_IN keeps the gradient only where the icon has pixels, with the icon's alpha.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, width, height, paint);

        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
