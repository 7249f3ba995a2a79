/*
 * View id constants for the pay screens, with some names aliasing one id.
 */
package v3;

import com.evmevik.R;

/**
 * View ids of the pay screens and lists, grouped as their callers name them.
 */
public final class IdRes {
    public static final int CODE_TAG = R.id.code_tag;
    /**
     * ICON and MORE_PAYMENT_ICON both resolve to iv_icon, matching the single item layout that
     * LayoutIds gives both lists.
     */
    public static final int ICON = R.id.iv_icon;
    public static final int MORE_PAYMENT_ICON = R.id.iv_icon;
    /**
     * MORE_PAYMENT_NAME and TITLE are the same tv_title id.
     */
    public static final int MORE_PAYMENT_NAME = R.id.tv_title;
    public static final int TITLE = R.id.tv_title;
    public static final int iv_status = R.id.iv_status;
    public static final int rv_more_payment_options = R.id.rv_more_payment_options;
    public static final int tv_status = R.id.tv_status;
    /**
     * The vs_ ids come in success, pending and failed variants, one per result state, as in
     * ColorIds and PayStrings.
     */
    public static final int vs_failed_comp = R.id.vs_failed_comp;
    public static final int vs_more_payment_options = R.id.vs_more_payment_options;
    public static final int vs_pending_comp = R.id.vs_pending_comp;
    public static final int vs_success_comp = R.id.vs_success_comp;
}
