/*
 * A callback interface for gaze events. Both default methods only log under the shared tag, and
 * onIssue returns null.
 */
package com.evmevik.goldeneye.gaze

import com.evmevik.goldeneye.report.DetectIssueStatus
import com.evmevik.goldeneye.report.Issue
import com.evmevik.goldeneye.utils.Logger

interface IGazeListener {

    fun onInited(gaze: IGaze) {
        Logger.i(tag, "${gaze.tag} gaze is inited")
    }

    suspend fun onIssue(issue: Issue): DetectIssueStatus? {
        Logger.i(tag, "report issue content: $issue")
        return null
    }
}
