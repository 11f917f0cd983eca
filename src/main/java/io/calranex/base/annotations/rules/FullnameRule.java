/*
 * Passes a name only if it is non-empty and built solely of letters, spaces, dots, apostrophes and
 * hyphens.
 */
package io.calranex.base.annotations.rules;

import android.text.TextUtils;

import com.mobsandgeeks.saripaar.AnnotationRule;

import io.calranex.base.annotations.Fullname;

public class FullnameRule extends AnnotationRule<Fullname, String> {
    /**
     * \p{L} admits letters of any script, so "José O'Neil" passes and "J0hn" fails on the digit.
     */
    private static final String FULLNAME_PATTERN = "^[\\p{L} .'-]+$";

    protected FullnameRule(Fullname annotation) {
        super(annotation);
    }

    @Override
    public boolean isValid(String fullname) {
        boolean isEmpty = TextUtils.isEmpty(fullname);
        boolean isFullname = fullname.matches(FULLNAME_PATTERN);
        return !isEmpty && isFullname;
    }
}
