/*
 * Method annotation holding the Log entries to report for each call; CLASS retention keeps it in
 * bytecode but hides it from runtime reflection.
 */
package com.apm.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose calls are reported as the given log entries.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MethodLogReporter {
    Log[] value();
}
