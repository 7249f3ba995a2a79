/*
 * Resource id constants for pay list and result icons, some of them aliases of one drawable.
 */
package v3;

import com.evmevik.R;

/**
 * Icons of the pay lists and result pages, grouped as their callers name them.
 */
public final class DrawableIds {
    /**
     * ADD_CARD_ICON, MASKED_CARD_ICON and ic_card hold the same id, so changing the ic_card
     * drawable changes all three.
     */
    public static final int ADD_CARD_ICON = R.drawable.ic_card;
    public static final int DEFAULT_ICON = R.drawable.ic_pay_default;
    public static final int MASKED_CARD_ICON = R.drawable.ic_card;
    /**
     * NET_BANKING_ICON is ic_net_bank under another name.
     */
    public static final int NET_BANKING_ICON = R.drawable.ic_net_bank;
    public static final int ic_card = R.drawable.ic_card;
    public static final int ic_net_bank = R.drawable.ic_net_bank;
    public static final int ic_pay_failed = R.drawable.ic_pay_failed;
    public static final int ic_pay_pending = R.drawable.ic_pay_pending;
    public static final int ic_pay_success = R.drawable.ic_pay_success;
    public static final int ic_paytm_wallet = R.drawable.ic_paytm_wallet;
}
