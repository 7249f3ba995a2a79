/*
 * Holds a log retrieval task's id and the lists of paths to include and exclude; the nested
 * Builder collects the same three values and copies them onto a new instance in build, defaulting
 * to an empty id and empty lists when a setter is never called.
 */
package com.evmevik.goldeneye.logretrieve

class LogRetrieveConfig {
    var taskId = ""

    var includePaths = arrayListOf<String>()
    var excludePaths = arrayListOf<String>()

    class Builder {
        private var taskId = ""
        private var includePaths = arrayListOf<String>()
        private var excludePaths = arrayListOf<String>()

        fun setTaskId(id: String): Builder {
            taskId = id
            return this
        }

        fun setIncludePaths(paths: ArrayList<String>): Builder {
            includePaths = paths
            return this
        }

        fun setExcludePaths(paths: ArrayList<String>): Builder {
            excludePaths = paths
            return this
        }

        fun build(): LogRetrieveConfig {
            val config = LogRetrieveConfig()
            config.taskId = taskId
            // The lists are assigned by reference, so later edits to a list passed to a setter
            // also show up in every config built from it.
            config.includePaths = includePaths
            config.excludePaths = excludePaths

            return config
        }
    }
}
