package com.evmevik.offline_resource.listener

/**
 * Reports the outcome and the progress of loading a sub package.
 */
interface LoadSubPackageListener {
    /**
     * Load sub package result.
     *
     * @param code      result code
     * @param localPath local file path
     * @param error     error message
     */
    fun onLoadResult(code: Int, localPath: String, error: String)

    /**
     * Load progress
     */
    fun onProgress(progress: Float)
}
