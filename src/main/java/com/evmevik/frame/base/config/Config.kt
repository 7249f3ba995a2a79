/*
 * Singleton holding the frame's config objects; fitConfig and the app bar config are created
 * lazily, and the status bar config eagerly.
 */
package com.evmevik.frame.base.config

/**
 * The frame's configuration as the fitter and the app bar read it. Each part is built with its
 * defaults on first use.
 */
object Config {
    val instance: Config
        get() = this

    val fitConfig: FitConfig by lazy { FitConfig.build {} }

    private val appBarConfig by lazy { AppBarConfig() }

    private val statusBarConfig = StatusBar()

    /**
     * Each call returns the same instance, so changes made through it are shared.
     */
    fun appBar(): AppBarConfig = appBarConfig

    fun statusBar(): StatusBar = statusBarConfig

    class StatusBar {
        /** When on, the app bar sits below a status bar view. */
        var enabled = false
    }
}
