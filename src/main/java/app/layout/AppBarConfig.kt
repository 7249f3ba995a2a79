/*
 * Title bar settings that default to a 20 dp height and style 1, built only through create's init
 * block.
 */
package app.layout

/**
 * 标题栏配置
 */
class AppBarConfig private constructor() {
    /** 高度 dp */
    var heightDp = 20
    /** 样式 */
    var style = 1

    companion object {
        fun create(init: (AppBarConfig) -> Unit): AppBarConfig {
            val config = AppBarConfig()
            init(config)
            return config
        }
    }
}
