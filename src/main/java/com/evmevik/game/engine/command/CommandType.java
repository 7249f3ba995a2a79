/*
 * Runtime-visible annotation for classes and other annotations that records a command Type, which
 * defaults to CURRENT.
 */
package com.evmevik.game.engine.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
public @interface CommandType {
    Type value() default Type.CURRENT;
}
