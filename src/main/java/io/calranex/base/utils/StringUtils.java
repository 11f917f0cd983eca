package io.calranex.base.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import io.calranex.base.AppConfig;
import io.calranex.base.R;

public class StringUtils {

    /**
     * Badges show at most two digits; larger counts read "99+".
     */
    private static final int MAX_BADGE_COUNT = 99;

    private StringUtils() {
    }

    /**
     * Null-safe: two nulls are equal, null and a string are not.
     */
    public static boolean equals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Null becomes "", anything else is returned as is.
     */
    @NonNull
    public static String getString(String value) {
        return value == null ? "" : value;
    }

    /**
     * For example 5 gives "5" and 120 gives "99+".
     */
    @NonNull
    public static String getBadgeCount(int count) {
        return count > MAX_BADGE_COUNT ? MAX_BADGE_COUNT + "+" : String.valueOf(count);
    }

    /**
     * The agreement sentence with the terms and privacy names as links to AppConfig.TERMS_URL and
     * AppConfig.PRIVACY_URL. The TextView needs LinkMovementMethod for the links to react.
     */
    public static CharSequence buildTermsAndPrivacy(@NonNull Context context) {
        String terms = context.getString(R.string.terms_of_service);
        String privacy = context.getString(R.string.privacy_policy);
        String text = context.getString(R.string.agree_terms_and_privacy, terms, privacy);

        SpannableString spannable = new SpannableString(text);
        setLink(spannable, text.indexOf(terms), terms.length(), AppConfig.TERMS_URL);
        // Searched after the terms name, in case one name contains the other.
        int termsEnd = text.indexOf(terms) + terms.length();
        setLink(spannable, text.indexOf(privacy, termsEnd), privacy.length(), AppConfig.PRIVACY_URL);
        return spannable;
    }

    private static void setLink(SpannableString spannable, int start, int length, final String url) {
        // A name the sentence does not contain stays plain text.
        if (start < 0) {
            return;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtils.openLink(widget.getContext(), url);
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
