/*
 * Groups theme attribute ids into arrays passed to obtainStyledAttributes. The returned TypedArray
 * indexes values by position, so index 2 of sevenAttrs reads textPrimary and index 0 of fourAttrs
 * reads blue.
 */
package com.veldelin.app;

/**
 * 主题属性Id数组，用obtainStyledAttributes方法获取TypedArray来使用
 */
public final class StyleableIds {

    /**
     * Single-entry array, so its one value is read at index 0.
     */
    public static final int[] singleAttrs = new int[]{R.attr.paletteOptions};

    /**
     * 颜色分组
     */
    public static final int[] sevenAttrs = new int[]{R.attr.appBackground, R.attr.rootBackground, R.attr.textPrimary,
            R.attr.textSecondary, R.attr.textTertiary, R.attr.tabUnSelected, R.attr.darkMode};

    /**
     * 颜色主题分组
     */
    public static final int[] fourAttrs = new int[]{R.attr.blue, R.attr.red, R.attr.orange, R.attr.yellow};

    /**
     * 尺寸主题分组
     */
    public static final int[] fiveAttrs = new int[]{R.attr.dimen_100dp, R.attr.dimen_75dp, R.attr.dimen_50dp, R.attr.dimen_25dp, R.attr.dimen_10dp};
}
