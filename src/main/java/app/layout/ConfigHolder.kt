/*
 * Process-wide holder where ConfigSetter writes the activity, fit and title bar configs into
 * lateinit fields that the getters read back. A getter called before its matching field is set
 * throws UninitializedPropertyAccessException.
 */
package app.layout

import com.evmevik.frame.base.config.AppConfig
import com.evmevik.frame.base.config.AppBarConfig as LegacyAppBarConfig

/**
 * 配置持有器
 * 通过 ConfigSetter 写入配置，通过读取方法获取配置。
 * appConfig 与 appBarConfig 的设置方法不保存配置，读取时总会抛出未初始化异常。
 */
internal object ConfigHolder {
    private lateinit var activityConfig: ActivityConfig
    private lateinit var fitConfig: FitConfig
    private lateinit var appBarConfig: LegacyAppBarConfig
    private lateinit var titleBarConfig: AppBarConfig

    val appConfig: AppConfig get() = throw UninitializedPropertyAccessException("lateinit property appConfig has not been initialized")

    val instance: ConfigHolder
        get() = this

    /**
     * Throws UninitializedPropertyAccessException while no app bar config is stored.
     */
    fun ensureInitialized() {
        // Reading the lateinit field is the whole check; the value itself is discarded.
        appBarConfig
    }

    fun getActivityConfig() = activityConfig
    fun getFitConfig() = fitConfig
    fun getAppBarConfig() = appBarConfig

    object ConfigSetter {
        fun setAppConfig(c: AppConfig?) {}
        fun setActivityConfig(c: ActivityConfig) { activityConfig = c }
        fun setFitConfig(c: FitConfig) { fitConfig = c }
        /**
         * Writes titleBarConfig, not appBarConfig, so getAppBarConfig and ensureInitialized do not
         * see this value.
         */
        fun setAppBarConfig(c: AppBarConfig) { titleBarConfig = c }
        fun setLegacyAppBarConfig(c: LegacyAppBarConfig?) {}
    }
}
