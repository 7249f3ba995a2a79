/*
 * Read-only string getters for the install's channel and device identifiers; implementations
 * supply the values, and this interface only names them.
 */
package com.evmevik.common.host

/**
 * The activation module's install and device identity, looked up through ISPService by the
 * request and statistics modules.
 */
interface ISPActivationDataReader {
    fun getChannel(): String

    fun getSubChannel(): String

    fun getGaid(): String

    fun getAid(): String

    fun getAbslot(): String

    fun getSid(): String

    fun getDid(): String

    fun getCountry(): String
}
