/*
 * Single-character matchers: each checks only text[offset] and returns 1 on a match or 0
 * otherwise, so offset must be a valid index. The len and flags arguments are not read by any of
 * these classes.
 */
package text.matchers;

import java.util.Arrays;

public abstract class CharMatcher implements Matcher {

    public static final class WhitespaceMatcher extends CharMatcher {

        @Override
        public int matches(char[] text, int offset, int len, int flags) {
            // Any char at or below the space code point counts; for example, tab (9), newline (10)
            // and space (32) all return 1.
            return text[offset] <= ' ' ? 1 : 0;
        }
    }

    public static final class NoneMatcher extends CharMatcher {

        @Override
        public int matches(char[] text, int offset, int len, int flags) {
            return 0;
        }
    }

    public static final class CharSetMatcher extends CharMatcher {

        public final char[] chars;

        public CharSetMatcher(char[] matches) {
            // Cloned so that sorting leaves the caller's array as it was, and sorted because
            // binarySearch needs ascending order; duplicate chars are kept and still match.
            this.chars = matches.clone();
            Arrays.sort(this.chars);
        }

        @Override
        public int matches(char[] text, int offset, int len, int flags) {
            return Arrays.binarySearch(this.chars, text[offset]) >= 0 ? 1 : 0;
        }

        @Override
        public String toString() {
            // Appends the sorted char set, so the output order can differ from the order given to
            // the constructor.
            return super.toString() + Arrays.toString(this.chars);
        }
    }

    public static final class SingleCharMatcher extends CharMatcher {

        public final char ch;

        public SingleCharMatcher(char ch) {
            this.ch = ch;
        }

        @Override
        public int matches(char[] text, int offset, int len, int flags) {
            return this.ch == text[offset] ? 1 : 0;
        }

        @Override
        public String toString() {
            return super.toString() + "['" + this.ch + "']";
        }
    }
}
