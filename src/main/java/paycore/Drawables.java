/*
 * Both values are drawable resource ids from R, not drawables themselves.
 */
package paycore;

import com.evmevik.R;

/**
 * Backgrounds of the card input fields.
 */
public final class Drawables {
    public static final int errorBackground = R.drawable.bg_edit_error;
    public static final int normalBackground = R.drawable.bg_edit_normal;
}
