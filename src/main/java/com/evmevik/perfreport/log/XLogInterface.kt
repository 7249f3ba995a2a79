/*
 * Logging contract: an enabled flag and a tag-plus-content log call.
 */
package com.evmevik.perfreport.log

interface XLogInterface {

  val isEnabled: Boolean

  fun log(tag: String, content: String)

}
