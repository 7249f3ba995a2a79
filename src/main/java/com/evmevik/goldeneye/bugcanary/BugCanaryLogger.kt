/*
 * Sends a named event to GoldenEyeStat. The pairs become a map, and a repeated key keeps its last
 * value.
 */
package com.evmevik.goldeneye.bugcanary

import com.evmevik.goldeneye.report.GoldenEyeStat

object BugCanaryLogger {

    fun logEvent(action: String, vararg logParams: Pair<String, String>) {
        GoldenEyeStat.reportEvent(action, logParams.toMap())
    }

}
