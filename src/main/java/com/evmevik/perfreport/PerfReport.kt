/*
 * Single entry point exposing the Technical performance reporting helpers.
 */
package com.evmevik.perfreport

import com.evmevik.perfreport.type.Technical

object PerfReport {

  val technical: Technical
    get() = Technical

}
