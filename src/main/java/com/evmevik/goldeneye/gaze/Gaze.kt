package com.evmevik.goldeneye.gaze

import android.app.Application
import com.evmevik.goldeneye.lifecycle.IAppForeground
import com.evmevik.goldeneye.lifecycle.owners.ProcessUILifecycleOwner
import com.evmevik.goldeneye.report.DetectIssueStatus
import com.evmevik.goldeneye.report.Issue
import com.evmevik.goldeneye.report.IssueDetectListener
import com.evmevik.goldeneye.utils.Logger
import com.evmevik.goldeneye.utils.buildTag

/**
 * Base for each gaze: holds the application and listener set by init, and forwards detected issues
 * to that listener.
 */
abstract class Gaze(private val autoInit: Boolean = true) : IGaze, IssueDetectListener, IAppForeground {

    override val tag2: String = buildTag("Gaze")

    private var status = IGaze.Status.GAZE_CREATE

    override lateinit var application: Application
        private set

    override var listener: IGazeListener? = null
        private set

    override val isAutoInit: Boolean
        get() = autoInit

    /**
     * Status, application and listener are assigned before the lifecycle registration and the
     * onInited callback, so both see a fully set gaze.
     */
    override fun init(application: Application, listener: IGazeListener?) {
        status = IGaze.Status.GAZE_INITED
        this@Gaze.application = application
        this@Gaze.listener = listener
        // Registers this gaze for process foreground changes; the name w is used as it stands.
        ProcessUILifecycleOwner.w.w(this)
        this@Gaze.listener?.onInited(this)
    }

    override suspend fun onDetectIssue(issue: Issue) = runDetectIssue(this, issue)

    companion object {

        // Returns null when no listener is set, so callers must treat null as "no status".
        private suspend fun runDetectIssue(gaze: Gaze, issue: Issue): DetectIssueStatus? {
            with(gaze) {
                Logger.i(tag2, "onDetectIssue: ${issue.type}")
                return listener?.onIssue(issue)
            }
        }
    }
}
