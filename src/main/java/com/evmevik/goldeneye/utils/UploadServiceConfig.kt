/*
 * Holds the service host and two endpoint paths, one for requesting an upload address and one for
 * reporting feedback, each with a default.
 */
package com.evmevik.goldeneye.utils

data class UploadServiceConfig(
    val serviceHost: String,
    /** 申请上传地址接口完整路径，默认 `/sapi/media/mw/upload_tmp`。 */
    val uploadPath: String = "/sapi/media/mw/upload_tmp",
    /** 日志上报接口完整路径，默认 `/api/feedback/feedback/add_feedback`。 */
    val feedbackPath: String = "/api/feedback/feedback/add_feedback",
)
