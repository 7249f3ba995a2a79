/*
 * Maps each ViewState ordinal to a 1-based case number in a static array filled when the class
 * loads: NORMAL gives 1, LOADING gives 2 and ERROR gives 3.
 */
package com.evmevik.frame.base.ui.decor;

/**
 * 页面状态转换
 */
final public class ViewStateSwitchMap {
    /**
     * Sized to the enum's constant count, so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$com$hala$frame$base$ui$decor$ViewState = new int[ViewState.values().length];

    static {
        $SwitchMap$com$hala$frame$base$ui$decor$ViewState[ViewState.NORMAL.ordinal()] = 1;
        $SwitchMap$com$hala$frame$base$ui$decor$ViewState[ViewState.LOADING.ordinal()] = 2;
        $SwitchMap$com$hala$frame$base$ui$decor$ViewState[ViewState.ERROR.ordinal()] = 3;
    }
}
