package com.evmevik.game.model.bridge

/**
 * 调用native的参数封装
 */
data class CallNativeModel(
    val gameId: String,
    val data: Map<String, Any>?,
    val timestamp: Long = System.currentTimeMillis()
)
