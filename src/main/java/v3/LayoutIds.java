/*
 * Layout resource constants for the pay screens.
 */
package v3;

import com.evmevik.R;

/**
 * Layouts of the pay screens and lists, grouped as their callers name them.
 */
public final class LayoutIds {
    public static final int HEADER_LAYOUT = R.layout.pay_option_header;
    /**
     * ITEM_LAYOUT and MORE_PAYMENT_LAYOUT inflate the same pay_option_item, so a change to it
     * shows in both uses.
     */
    public static final int ITEM_LAYOUT = R.layout.pay_option_item;
    public static final int MORE_PAYMENT_LAYOUT = R.layout.pay_option_item;
    public static final int SIMPLE_PAY = R.layout.activity_simple_pay;
    public static final int fragment_pay_complete = R.layout.fragment_pay_complete;
}
