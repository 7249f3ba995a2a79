/*
 * Fit strategies that a FitMode annotation can select.
 */
package com.evmevik.frame.base.fitter;

// 适配模式枚举
public enum Mode {
    DEFAULT,
    WIDTH,
    HEIGHT,
    FULL_SCREEN
}
