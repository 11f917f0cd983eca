package io.calranex.base.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;

import io.calranex.base.R;
import io.calranex.base.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Static date helpers. parse() and format() work in UTC, while the chat formatters and the
 * calendar helpers use the device's default time zone. Each call builds its own SimpleDateFormat,
 * so no formatter instance is shared.
 */
@SuppressLint("SimpleDateFormat")
public class DateTimeHelper {

    private static final String TAG = DateTimeHelper.class.getSimpleName();
    public static final long SECOND_MILLIS = 1000;
    private static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;

    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int HOUR_PER_DAY = 24;
    public static final long DAY_MILLIS = HOUR_MILLIS * HOUR_PER_DAY;
    private static final long MONTH_MILLIS = 30 * DAY_MILLIS;


    /**
     * This is the year length used by getAge. Eighteen times this value is 568,052,352,000, the
     * literal used in validateBirthDate.
     */
    private static final long YEAR_IN_MS = 31558464000L;

    public static final String FORMAT_BIRTHDAY_API = "yyyy-MM-dd";
    public static final String FORMAT_EXPIRATION_DATE_UI = "MMM dd, yyyy";

    private static final String FORMAT_BIRTHDAY_UI = "MMM dd, yyyy";

    /**
     * Same value as DAY_MILLIS: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    public static final long DAY_IN_MS = SECOND_MILLIS * 60 * 60 * 24;

    private static final int DAY_REMAINDER_MEDIUM = 5;

    /**
     * X reads an ISO 8601 offset such as "+00". The ZZZ variants are used only when the runtime
     * rejects X.
     */
    private static final String FORMAT_TIMESTAMP_JAVA8 = "yyyy-MM-dd HH:mm:ss.SSSSSSX";
    private static final String FORMAT_TIMESTAMP_OLD = "yyyy-MM-dd HH:mm:ss.SSSSSSZZZ";
    private static final String FORMAT_EXPIRATION_DATE_IAB_JAVA8 = "yyyy-MM-dd HH:mm:ssX";
    private static final String FORMAT_EXPIRATION_DATE_IAB_OLD = "yyyy-MM-dd HH:mm:ssZZZ";

    private static final String CHAT_TIME_FORMAT = "h:mm a";
    private static final String CHAT_DATE_FORMAT = "MMM d, yyyy";

    //detect java8 timestamp and timezone format
    public static String FORMAT_TIMESTAMP = FORMAT_TIMESTAMP_JAVA8;
    /**
     * Changed together with FORMAT_TIMESTAMP by detectJava8TimezoneFormat. Both keep the X
     * patterns until that method runs.
     */
    public static String FORMAT_EXPIRATION_DATE_IAB = FORMAT_EXPIRATION_DATE_IAB_JAVA8;

