/*
 * Declares how a previous result and new data, either possibly null, combine.
 */
package com.evmevik.frame.network.binder

interface Processor<T> {
    fun merge(result: T?, data: T?): T?
}
