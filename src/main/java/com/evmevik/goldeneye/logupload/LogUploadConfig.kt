/*
 * Carries the absolute paths to upload and the directory they are packed into. The private
 * constructor makes Builder the only way to create one, and the private setters let callers read
 * the fields but not reassign them.
 */
package com.evmevik.goldeneye.logupload

class LogUploadConfig private constructor() {
    var absolutePathList = arrayListOf<String>()    // 绝对路径
        private set
    var path = ""                                   // 上传文件打包的目标目录
        private set

    class Builder {
        private var absolutePathList = arrayListOf<String>()
        private var path = ""

        fun setPaths(absolutePathList: ArrayList<String>): Builder {
            this.absolutePathList = absolutePathList
            return this
        }

        fun setRootDir(path: String): Builder {
            this.path = path
            return this
        }

        fun build(): LogUploadConfig {
            val config = LogUploadConfig()
            // The list is shared by reference with the builder and the caller, so edits made to it
            // after build still reach this config.
            config.absolutePathList = absolutePathList
            config.path = path

            return config
        }
    }
}
