/*
 * Runs initialize once, under a lock, the first time init or runInitializer reads lazy.
 */
package com.veldelin.module.service.media

class LazyInitializer(initialize: () -> Unit) {
    @JvmField
    val lazy = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        initialize
    )

    /**
     * 初始化触发器
     */
    fun init() {
        runInitializer()
    }

    fun runInitializer() {
        lazy.value
    }

}
