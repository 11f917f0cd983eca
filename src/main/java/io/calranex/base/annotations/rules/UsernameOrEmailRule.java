/*
 * Accepts a value that is non-empty and either fits the username pattern shared with UsernameRule
 * or is judged a valid email address by EmailValidator.
 */
package io.calranex.base.annotations.rules;

import android.text.TextUtils;

import com.mobsandgeeks.saripaar.AnnotationRule;

import commons.validator.routines.EmailValidator;

import io.calranex.base.annotations.UsernameOrEmail;

public class UsernameOrEmailRule extends AnnotationRule<UsernameOrEmail, String> {

    protected UsernameOrEmailRule(UsernameOrEmail annotation) {
        super(annotation);
    }

    @Override
    public boolean isValid(String value) {
        boolean isEmpty = TextUtils.isEmpty(value);
        boolean isUsername = value.matches(UsernameRule.USERNAME_PATTERN);
        return !isEmpty && (isUsername || EmailValidator.getInstance().isValid(value));
    }
}
