package io.calranex.base.annotations;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import io.calranex.base.annotations.rules.UsernameRule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field-level Saripaar annotation checked by UsernameRule. RUNTIME retention is required because
 * the validator reads it from the field at runtime.
 */
@ValidateUsing(UsernameRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Username {

    /**
     * An optional error message that will be applied (if any) when validation on the
     * annotated element fails. Defaults to "Invalid username".
     */
    String message() default "Invalid username";

    /**
     * A resource to be used as error message that will be applied (if any) when
     * validation on the annotated element fails. Defaults to -1 indicating
     * that <code>message()</code> would be used.
     */
    int messageResId() default -1;

    /**
     * Ordering hint for Saripaar's sequenced validation. The default of -1 leaves it unset.
     */
    int sequence() default -1;

}
