/*
 * Declares a module-internal object nesting LogUploadIssueType and Statistic, both without
 * members.
 */
package com.evmevik.goldeneye.logretrieve

internal object LogRetrieveGazeConstants {

    object LogUploadIssueType

    object Statistic
}
