/*
 * Compares a TaskInfo's state with the exact, case-sensitive strings ERROR, START or SUCCESS.
 */
package com.evmevik.offline_resource.ext

import com.evmevik.downloader.publish.TaskInfo

fun TaskInfo.isError(): Boolean {
    return state == "ERROR"
}

fun TaskInfo.isStart(): Boolean {
    return state == "START"
}

fun TaskInfo.isSuccess(): Boolean {
    return state == "SUCCESS"
}
