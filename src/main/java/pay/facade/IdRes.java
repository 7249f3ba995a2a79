/*
 * Aliases of view ids from paysdk.R; each constant holds the same int as its R.id field, so
 * callers can use either.
 */
package pay.facade;

import paysdk.R;

/**
 * View ids of the pay screens, grouped as their callers name them.
 */
public final class IdRes {
    public static final int CONTAINER = R.id.fragment_container;
    public static final int TITLE_VIEW = R.id.tv_amount;
    public static final int RECYCLER_VIEW = R.id.rv_pay_list;
    public static final int backButton = R.id.back_ic;
    public static final int webContainer = R.id.web_container;
}
