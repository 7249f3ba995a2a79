/*
 * Aliases of paysdk.R string ids, whatever the class name suggests; each constant is the int of an
 * R.string entry, usable with getString.
 */
package pay.facade;

import paysdk.R;

/**
 * String resources of the pay screens, grouped as their callers name them.
 */
public final class PayLayoutIds {
    public static final int TITLE = R.string.pay_native_title;
    public static final int TITLE_FORMAT = R.string.pay_amount;
    public static final int TITLE_WITH_NAME = R.string.pay_complete_title;
    public static final int netBankingTitle = R.string.net_banking;
    public static final int pay_all_banks_title = R.string.all_banks;
    public static final int pay_popular_banks_title = R.string.popular_banks;
    public static final int upiClientTitle = R.string.upi_apps;
    public static final int walletsTitle = R.string.wallets;
    public static final int walletsHeader = R.string.popular_wallets;
    public static final int yearFormat = R.string.card_expiry_year;
}
