package app.io;

import app.errors.Suppressor;

import java.io.Closeable;

public final class CloseUtils {

    /**
     * Closes this resource. If {@code cause} is non-null, an exception thrown by
     * {@link Closeable#close()} is added to it as suppressed instead of being thrown.
     */
    public static final void closeSuppressed(Closeable receiver, Throwable cause) {
        try {
            if (receiver != null) {
                if (cause == null) {
                    receiver.close();
                } else {
                    try {
                        receiver.close();
                    } catch (Throwable t) {
                        // The original failure stays primary, and the close failure rides along
                        // with it instead of replacing it.
                        Suppressor.addSuppressed(cause, t);
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
