/*
 * Holds the offline module's settings, which only the nested Builder can assign because every
 * setter is private. build copies the builder's values into a new instance and rejects an empty
 * host or path.
 */
package com.evmevik.offline_resource

import android.text.TextUtils
import java.util.concurrent.ExecutorService

class OfflineParams {
  var enabled = false
    private set
  var executor: ExecutorService? = null
    private set
  var preload = true
    private set
  var serviceHost = ""
    private set
  var resourcePath = ""
    private set
  var ssrPath = ""
    private set
  var rootPath = ""
    private set
  /**
   * Default cap returned by OfflineManager.getMaxTaskCount.
   */
  var maxTasks = 100
    private set

  /**
   * The builder's defaults match the ones in OfflineParams, so any value the builder leaves
   * untouched ends up the same in the result.
   */
  class Builder {
    private var enabled = false
    private var executor: ExecutorService? = null
    private var preload = true
    private var serviceHost = ""
    private var resourcePath = ""
    private var ssrPath = ""
    private var rootPath = ""
    private var maxTasks = 100

    fun setPreload(preload: Boolean): Builder {
      this.preload = preload
      return this
    }

    fun setResourcePath(servicePath: String): Builder {
      this.resourcePath = servicePath
      return this
    }

    fun setSsrPath(servicePath: String): Builder {
      this.ssrPath = servicePath
      return this
    }

    fun setServiceHost(serviceHost: String): Builder {
      this.serviceHost = serviceHost
      return this
    }

    fun build(): OfflineParams {
      val result = OfflineParams()
      result.preload = preload
      result.enabled = enabled
      // TextUtils.isEmpty is true for null or zero length. If any of the three values is empty,
      // build throws IllegalArgumentException naming all three, and the partly filled result is
      // discarded.
      if (TextUtils.isEmpty(serviceHost) || TextUtils.isEmpty(resourcePath) || TextUtils.isEmpty(ssrPath)) {
        throw IllegalArgumentException("host or path can not be empty! serviceHost:$serviceHost, resourceServicePath:$resourcePath, ssrServicePath:$ssrPath")
      }
      result.serviceHost = serviceHost
      result.resourcePath = resourcePath
      result.ssrPath = ssrPath
      result.executor = executor
      result.maxTasks = maxTasks
      return result
    }
  }
}
