package io.calranex.base.utils;

import java.text.NumberFormat;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

public class NumberUtils {

    /**
     * Keys are ascending powers of 1000. The largest, 10^18, still fits in a long.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1_000L, "K");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * A more safe int parse
     *
     * @param str The string to parse
     * @return {@code 0} if input string have wrong format
     */
    public static int parseInt(String str) {
        try {
            // Null or malformed input gives 0, which can't be told apart from a parsed "0".
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            LogUtil.e(NumberUtils.class.getSimpleName(), e.getMessage());
        }
        return 0;
    }

    /**
     * Add the suffix K,M,G,T,P,E depending on value.
     *
     * Examples with value:
     * 999 = 999
     * 1000 = 1K
     * 1001 = 1K
     * 50032 = 50K
     * 100700100= 100M
     */
    public static String numberToShortenedString(long value) {
        // Negative values also take this branch and are returned in full.
        if (value < 1000) return Long.toString(value);
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the unit keeps one decimal: 1500 gives 15, shown as "1.5K"; 50032
        // gives 500, shown as "50K".
        long truncated = value / (divideBy / 10); //this one bring first decimal
        // A decimal appears only below 10 units and only when it is non-zero, so 1000 gives "1K",
        // not "1.0K".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? Double.toString((truncated / 10d)) + suffix : Long.toString((truncated / 10)) + suffix;
    }

    /**
     * Creates a random int within the specified range.
     *
     * @param min the minimal int that can be returned
     * @param max the upper bound, exclusive
     * @return a value from min (inclusive) to max (exclusive)
     */
    public static int randomInteger(int min, int max) {
        // max must be greater than min, otherwise nextInt throws IllegalArgumentException.
        return new Random().nextInt(max - min) + min;
    }

    public static String formatNumberWithFractionDigit(double volume, int fractionDigits) {
        NumberFormat instance = NumberFormat.getInstance();
        // Grouping and decimal separators follow the default locale.
        instance.setMaximumFractionDigits(fractionDigits);
        return instance.format(volume);
    }
}
