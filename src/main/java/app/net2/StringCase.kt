/*
 * Lowercases everything before the last underscore and uppercases what follows it, so
 * "Foo_Bar_baz" becomes "foo_bar_BAZ", while text without an underscore is simply lowercased.
 */
package app.net2

object StringCase {

    fun toUpper(s: String)=  s.uppercase()

    fun toLowerSegments(s: String): String {
        return when {
            s.indexOf("_") == -1 -> s.lowercase()
            else -> {
                val lastUnderscore = s.lastIndexOf("_")
                val front = s.substring(0, lastUnderscore)
                val lowerFront = front.lowercase()
                val tail = s.substring(lastUnderscore + 1)
                lowerFront + "_" + toUpper(tail)
            }
        }
    }
}
