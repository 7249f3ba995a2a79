/*
 * Pure supplier interface: each getter takes no arguments and returns one value on demand, leaving
 * any computing or caching to the implementation. Nullable returns mark values that may be
 * missing, such as the device id, release channel, channel and sub-channel id.
 */
package app.config2

/**
 * Supplies the app's values for the common request parameters: NetworkManager layers the language
 * tags, country, style and common params over its base set, unless getExtraParams gives a non-empty
 * map, which is used instead.
 */
interface CommonParamsSource {
    fun getLanguageTag(): String

    fun getContentLanguageTag(): String

    fun getDeviceId(): String?

    fun getStyle(): String

    fun getCommonParams(): HashMap<String, String>

    fun getExtraParams(): HashMap<String, String>?

    fun getBizVersion(): String

    fun getCountry(): String

    fun getReleaseChannel(): String?

    fun getLanguages(): Map<String, String>

    fun getChannel(): String?

    fun getSubChannelId(): String?
}
