/*
 * Lenient int parsing with a zero fallback.
 */
package util;

/**
 * Reads the media type number a Flutter view is created with.
 */
public class MediaTypeParser {
    /**
     * The decimal number in value, or 0 when it holds none.
     */
    public static int parse(String value) {
        try {
            // " -3 " gives -3; "3.0" or a value past the int range gives 0, and a null value
            // throws from trim.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
