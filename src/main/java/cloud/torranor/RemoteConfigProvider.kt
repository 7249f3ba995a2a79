/*
 * Contract for one remote config source, named by getName, switchable through isEnabled, and read
 * by suspending on fetchData.
 */
package cloud.torranor

/**
 * One source of the remote third-party configs; fetchData returns the raw config JSON.
 */
interface RemoteConfigProvider {

    /**
     * Tag the provider logs under: its name.
     */
    val logTag: String
        get() = getName()

    fun initialize()

    fun isEnabled(): Boolean

    fun getName(): String

    suspend fun fetchData(): String
}
