/*
 * Holds only a static initializer, which creates a log tag and keeps no reference to it.
 */
package com.evmevik.pay.util;

import com.evmevik.util.LogUtil;

public class FixPayWebUtil {

    static {
        new LogUtil.Tag("FixPayWebUtil");
    }

}
