/*
 * The message string is evaluated even when the condition holds, and the thrown exception is
 * unchecked.
 */
package util;

/**
 * Assertions for the media pipeline: a false condition throws with the given message.
 */
public class Check {
    public static void verify(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