    /**
     * Probes the runtime by parsing a sample with the X pattern. Only an IllegalArgumentException
     * with exactly this message switches both patterns to ZZZ. Any other failure is logged and the
     * X patterns stay.
     */
    public static void detectJava8TimezoneFormat() {
        // 2017-05-26 03:32:50.121795+00 - Sample format - Java8
        try {
            final String formattedDate = "2017-05-26 03:32:50.121795+00";
            // parse() catches only ParseException, so an unknown pattern letter reaches the catch
            // below.
            parse(formattedDate, FORMAT_TIMESTAMP);
        } catch (Exception e) {
            if (e instanceof IllegalArgumentException
                    && "Unknown pattern character 'X'".equals(e.getMessage())) {
                FORMAT_TIMESTAMP = FORMAT_TIMESTAMP_OLD;

                FORMAT_EXPIRATION_DATE_IAB = FORMAT_EXPIRATION_DATE_IAB_OLD;
            } else {
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Returns null on a ParseException. An invalid pattern throws IllegalArgumentException to the
     * caller.
     */
    public static Date parse(String dateStr, String format) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            // Text without a zone is read as UTC. When the pattern parses an offset, that offset
            // decides the instant.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return null;
    }

    public static Date parse(String dateStr) {
        return parse(dateStr, FORMAT_TIMESTAMP);
    }

    /**
     * A null date gives "". The pattern is still compiled first, so an invalid pattern throws even
     * when the date is null.
     */
    public static String format(@Nullable Date date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return date == null ? "" : simpleDateFormat.format(date);
    }

    public static String format(@Nullable Date date) {
        return format(date, FORMAT_TIMESTAMP);
    }

    public static String formatChatTime(Date date) {
        return formatChatDate(date, CHAT_TIME_FORMAT);
    }

    public static String formatChatDate(Date date) {
        return formatChatDate(date, CHAT_DATE_FORMAT);
    }

    public static String formatDateRelative(Date date, Context context) {
        return formatChatDate(date, CHAT_DATE_FORMAT, true, context);
    }

    private static String formatChatDate(Date date, String chatDateFormat) {
        return formatChatDate(date, chatDateFormat, false, null);
    }

    /**
     * context is read only when isAddedDay is true, so callers passing false may pass null. A null
     * date throws at cal.setTime, before the try.
     */
    private static String formatChatDate(Date date, String chatDateFormat, boolean isAddedDay, Context context) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Calendar curDate = Calendar.getInstance();
        Calendar yesterdayDate = Calendar.getInstance();
        // Compares both YEAR and DAY_OF_YEAR, so on Jan 1 a Dec 31 date still counts as yesterday.
        yesterdayDate.add(Calendar.DATE, -1);

        if (isAddedDay) {
            if ((cal.get(Calendar.YEAR) == curDate.get(Calendar.YEAR))
                    && (cal.get(Calendar.DAY_OF_YEAR) == curDate.get(Calendar.DAY_OF_YEAR))) {
                return context.getString(R.string.today);
            } else if ((cal.get(Calendar.YEAR) == yesterdayDate.get(Calendar.YEAR))
                    && (cal.get(Calendar.DAY_OF_YEAR) == yesterdayDate.get(Calendar.DAY_OF_YEAR))) {
                return context.getString(R.string.yesterday);
            }
        }

        String result;
        try {
            // No zone is set, so this uses the device zone, unlike format().
            result = new SimpleDateFormat(chatDateFormat).format(date);
        } catch (Exception e) {
            result = "";
            LogUtil.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * toHours truncates, so 24h59m gives 24 and returns false; 25 full hours are needed. A null or
     * future date gives false.
     */
    public static boolean isOver24h(Date preDate) {
        if (preDate != null) {
            Date currentDate = getCurrentDate();
            return TimeUnit.MILLISECONDS.toHours(currentDate.getTime() - preDate.getTime()) > HOUR_PER_DAY;
        }
        return false;
    }

    public static boolean isOver5days(Date preDate) {
        return isOverDays(preDate, DAY_REMAINDER_MEDIUM);
    }


    /**
     * Counts whole elapsed days, truncated, and uses >=. With remainder 5, 4d23h gives false and
     * 5d0h gives true. Null gives false.
     */
    public static boolean isOverDays(Date preDate, int remainder) {
        Date currentDate = getCurrentDate();
        if (preDate != null) {
            return (TimeUnit.MILLISECONDS.toDays(currentDate.getTime() - preDate.getTime())
                    >= remainder);
        }
        return false;
    }

    /**
     * get time last seen, with the time of day appended.
     * <ul>
     * <li>Less than a day ago: Today, 03:32 AM</li>
     * <li>One day ago: Yesterday, 03:32 AM</li>
     * <li>Less than a week ago: Monday, 03:32 AM</li>
     * <li>Earlier in the same year: Mar 23, 03:32 AM</li>
     * <li>An earlier year: Mar 23, 2015</li>
     * </ul>
     */
    public static String getTimeLastSeen(Context context, Date sentDate) {
        return getTimeLastSeen(context, sentDate, false);
    }

    /**
     * get time last seen.
     * <ul>
     * <li>Less than a day ago: Today, 03:32 AM</li>
     * <li>One day ago: Yesterday, 03:32 AM</li>
     * <li>Less than a week ago: Monday, 03:32 AM (EEEE gives the full weekday name)</li>
     * <li>Earlier in the same year: Mar 23, 03:32 AM</li>
     * <li>An earlier year: Mar 23, 2015</li>
     * </ul>
     * With shortTime, only the time is shown for today and the time is left out otherwise.
     */
    public static String getTimeLastSeen(Context context, Date sentDate, boolean shortTime) {
        if (sentDate == null) {
            return "";
        }
        String timeLastSeen;
        Date currentDate = getCurrentDate();
        boolean sameDate = false;
        // Uses the absolute difference in 24-hour blocks, not calendar days. A future date is
        // labeled like a past one, and 23:00 yesterday seen at 01:00 today gives 0, so "Today".
        long days = Math.abs(currentDate.getTime() - sentDate.getTime()) / DAY_MILLIS;
        // Date.getYear reads the year in the device zone, while the labels below go through
        // format() in UTC.
        if (sentDate.getYear() == currentDate.getYear()) {
            sameDate = true;
        }
        // Rendered in UTC and uppercased, e.g. "03:32 AM".
        String postTime = format(sentDate, "hh:mm a").toUpperCase();

        if (days <= 0) {
            timeLastSeen = (shortTime ? "" : context.getString(R.string.today) + ", ") + postTime;
        } else if (days == 1) {
            timeLastSeen = context.getString(R.string.yesterday) + (shortTime ? "" : ", " + postTime);
        } else if (days < 7) {
            timeLastSeen = format(sentDate, "EEEE") + (shortTime ? "" : (", " + postTime));
        } else if (sameDate) {
            timeLastSeen = format(sentDate, "MMM dd") + (shortTime ? "" : (", " + postTime));
        } else {
            timeLastSeen = format(sentDate, "MMM dd, yyyy");
        }
        return timeLastSeen;
    }

    /**
     * Whole years, truncated; null gives 0.
     */
    public static int getAge(@Nullable Date dateOfBirth) {
        return dateOfBirth == null
                ? 0
                : (int) ((System.currentTimeMillis() - dateOfBirth.getTime()) / YEAR_IN_MS);
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * A null date leaves the calendar at the current time. The calendar is in UTC, the zone birth
     * dates are read and written in, so its day is the stored day.
     */
    public static Calendar toCalendar(@Nullable Date date) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (date != null) {
            cal.setTime(date);
        }
        return cal;
    }

    public static String formatAPI_DateOfBirth(@Nullable Date date) {
        return format(date, FORMAT_BIRTHDAY_API);
    }

    public static String formatUI_DateOfBirth(@Nullable Date date) {
        return format(date, FORMAT_BIRTHDAY_UI);
    }

    /**
     * monthOfYear is zero-based (0 = January), and the time is midnight UTC, the zone
     * formatAPI_DateOfBirth writes in, so the picked day is the day sent. The calendar is lenient,
     * so out-of-range values roll over.
     */
    public static Date getSelectedBirthdate(int year, int monthOfYear, int dayOfMonth) {
        GregorianCalendar selectedBirthdate = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        selectedBirthdate.clear();
        selectedBirthdate.set(year, monthOfYear, dayOfMonth);
        return selectedBirthdate.getTime();
    }

    public static boolean validateBirthDate(Date birthDate) {
        // true if the birth date lies no more than 18 years (18 * YEAR_IN_MS) back
        Date currentDate = new Date();
        // A future birth date gives a negative difference and passes. A null birthDate throws.
        long difference = currentDate.getTime() - birthDate.getTime();
        return difference <= 568052352000L;
    }

    @SuppressLint("DefaultLocale")
    public static String formatDayTimeCountDown(long time) {
        // Hours are not capped at 24, and the sub-second part is dropped. For example, 90,061,000
        // ms gives "25:01:01".
        int totalSeconds = (int) (time / SECOND_MILLIS);
        int hour = totalSeconds / 3600;
        int remainder = totalSeconds - hour * 60 * 60;
        int minute = remainder / 60;
        int second = remainder - minute * 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
}
