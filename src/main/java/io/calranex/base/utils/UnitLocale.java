package io.calranex.base.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Locale;

/**
 * Metric or imperial units, chosen from the country of the app's locale. Heights and weights are
 * stored in cm and kg and only converted for display.
 */
public class UnitLocale {

    public static final UnitLocale METRIC = new UnitLocale();
    public static final UnitLocale IMPERIAL = new UnitLocale();

    private static final float CM_PER_INCH = 2.54f;
    private static final float LBS_PER_KG = 2.20462f;
    private static final int INCHES_PER_FOOT = 12;

    private static UnitLocale instance;

    private UnitLocale() {
    }

    /**
     * Worked out once and cached until resetInstance, so a locale change made while the app was in
     * the background applies when it comes back.
     */
    public static UnitLocale getInstance(@NonNull Context context) {
        if (instance == null) {
            String country = context.getResources().getConfiguration().locale.getCountry();
            // The United States, Liberia and Myanmar use imperial units.
            instance = "US".equals(country) || "LR".equals(country) || "MM".equals(country)
                    ? IMPERIAL
                    : METRIC;
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    public static float cm2inch(float cm) {
        return cm / CM_PER_INCH;
    }

    public static float inch2cm(float inch) {
        return inch * CM_PER_INCH;
    }

    public static float kg2lbs(float kg) {
        return kg * LBS_PER_KG;
    }

    public static float lbs2kg(float lbs) {
        return lbs / LBS_PER_KG;
    }

    public static String getHeightStr(@NonNull Context context, float cm) {
        return getHeightStr(context, cm, getInstance(context) == IMPERIAL);
    }

    /**
     * Imperial gives feet and inches of the rounded inch count, e.g. 175 cm gives 5'9"; metric gives
     * rounded cm, e.g. "175 cm".
     */
    public static String getHeightStr(@NonNull Context context, float cm, boolean imperial) {
        if (imperial) {
            int inches = Math.round(cm2inch(cm));
            return String.format(Locale.US, "%d'%d\"", inches / INCHES_PER_FOOT, inches % INCHES_PER_FOOT);
        }
        return String.format(Locale.US, "%d cm", Math.round(cm));
    }

    public static String getWeightStr(@NonNull Context context, float kg) {
        return getWeightStr(context, kg, getInstance(context) == IMPERIAL);
    }

    /**
     * Rounded to whole units, e.g. 72.6 kg gives "73 kg" or "160 lbs".
     */
    public static String getWeightStr(@NonNull Context context, float kg, boolean imperial) {
        if (imperial) {
            return String.format(Locale.US, "%d lbs", Math.round(kg2lbs(kg)));
        }
        return String.format(Locale.US, "%d kg", Math.round(kg));
    }
}
