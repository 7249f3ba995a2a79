/*
 * Each constant holds the R.string resource id of the same name; the text comes from resolving it
 * through a Context or Resources.
 */
package paycore;

import com.evmevik.R;

/**
 * Strings of the native pay screen, grouped as their callers name them.
 */
public final class PayStrings {
    public static final int pay_amount = R.string.pay_amount;
    public static final int pay_complete_title = R.string.pay_complete_title;
    public static final int pay_native_title = R.string.pay_native_title;
}
