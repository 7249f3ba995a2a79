package fileio

class StatParams {
    val params: MutableMap<String, String> = mutableMapOf()

    /**
     * Lets report blocks write putParam("key", "value"); a repeated key keeps the last value.
     */
    fun putParam(key: String, value: String) {
        params[key] = value
    }
}
