/*
 * Checks that a username holds only letters, digits, underscores and dots.
 */
package io.calranex.base.annotations.rules;

import com.mobsandgeeks.saripaar.AnnotationRule;

import io.calranex.base.annotations.Username;

public class UsernameRule extends AnnotationRule<Username, String> {

    /**
     * The * quantifier lets the empty string match, so this rule alone accepts "". The pattern is
     * package-visible so UsernameOrEmailRule can reuse it.
     */
    static final String USERNAME_PATTERN = "^[a-zA-Z0-9_.]*$";

    public UsernameRule(Username annotation) {
        super(annotation);
    }

    @Override
    public boolean isValid(String username) {
        return username.matches(USERNAME_PATTERN);
    }
}
