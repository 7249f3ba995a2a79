/*
 * Declares one report entry, used only as a member of MethodLogReporter because of the empty
 * @Target; CLASS retention keeps it in the class file but out of reach of runtime reflection.
 */
package com.apm.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One log entry that a {@link MethodLogReporter} method reports: the event code, its parameters
 * as a template over the method's arguments and fields ("{name: $value, ...}"), and whether the
 * entry is taken before the method runs or after it returns.
 */
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface Log {
    String code();

    String params() default "";

    Pointcut pointcut() default Pointcut.AFTER;

    enum Pointcut {
        BEFORE,
        AFTER
    }
}
