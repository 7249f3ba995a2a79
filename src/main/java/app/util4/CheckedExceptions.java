package app.util4;

import org.apache.commons.lang3.Validate;

public class CheckedExceptions {
    /**
     * Returns t unchanged. The condition passed to Validate.isTrue is true only for a non-null t that is
     * neither a RuntimeException nor an Error.
     */
    public static Throwable requireChecked(final Throwable t) {
        Validate.isTrue(t != null && !(t instanceof RuntimeException) && !(t instanceof Error), "Not a checked exception: " + t);
        return t;
    }
}
