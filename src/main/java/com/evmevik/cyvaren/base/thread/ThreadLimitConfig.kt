/*
 * Holds two optional thread limits, and validate rejects any limit set below one.
 */
package com.evmevik.cyvaren.base.thread

data class ThreadLimitConfig(
    val consumeTaskThreadLimit: Int? = null,
    val persistentThreadLimit: Int? = null
){
    fun validate(){
        // A null limit counts as unset and passes, while zero or a negative value throws; for
        // example, 0 fails.
        if(consumeTaskThreadLimit != null && consumeTaskThreadLimit < 1){
            throw IllegalArgumentException("consumeTaskThreadLimit must >= 1!")
        }
        if(persistentThreadLimit != null && persistentThreadLimit < 1){
            throw IllegalArgumentException("persistentThreadLimit must >= 1!")
        }
    }
}
