/*
 * Lists the two app bar styles, linear and floating, as enum constants.
 */
package com.evmevik.frame.base.ui.appbar;

public enum AppBarStyle {
    /**
     * 线性
     */
    LINEAR,

    /**
     * 悬浮
     */
    FLOATING;
}
