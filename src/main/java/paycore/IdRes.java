/*
 * Each constant holds the R.id value of the same name, for view lookups by id.
 */
package paycore;

import com.evmevik.R;

/**
 * View ids of the native pay screen, grouped as their callers name them.
 */
public final class IdRes {
    public static final int fragment_container = R.id.fragment_container;
    public static final int rv_pay_list = R.id.rv_pay_list;
    public static final int tv_amount = R.id.tv_amount;
}
