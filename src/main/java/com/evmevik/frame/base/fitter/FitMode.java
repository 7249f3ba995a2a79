/*
 * A class-level annotation kept at runtime, so the Mode it selects can be read by reflection.
 */
package com.evmevik.frame.base.fitter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 模式注解
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FitMode {
    Mode value();
}
