/*
 * Fluent reporter contract whose adders return the reporter, so calls chain before commit or send.
 */
package com.evmevik.common.host

interface IStatReporter {
    fun addParam(key: String, value: String): IStatReporter
    fun addCount(value: Int): IStatReporter
    fun commit()
    fun send(ignoreLevel: Int)
    fun putAll(map: Map<String, String>?): IStatReporter
}
