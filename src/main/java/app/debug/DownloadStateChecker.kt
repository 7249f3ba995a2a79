/*
 * Adds TaskInfo flags that compare state with the exact strings SUCCESS, ERROR and START.
 */
package app.debug

import app.download.task.TaskInfo

internal val TaskInfo.isSuccess: Boolean
    get() = state == "SUCCESS"

internal val TaskInfo.isError: Boolean
    get() = state == "ERROR"

internal val TaskInfo.isStart: Boolean
    get() = state == "START"
