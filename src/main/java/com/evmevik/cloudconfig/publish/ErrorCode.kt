/*
 * Pairs each failure reason with a fixed number and message; UNKNOWN alone uses a negative code.
 */
package com.evmevik.cloudconfig.publish

/**
 * Why a config fetch failed, as the fetch listeners get it.
 */
enum class ErrorCode(private val code: Int, private val msg: String) {
    UNKNOWN(-1, "unknown error"),
    CONFIG_ERROR(1, "config is null, please call init method first"),
    NET_ERROR(2, "network is not connected");

    fun getCode(): Int = code

    fun getMsg(): String = msg
}
