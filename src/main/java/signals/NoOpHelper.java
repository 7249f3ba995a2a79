/*
 * Offers a static method that does nothing when called and keeps no state.
 */
package signals;

public final class NoOpHelper {
    public static void noOp() {
        // NoOp.
    }
}
