/*
 * Pairs an issue with a result code; zero means success.
 */
package com.evmevik.goldeneye.report

data class DetectIssueStatus(
    val issue: Issue,
    val code: Int = 0,
    val msg: String? = ""
) {

    val isSuccess: Boolean
        get() = code == 0
}
