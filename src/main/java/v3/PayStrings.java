/*
 * String resource constants for the pay list titles and result states.
 */
package v3;

import com.evmevik.R;

/**
 * Strings of the pay lists and result pages, grouped as their callers name them.
 */
public final class PayStrings {
    public static final int DEFAULT_TITLE = R.string.pay_recently_used;
    public static final int NET_BANKING_TITLE = R.string.net_banking;
    public static final int UPI_TITLE = R.string.upi_apps;
    public static final int WALLETS_TITLE = R.string.wallets;
    /**
     * These names match the ColorIds constants, but they are string ids, not colour ids, so the
     * two must not be swapped.
     */
    public static final int pay_failed = R.string.pay_failed;
    public static final int pay_pending = R.string.pay_pending;
    public static final int pay_success = R.string.pay_success;
}
