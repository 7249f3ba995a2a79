/*
 * Result of a URL check: a status code and message, the task key, size, content type and suggested
 * name, plus an optional BT file list set after construction. Equality and hashing are written by
 * hand and cover only the six constructor values.
 */
package com.evmevik.downloader.publish

class CheckResult constructor(
    /**
     * url检测的结果
     */
    val resultCode: Int,

    /**
     * 结果的说明
     */
    val resultMsg: String,

    /**
     * 任务唯一key
     */
    val taskKey: String,

    /**
     * 文件大小
     */
    val contentLength: Long,

    /**
     * Content-Type
     */
    val contentType: String,

    /**
     * 建议的文件名
     */
    val suggestName: String,
) {

    /**
     * bt的文件列表，可为null
     */
    var btFileList: List<BtFile>? = null

    companion object {}
    override fun toString(): String {
        return "CheckResult(resultCode=$resultCode, resultMsg='$resultMsg', taskKey='$taskKey', contentLength=$contentLength, contentType='$contentType', suggestName='$suggestName', btFileList=$btFileList)"
    }


    /**
     * Compares the six constructor values only and ignores btFileList, so two results that differ
     * only in their file lists are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckResult) return false
        if (resultCode != other.resultCode) return false
        if (resultMsg != other.resultMsg) return false
        if (taskKey != other.taskKey) return false
        if (contentLength != other.contentLength) return false
        if (contentType != other.contentType) return false
        if (suggestName != other.suggestName) return false
        return true
    }

    /**
     * Starts from resultCode and folds in the same five other values with the usual 31 multiplier;
     * btFileList is left out so that results equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = resultCode
        result = 31 * result + resultMsg.hashCode()
        result = 31 * result + taskKey.hashCode()
        result = 31 * result + contentLength.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + suggestName.hashCode()
        return result
    }
}
