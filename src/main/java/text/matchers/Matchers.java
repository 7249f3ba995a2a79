/*
 * Shared matcher constants, built once in the static initializer, plus instance accessors on
 * INSTANCE that return some of them typed as Matcher. Callers get the same objects on every call.
 */
package text.matchers;

public final class Matchers {
    public static final CharMatcher.SingleCharMatcher COMMA;
    public static final CharMatcher.SingleCharMatcher QUOTE;

    /**
     * Created before the static block assigns the constants; this works because the constructor
     * reads none of them and the accessors read the fields only when called.
     */
    public static final Matchers INSTANCE = new Matchers();

    public static final CharMatcher.NoneMatcher NONE;
    public static final CharMatcher.CharSetMatcher QUOTES;
    public static final CharMatcher.SingleCharMatcher SINGLE_QUOTE;
    public static final CharMatcher.SingleCharMatcher SPACE;
    public static final CharMatcher.CharSetMatcher WHITESPACE_CHARS;
    public static final CharMatcher.SingleCharMatcher TAB;
    public static final CharMatcher.WhitespaceMatcher CONTROL_OR_SPACE;

    public Matcher comma() {
        return COMMA;
    }

    public Matcher quote() {
        return QUOTE;
    }

    public Matcher none() {
        return NONE;
    }

    /**
     * Returns the five-char set (space, tab, newline, carriage return, form feed), not
     * CONTROL_OR_SPACE, which matches every char up to space.
     */
    public Matcher whitespace() {
        return WHITESPACE_CHARS;
    }

    public Matcher tab() {
        return TAB;
    }

    public Matcher controlOrSpace() {
        return CONTROL_OR_SPACE;
    }

    static {
        COMMA = new CharMatcher.SingleCharMatcher(',');
        QUOTE = new CharMatcher.SingleCharMatcher('"');
        NONE = new CharMatcher.NoneMatcher();
        // Matches either a single or a double quote as one set lookup.
        QUOTES = new CharMatcher.CharSetMatcher("'\"".toCharArray());
        SINGLE_QUOTE = new CharMatcher.SingleCharMatcher('\'');
        SPACE = new CharMatcher.SingleCharMatcher(' ');
        WHITESPACE_CHARS = new CharMatcher.CharSetMatcher(" \t\n\r\f".toCharArray());
        TAB = new CharMatcher.SingleCharMatcher('\t');
        CONTROL_OR_SPACE = new CharMatcher.WhitespaceMatcher();
    }
}
