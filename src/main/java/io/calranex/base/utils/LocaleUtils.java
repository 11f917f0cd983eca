package io.calranex.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import java.util.Locale;

public class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * The language code of the default locale in upper case, e.g. "EN" for en_US.
     */
    public static String getCurrentLocaleUpperCase() {
        return Locale.getDefault().getLanguage().toUpperCase(Locale.US);
    }

    /**
     * Makes the language (a code in any case, e.g. "EN") the default locale and the locale of the
     * context's resources. The current country is kept, so unit and number formats do not change.
     */
    public static void applyAppLanguage(@NonNull Context context, @NonNull String language) {
        Locale locale = new Locale(language.toLowerCase(Locale.US), Locale.getDefault().getCountry());
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
