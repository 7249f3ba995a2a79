/*
 * Declares a module-internal object nesting an empty LogUploadIssueType object.
 */
package com.evmevik.goldeneye.logupload

internal object LogUploadGazeConstants {

    object LogUploadIssueType
}
