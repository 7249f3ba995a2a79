/*
 * Shares one AppNetConfig process-wide; reading before assignment throws.
 */
package app.netconfig

object AppNetConfigHolder {
    lateinit var appNetConfig: AppNetConfig
}
