/*
 * Read-only view of install and device identity: two change flags, string identifiers and channel
 * values, and long time values, all answered by the implementation without arguments.
 */
package app.analytics

/**
 * The install and device identity that activation keeps (ActivationDataReader is the one), looked
 * up from the service locator by the request, report and config modules.
 */
interface DeviceInfo {
    fun isNewInstall(): Boolean

    fun isVersionChanged(): Boolean

    fun getDid(): String

    fun getCountryCode(): String

    fun getGaid(): String

    fun getAid(): String

    fun getAbsLot(): String

    fun getSessionId(): String

    fun getChannel(): String

    fun getSubChannel(): String

    fun getDidGenTime(): Long

    fun getFirstOpenTime(): Long

    fun getInstallInfo(): String

    fun getInstallTime(): Long

    fun getLastVersion(): String
}
