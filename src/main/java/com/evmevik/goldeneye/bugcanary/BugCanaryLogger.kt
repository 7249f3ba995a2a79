package com.evmevik.goldeneye.bugcanary

import issue.EventReporter

object BugCanaryLogger {

    /**
     * Duplicate keys in the parameters collapse to the last value, following toMap.
     */
    fun logEvent(action: String, vararg logParams: Pair<String, String>) {
        EventReporter.instance.log(action, logParams.toMap())
    }

}
