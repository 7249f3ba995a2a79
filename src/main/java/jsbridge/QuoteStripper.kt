/*
 * Drops both end characters when the string starts with a double quote.
 */
package jsbridge

fun String.stripQuotes(): String {
    var s = this
    if (s.startsWith("\"")) {
        s = s.substring(1, s.length - 1)
    }
    return s
}
