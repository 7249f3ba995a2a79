/*
 * Gson-mapped retrieval task payload with start and end times, a task id and a uid; extend stays a
 * raw string here, not an Extend object.
 */
package com.evmevik.goldeneye.logretrieve.model

import com.google.gson.annotations.SerializedName

data class LogRetrieveContent(
    @SerializedName("start_time")
    var startTime: Long? = null,
    @SerializedName("end_time")
    var endTime: Long? = null,
    @SerializedName("task_id")
    var taskId: String? = null,
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("extend")
    var extend: String? = null,
)
