/*
 * Turns a numeric error code from the API into a localized message read from the app resources
 * through the given Context. Codes without a case, CLOCK_SKEW and PERMISSION_REQUIRED among them,
 * fall through the switch to the generic server-error text, the same text code 7 gives.
 */
package io.calranex.base.services.api;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.R;

public class ApiErrorUtils {

    // API error code defines
    public static final int NOT_ENOUGH_CREDITS = 17;
    public static final int CLOCK_SKEW = 31;
    public static final int PERMISSION_REQUIRED = 26;
    /**
     * LIMIT_LIKE, LIMIT_SUPER_LIKE and NOT_ENOUGH_CREDITS double as case labels below, so changing
     * their values changes which message those codes get.
     */
    public static final int LIMIT_LIKE = 28;
    public static final int LIMIT_SUPER_LIKE = 29;

    /**
     * Every case returns, so none falls into the next. For example, code 28 hits LIMIT_LIKE and
     * gives the like-limit text, while codes such as 3 or 19 match no case and reach the fallback
     * below.
     */
    public static String getErrorMessage(@NonNull Context context, int code) {
        switch (code) {
            case 1:
                return context.getString(R.string.message_api_error_user_taken);
            case 2:
                return context.getString(R.string.message_api_error_refresh_token);
            case 4:
                return context.getString(R.string.message_api_error_post);
            case 5:
                return context.getString(R.string.message_api_error_ivl_username_password);
            case 6:
                return context.getString(R.string.message_api_error_ivl_token);
            case 7:
                return context.getString(R.string.message_api_error_server);
            case 8:
                return context.getString(R.string.message_api_error_ivl_email);
            case 9:
                return context.getString(R.string.message_api_error_user_long);
            case 10:
                return context.getString(R.string.message_api_error_facebook);
            case 11:
                return context.getString(R.string.message_api_error_current_password);
            case 12:
                return context.getString(R.string.message_api_error_new_password);
            case 13:
                return context.getString(R.string.message_api_error_missing_parameter);
            case 14:
                return context.getString(R.string.message_api_error_limit_gender);
            case 15:
                return context.getString(R.string.message_api_error_limit_birthday);
            case 16:
                return context.getString(R.string.message_api_error_comment);
            case NOT_ENOUGH_CREDITS:
                return context.getString(R.string.message_api_error_enough_credit);
            case 18:
                return context.getString(R.string.message_api_error_enough_years_old);
            case 27:
                return context.getString(R.string.message_api_error_not_premium);
            case LIMIT_LIKE:
                return context.getString(R.string.message_api_error_limit_like);
            case LIMIT_SUPER_LIKE:
                return context.getString(R.string.message_api_error_limit_superlike);
        }
        return context.getString(R.string.message_api_error_server);
    }
}
