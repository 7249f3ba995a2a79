/*
 * Holds two static lookup tables from SimpleFragEx.LazyLoadMode ordinals to 1-based case numbers,
 * both filled in the static initializer when the class loads. The first covers all three modes;
 * the second covers only IDLE and RESUME.
 */
package com.evmevik.frame.base.ui.frag;

final public class LazyLoadModeSwitchMap {
    public static final int[] $SwitchMap$com$hala$frame$base$ui$frag$SimpleFragEx$LazyLoadMode = new int[SimpleFragEx.LazyLoadMode.values().length];
    public static final int[] $SwitchMap$com$hala$frame$base$ui$frag$SimpleFragEx$LazyLoadMode$;

    static {
        $SwitchMap$com$hala$frame$base$ui$frag$SimpleFragEx$LazyLoadMode[SimpleFragEx.LazyLoadMode.NONE.ordinal()] = 1;
        SimpleFragEx.LazyLoadMode idleMode = SimpleFragEx.LazyLoadMode.IDLE;
        $SwitchMap$com$hala$frame$base$ui$frag$SimpleFragEx$LazyLoadMode[idleMode.ordinal()] = 2;
        SimpleFragEx.LazyLoadMode resumeMode = SimpleFragEx.LazyLoadMode.RESUME;
        $SwitchMap$com$hala$frame$base$ui$frag$SimpleFragEx$LazyLoadMode[resumeMode.ordinal()] = 3;
        // The second table is a final static field with no initializer, so it must be assigned
        // exactly once here.
        $SwitchMap$com$hala$frame$base$ui$frag$SimpleFragEx$LazyLoadMode$ = new int[SimpleFragEx.LazyLoadMode.values().length];
        // NONE gets no entry, so its slot stays 0, which matches no numbered case; IDLE gives 1
        // and RESUME gives 2.
        $SwitchMap$com$hala$frame$base$ui$frag$SimpleFragEx$LazyLoadMode$[idleMode.ordinal()] = 1;
        $SwitchMap$com$hala$frame$base$ui$frag$SimpleFragEx$LazyLoadMode$[resumeMode.ordinal()] = 2;
    }
}
