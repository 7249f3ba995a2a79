/*
 * Maps the three pay result states to their colour resources, under the names callers use.
 */
package v3;

import com.evmevik.R;

/**
 * Status colours of the pay result page, grouped as their callers name them.
 */
public final class ColorIds {
    public static final int pay_failed = R.color.pay_failed;
    public static final int pay_pending = R.color.pay_pending;
    public static final int pay_success = R.color.pay_success;
}
