/*
 * Carries a callback result for one game; isSuccess is true only when code equals 1.
 */
package com.evmevik.game.model.bridge

data class CallBackEntity(
    val code: Int,
    val msg: String,
    val gameId: String,
    val timestamp: Long,
    val data: Map<String, Any>?
) {
    /**
     * 是否成功
     */
    val isSuccess: Boolean
        get() = code == 1
}
