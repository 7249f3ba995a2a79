/*
 * Matching contract: inspect text at an offset and return an int result, which is 1 or 0 in the
 * char matchers.
 */
package text.matchers;

public interface Matcher {

    int matches(final char[] text, final int offset, final int len, final int flags);

}
