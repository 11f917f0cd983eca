package io.calranex.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsIntent;

public class IntentUtils {

    private static final String TAG = "IntentUtils";

    private IntentUtils() {
    }

    /**
     * False for null and for an activity (also one wrapped in a ContextWrapper) that is finishing
     * or destroyed. Other contexts are valid.
     */
    public static boolean isValidContext(Context context) {
        // Unwraps view contexts such as TintContextWrapper down to the activity, if there is one.
        // A wrapper that is not attached yet has a null base, which counts as invalid.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            // isDestroyed exists from API 17.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Opens an email composer. Throws ActivityNotFoundException when no app handles mailto.
     */
    public static void composeEmail(@NonNull Context context, String[] addresses, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // Only email apps handle the mailto scheme.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(intent);
    }

    /**
     * Opens this app's page in the Play Store app, or in the browser when the store is missing.
     */
    public static void openAppOnPlayStore(@NonNull Context context) {
        Intent intent = buildPlayStoreIntent(context, false);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = buildPlayStoreIntent(context, true);
            if (!(context instanceof Activity)) {
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(webIntent);
        }
    }

    /**
     * Like openAppOnPlayStore(Context), but started for a result, so the activity gets
     * onActivityResult with requestCode when the user comes back.
     */
    public static void openAppOnPlayStore(@NonNull Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(buildPlayStoreIntent(activity, false), requestCode);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(buildPlayStoreIntent(activity, true), requestCode);
        }
    }

    /**
     * Shows the page in a Custom Tab (the browser's tab when it supports them, otherwise the
     * browser itself). Without any browser only a log line is written.
     */
    public static void openLink(@NonNull Context context, String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        if (!(context instanceof Activity)) {
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "No app can open " + url);
        }
    }

    private static Intent buildPlayStoreIntent(@NonNull Context context, boolean web) {
        String packageName = context.getPackageName();
        Uri uri = web
                ? Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                : Uri.parse("market://details?id=" + packageName);
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
