/*
 * Sets up and holds one process-wide monitoring instance that runs a set of gaze plugins. The
 * Builder collects gazes, each with a unique tag, plus an upload target, a debug flag and a
 * listener. build() then constructs the instance, and the constructor's init block does all the
 * setup work. build() does not register the singleton: the caller must pass the result to init()
 * and later call start(). postGazeIssue sends an issue back to the gaze it came from, off the
 * caller's thread.
 */
package com.evmevik.goldeneye

import android.app.Application

import com.evmevik.goldeneye.gaze.Gaze
import com.evmevik.goldeneye.gaze.IGaze
import com.evmevik.goldeneye.lifecycle.supervisor.ServiceLocator
import com.evmevik.goldeneye.utils.AppLogger
import com.evmevik.goldeneye.utils.LogTagUtils
import com.evmevik.goldeneye.utils.LogUploader
import com.evmevik.goldeneye.utils.UploadServiceConfig
import com.evmevik.goldeneye.utils.GoldenEyeHandlerThread

import com.evmevik.goldeneye.gaze.IGazeListener

import com.evmevik.goldeneye.lifecycle.GoldenEyeLifecycleConfig
import lifecycle.LifecycleTracker

import app.detect.CrashIssue
import app.detect.IssueResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor is private, so only Builder.build() creates instances, and creating one already
 * attaches tracking and initializes the gazes.
 */
class GoldenEye private constructor(
    private val application: Application,
    private val gazes: HashSet<IGaze>,
    private val debug: Boolean,
    config: GoldenEyeLifecycleConfig,
    uploadConfig: UploadServiceConfig,
    private val listener: IGazeListener
) {

    companion object Companion {
        val TAG: String = LogTagUtils.createTag("GoldenEye")

        @Volatile
        private var instance: GoldenEye? = null

        /**
         * Before init() this logs an error and returns null rather than throwing.
         */
        fun getInstance(): GoldenEye? {
            if (!isInitialized) {
                AppLogger.instance.error(
                    TAG,
                    "GoldenEye instance is not Inited. This invoking will be return null"
                )
            }

            return instance
        }

        private fun setInstance(inst: GoldenEye) {
            instance = inst
        }

        /**
         * Null until init() has stored an instance.
         */
        val application: Application?
            get() {
                val app = getInstance()
                return app?.getApplication()
            }

        /**
         * The first stored instance wins. Once one is set, later calls leave it unchanged, so a
         * second built GoldenEye still runs its setup but is never returned by getInstance().
         */
        @Synchronized
        fun init(goldenEye: GoldenEye) {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        setInstance(goldenEye)
                    } else {
                        AppLogger.instance.error(
                            TAG,
                            "GoldenEye instance is already set. This invoking will be ignored"
                        )
                    }
                }
            }
        }

        val isInitialized: Boolean
            get() = instance != null

        fun isInited(): Boolean = isInitialized
    }

    /**
     * Lifecycle tracking is attached before the supervisor starts and before any gaze is
     * initialized. Every gaze must be a Gaze, or the cast throws ClassCastException, and only
     * enabled ones are initialized, in HashSet iteration order.
     */
    init {
        LifecycleTracker.instance.attach(application, config)
        if (config.supervisorConfig.isEnabled()) {
            ServiceLocator.instance.start(application, config.supervisorConfig)
        }

        LogUploader.setServiceConfig(uploadConfig)

        gazes.forEach {
            if ((it as Gaze).isEnabled()) {
                it.init(application, listener)
            }
        }
    }

    class Builder(private val application: Application) {
        private val gazes = HashSet<IGaze>()
        private var options = GoldenEyeLifecycleConfig()
        // relies on the default implementations of IGazeListener
        private var listener: IGazeListener = object : IGazeListener {}
        private var debug = false
        private var config: UploadServiceConfig? = null

        /**
         * When a tag is already present, the earlier gaze is kept and this one is dropped, with an
         * error logged.
         */
        fun addPlugin(gaze: IGaze): Builder {
            val tag = gaze.tag
            gazes.forEach {
                if (tag == it.tag) {
                    AppLogger.instance.error(
                        TAG,
                        String.format("the Gaze with tag %s is already exist", tag)
                    )
                    return this
                }
            }

            gazes.add(gaze)
            return this
        }

        /**
         * The gaze count is checked before the upload config, so with neither set the message asks
         * for a Gaze.
         */
        fun build(): GoldenEye {
            if (gazes.size == 0) {
                throw RuntimeException("You must add Gaze first")
            } else if (this.config == null) {
                throw RuntimeException("You must set UploadServiceConfig first")
            }

            return GoldenEye(
                application,
                gazes,
                debug,
                options,
                this.config!!,
                listener
            )
        }

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun setUploadTarget(config: UploadServiceConfig): Builder {
            this.config = config
            return this
        }
    }


    /**
     * The issue is posted to the handler thread and then launched on Dispatchers.Default, so the
     * callback runs on a Default worker. If gazeFrom is not a Gaze, the issue is dropped and the
     * callback never fires. A null result is replaced with IssueResult(issue).
     */
    fun postGazeIssue(issue: CrashIssue, callback: ((IssueResult) -> Unit)? = null){
        GoldenEyeHandlerThread.getHandler().post {
            CoroutineScope(Dispatchers.Default).launch {
                val gaze = issue.gazeFrom as? Gaze ?: return@launch
                val result = gaze.handleIssue(issue)
                callback?.invoke(result ?: IssueResult(issue))
            }
        }
    }

    /**
     * Unlike the Builder, this adds without checking for a duplicate tag, and an enabled gaze is
     * attached and initialized at once.
     */
    fun install(gaze: Gaze) {
        gazes.add(gaze)
        if (gaze.isEnabled()) {
            gaze.attach(application, null)
            gaze.init(application, listener)
        }
    }

    /**
     * Linear scan; returns the first gaze in iteration order whose tag matches, or null.
     */
    fun findGaze(tag: String): IGaze? {
        for (gaze in gazes) {
            if (gaze.tag == tag) {
                return gaze
            }
        }

        return null
    }

    fun getApplication(): Application {
        return application
    }

    val isDebug: Boolean
        get() = debug

    /**
     * Starts only enabled gazes and uses the same Gaze cast as the init block.
     */
    fun start() {
        for (gaze in gazes) {
            if ((gaze as Gaze).isEnabled()) {
                gaze.start()
            }
        }
    }

}
