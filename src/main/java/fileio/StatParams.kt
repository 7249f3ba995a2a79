package fileio

class StatParams {
    val params: MutableMap<String, String> = mutableMapOf()

    /**
     * Lets report blocks write "key" vto "value"; a repeated key keeps the last value.
     */
    fun String.vto(value: String) {
        params[this] = value
    }
}
