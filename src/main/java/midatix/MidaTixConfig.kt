/*
 * Implementers supply only shouldReport; isEnabled is a default property that forwards to it, so
 * the two always agree.
 */
package midatix

/**
 * Report sampling of the dns and hostname module, registered in the service locator by the app:
 * whether this start sends the module's statistics (DoHManager's stat gate reads isEnabled). The
 * options themselves follow ConfigHolder.
 */
interface MidaTixConfig {

    fun shouldReport(): Boolean

    val isEnabled: Boolean
        get() = shouldReport()
}
