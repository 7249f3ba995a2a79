/*
 * These are colour resource ids, not colour values; resolve them through a Context before use.
 */
package paycore;

import com.evmevik.R;

/**
 * Text colours of the card input fields.
 */
public final class Colors {
    public static final int error = R.color.text_error;
    public static final int normal = R.color.text_normal;
}
