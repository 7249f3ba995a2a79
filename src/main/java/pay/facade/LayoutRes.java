/*
 * Aliases of paysdk.R layout ids; each constant holds the same int as its R.layout field, so
 * either can be passed to setContentView or an inflater.
 */
package pay.facade;

import paysdk.R;

/**
 * Layouts of the pay screens, grouped as their callers name them.
 */
public final class LayoutRes {
    public static final int LAYOUT_PAY_NATIVE = R.layout.activity_pay_native;
    public static final int LAYOUT_PAY_NATIVE_MAIN = R.layout.fragment_pay_native_main;
    public static final int activityWeb = R.layout.activity_web;
    public static final int activityWebPay = R.layout.activity_web_pay;
    public static final int simplePayLayout = R.layout.activity_simple_pay;
}
