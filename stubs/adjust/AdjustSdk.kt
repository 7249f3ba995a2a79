// Stands in for the Adjust SDK (com.adjust.sdk, not served here), under the name the code calls:
// this app starts no Adjust instance, so there is none and no attribution to read.
package adjust

class AdjustSdk private constructor() {

    /**
     * The attribution values of the started instance, by key.
     */
    fun attribution(): Map<String, String>? = null

    companion object {
        /**
         * The started instance, or null when Adjust was not started.
         */
        @JvmStatic
        fun current(): AdjustSdk? = null
    }
}
