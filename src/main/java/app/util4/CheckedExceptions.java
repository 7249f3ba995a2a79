package app.util4;

import org.apache.commons.lang3.i_2;

public class CheckedExceptions {
    /**
     * Returns t unchanged. The condition passed to i_2.d is true only for a non-null t that is
     * neither a RuntimeException nor an Error.
     */
    public static Throwable requireChecked(final Throwable t) {
        i_2.d(t != null && !(t instanceof RuntimeException) && !(t instanceof Error), "Not a checked exception: " + t);
        return t;
    }
}
