package app.migration

import fallback.FallbackDataProvider

/**
 * 接口迁移上报器
 */
object MigrationReporter {
    
    /**
     * 上报接口迁移信息
     *
     * 仅在 FallbackDataProvider 可用时触发其 fallback()，参数目前不参与处理。
     *
     * @param old    旧接口
     * @param newUrl 新接口
     * @param code   附加信息（可选）
     */
    fun reportMigration(
        old: String,
        newUrl: String,
        code: String = ""
    ) {
        val provider = FallbackDataProvider
        // Returns quietly unless the provider reports itself available; old, newUrl and code are
        // ignored.
        if (provider?.isAvailable() != true) return
        provider.fallback()
    }
}
