/*
 * Each constant holds the R.layout value of the same name, to be inflated or set as a content
 * view.
 */
package paycore;

import com.evmevik.R;

/**
 * Layouts of the native pay screen, grouped as their callers name them.
 */
public final class LayoutIds {
    public static final int activity_pay_native = R.layout.activity_pay_native;
    public static final int fragment_pay_native_main = R.layout.fragment_pay_native_main;
}
