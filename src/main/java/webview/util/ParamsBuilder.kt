package webview.util

/**
 * Receiver for the report builders. Inside the block, put("key", value) adds an entry, and a
 * repeated key keeps the last value.
 */
class ParamsBuilder {
    private val mutableParams: MutableMap<String, String> = mutableMapOf()

    /**
     * This is a read-only view of the live map, not a copy.
     */
    val params: Map<String, String> get() = mutableParams

    fun put(key: String, value: String) {
        mutableParams[key] = value
    }
}
