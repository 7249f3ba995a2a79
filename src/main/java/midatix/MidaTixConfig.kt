package midatix

/**
 * Switch for the dns and hostname options, registered in the service locator by the app.
 */
interface MidaTixConfig {

    fun shouldReport(): Boolean

    val isEnabled: Boolean
        get() = shouldReport()
}
