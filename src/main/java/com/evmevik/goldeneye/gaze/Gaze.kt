/*
 * A base class for detectors ("gazes"). Each gaze holds the application, an optional listener and
 * a status that moves from create to inited to started. Calling init or attach moves the status to
 * inited, and start marks the gaze started. General issues go to runDetectIssue, which logs the
 * issue and returns the listener's answer. A CrashIssue goes to an overridable handler that
 * returns null by default. The enabled flag is separate from the status.
 */
package com.evmevik.goldeneye.gaze

import android.app.Application
import app.detect.CrashIssue
import app.detect.IssueResult
import config.GazeConfig
import com.evmevik.goldeneye.lifecycle.IAppForeground
import com.evmevik.goldeneye.lifecycle.owners.ProcessUILifecycleOwner
import com.evmevik.goldeneye.report.DetectIssueStatus
import com.evmevik.goldeneye.report.Issue
import com.evmevik.goldeneye.report.IssueDetectListener
import com.evmevik.goldeneye.utils.Logger
import com.evmevik.goldeneye.utils.buildTag

abstract class Gaze(private val autoInit: Boolean = true) : IGaze, IssueDetectListener, IAppForeground {

    open fun getTag2(): String = buildTag("Gaze")

    /**
     * The flag starts equal to autoInit, so a gaze built with autoInit false stays disabled until
     * setEnabled(true) is called.
     */
    private var enabled = autoInit

    private var status = IGaze.Status.GAZE_CREATE

    /**
     * Reading this before init or attach throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
        protected set

    var listener: IGazeListener? = null
        private set

    val isAutoInit: Boolean
        get() = autoInit

    /**
     * Unlike attach, this sets the status to inited unconditionally, so it demotes an already
     * started gaze. The listener is stored before onInited is called on it.
     */
    fun init(application: Application, listener: IGazeListener?) {
        status = IGaze.Status.GAZE_INITED
        this@Gaze.application = application
        this@Gaze.listener = listener
        // Registers this gaze for process foreground changes.
        ProcessUILifecycleOwner.registerListener(this)
        this@Gaze.listener?.onInited(this)
    }

    /**
     * The overload is chosen at compile time by the argument's declared type. It returns the
     * listener's status, or null when no listener is set.
     */
    open suspend fun onDetectIssue(issue: Issue) = runDetectIssue(this, issue)

    /**
     * Issues of the CrashIssue kind: the base class only logs them and gives no result, so the
     * subclass handles them.
     */
    open suspend fun onDetectIssue(issue: CrashIssue): IssueResult? {
        Logger.i(getTag2(), "onDetectIssue: ${issue.type}")
        return null
    }

    /**
     * This is a fixed entry point that dispatches to the CrashIssue overload, so a subclass
     * override of that overload takes effect here.
     */
    suspend fun handleIssue(issue: CrashIssue): IssueResult? = onDetectIssue(issue)

    open fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean = enabled

    /**
     * True only after start(); a later init() sets the status back to inited.
     */
    fun isStarted(): Boolean = status == IGaze.Status.GAZE_STARTED

    /**
     * The message lambda is always evaluated before Logger.d is called.
     */
    protected fun log(message: () -> String) {
        Logger.d(getTag2(), message())
    }

    protected fun w(message: () -> String) {
        Logger.w(getTag2(), message())
    }

    protected fun error(message: () -> String, tr: Throwable? = null) {
        if (tr == null) Logger.e(getTag2(), message()) else Logger.e(getTag2(), message(), tr)
    }

    /**
     * Attached without a listener: the gaze gets the application and its options.
     */
    open fun attach(application: Application, config: GazeConfig?) {
        this@Gaze.application = application
        // The status only moves forward from create, so attaching a started gaze keeps it started.
        // The config is unused here.
        if (status == IGaze.Status.GAZE_CREATE) status = IGaze.Status.GAZE_INITED
    }

    override fun initialize(application: Application, config: GazeConfig) {
        attach(application, config)
    }

    /**
     * There is no check on the earlier status, so calling start before init or attach still marks
     * the gaze started.
     */
    override fun start() {
        status = IGaze.Status.GAZE_STARTED
    }

    companion object {

        private suspend fun runDetectIssue(gaze: Gaze, issue: Issue): DetectIssueStatus? {
            with(gaze) {
                // Uses the gaze's own tag, so an overridden getTag2 shows in the log.
                Logger.i(getTag2(), "onDetectIssue: ${issue.type}")
                return listener?.onIssue(issue)
            }
        }
    }
}
