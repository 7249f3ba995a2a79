/*
 * Runs app startup: native libraries load and the superclass onCreate runs, then only the main
 * process prewarms the Flutter loader and starts the bootstrap engine. Push, activity callbacks,
 * AccountStore, channel handlers and app services are set up in every process. Heavy steps run
 * inside AnrTimeline.timedBlock so their durations are logged. attachBaseContext attaches
 * ServiceLocator before onCreate, and configuration, memory and terminate callbacks reach it after
 * the superclass handles them.
 */
package com.veldelin.app

import account.AccountStore
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.work.Configuration
import androidx.work.InitializationExceptionHandler
import flutter.channel.ChannelRegistry
import com.evmevik.common.utils.ProcessUtils
import com.ixnobex.library_base.AppActivityCallbacks
import com.evmevik.common.utils.ServiceLocator
import com.google.android.play.core.splitcompat.SplitCompat
import com.obnevik.JNIBridge
import io.flutter.FlutterInjector
import io.flutter.app.FlutterApplication
import io.rong.push.RongPushClient
import app.push2.MatePushEventListener
import compat.queue.AppBootstrapper

class App : FlutterApplication(), Configuration.Provider {

    companion object {

        private fun logInitializationError(throwable: Throwable) {
            throwable.printStackTrace()
        }

        /**
         * AppContextHolder.appContext is set before the superclass onCreate runs, so code that
         * reads the holder during that call already finds the context.
         */
        private fun runOnCreate(app: App) {
            Log.d("Boost", "onCreate")
            // On Android 12 and later the shared C++ runtime is loaded before JNIBridge.load; a
            // missing library is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    System.loadLibrary("c++_shared")
                } catch (e: UnsatisfiedLinkError) {
                    //未找到该库时忽略
                }
            }
            AnrTimeline.timedBlock("App", "jni.load") {
                loadNativeLibraries()
            }
            AppContextHolder.appContext = app
            AnrTimeline.timedBlock("App", "super.onCreate") {
                invokeSuperOnCreate(app)
            }
            // Computed once so the prewarm branch, ChannelRegistry and app services all see the
            // same answer.
            val isMainProcess = app.isMainProcess()
            if (isMainProcess) {
                AnrTimeline.timedBlock("App", "flutterLoader.prewarm") {
                    prewarmFlutter(app)
                }
                AppContextHolder.appStartMillis = System.currentTimeMillis()
                AppBootstrapper.from(app).engine().start()
            }

            RongPushClient.setPushEventListener(MatePushEventListener())
            // The live activities that the library_base plugin reads (phone.getTopActivity).
            app.registerActivityLifecycleCallbacks(AppActivityCallbacks())
            AccountStore.init(app)
            ChannelRegistry.registerHandlers(isMainProcess)
            AnrTimeline.timedBlock("App", "appInit") {
                initAppServices(app, isMainProcess)
            }
            Log.d("Boost", "end of app create")
        }

        private fun loadNativeLibraries() {
            JNIBridge.load()
        }

        private fun invokeSuperOnCreate(app: App) {
            app.superOnCreate()
        }

        private fun prewarmFlutter(app: App) {
            app.startFlutterInit()
        }

        private fun initAppServices(app: App, isMainProcess: Boolean) {
            AppInitHelper.initAppWithMain(app, isMainProcess)
        }
    }

    /**
     * Lets the companion's invokeSuperOnCreate reach the superclass onCreate, which the companion
     * cannot call through super itself.
     */
    private fun superOnCreate() {
        super.onCreate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        SplitCompat.install(this)
        ServiceLocator.instance().attach(base)
    }

    @SuppressLint("RestrictedApi")
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setInitializationExceptionHandler(InitializationExceptionHandler { throwable ->
                logInitializationError(throwable)
            })
            .build()
    }

    /**
     * True when the current process name equals the package name, which is the default name of the
     * main process; a process whose name has a colon suffix returns false.
     */
    fun isMainProcess(): Boolean{
        return applicationContext.packageName == ProcessUtils.getProcessName(applicationContext)
    }

    /**
     * Starts loader initialization only if it has not yet run, so repeat calls do nothing; any
     * throwable is logged and swallowed.
     */
    fun startFlutterInit() {
        try {
            val loader = FlutterInjector.instance().flutterLoader()
            if (!loader.initialized()) {
                loader.startInitialization(this)
                Log.d("Boost", "FlutterLoader startInitialization")
            }
        } catch (e: Throwable) {
            Log.e("Boost", "FlutterLoader startInitialization failed", e)
        }
    }

    /**
     * The whole startup sequence is timed as one onCreate block; ServiceLocator.onCreate runs
     * after it, outside that timing.
     */
    override fun onCreate() {
        AnrTimeline.timedBlock("App", "onCreate") {
            runOnCreate(this)
        }
        ServiceLocator.instance().onCreate()
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        ServiceLocator.instance().onConfigurationChanged(newConfig)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ServiceLocator.instance().onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        ServiceLocator.instance().onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ServiceLocator.instance().onTrimMemory(level)
    }
}
