/*
 * Application base class that, on creation, publishes the application context and then runs one of
 * two hooks depending on whether the current process is the main one. In the main process it
 * builds five configuration objects from factory methods and passes each to
 * ConfigHolder.ConfigSetter. Only after all five are set does it initialise DensityManager; other
 * processes get none of this setup.
 */
package com.evmevik.frame.base

import androidx.annotation.CallSuper
import androidx.multidex.MultiDexApplication
import com.veldelin.app.AppContextHolder
import com.evmevik.frame.base.ext.isMainProcess
import com.evmevik.frame.base.fitter.DensityManager
import app.layout.ActivityConfig
import app.layout.AppBarConfig
import com.evmevik.frame.base.config.AppConfig
import app.layout.ConfigHolder
import app.layout.FitConfig
import com.evmevik.frame.base.config.AppBarConfig as LegacyAppBarConfig

abstract class AppEx : MultiDexApplication() {
    open fun createRouterConfig(): ActivityConfig {
        return ActivityConfig.create {
        }
    }

    open fun createTransitionConfig(): FitConfig {
        return FitConfig.create {  }
    }

    open fun createLoaderConfig(): AppBarConfig {
        return AppBarConfig.create {

        }
    }

    /**
     * Subclasses must supply this and the next factory; the return types allow null, which is
     * passed to the setter as is.
     */
    abstract fun createThemeConfig():AppConfig?

    abstract fun createStorageConfig():LegacyAppBarConfig?

    open fun onNonMainProcess() {

    }

    /**
     * Overrides must call super, or no configuration is set and DensityManager stays
     * uninitialised.
     */
    @CallSuper
    open fun onMainProcessCreate() {
       val setter =ConfigHolder.ConfigSetter

        // theme and storage configs are created and handed to the holder
        setter.setAppConfig(createThemeConfig())
        setter.setFitConfig(createTransitionConfig())
        setter.setLegacyAppBarConfig(createStorageConfig())
        setter.setAppBarConfig(createLoaderConfig())

        setter.setActivityConfig(createRouterConfig())

        DensityManager.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.appContext = applicationContext

        if (this.isMainProcess()) {
            onMainProcessCreate()
        } else {
            onNonMainProcess()
        }
    }


}
