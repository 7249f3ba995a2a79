/*
 * BT-specific TaskParam that adds a task key and an optional list of chosen BT files.
 */
package com.evmevik.downloader.publish

class BtTaskParam protected constructor() : TaskParam() {
    /**
     * lateinit: reading taskKey, including through toString, throws until it is assigned.
     */
    lateinit var taskKey: String
    var checkBtFiles: List<BtFile>? = null

    /**
     * 构造方式
     */
    class Builder protected constructor() : TaskParam.Builder() {
    }

    override fun toString(): String {
        return "BtTaskParam(taskKey='$taskKey', checkBtFiles=${checkBtFiles}, baseTaskParam=${super.toString()})"
    }

}
