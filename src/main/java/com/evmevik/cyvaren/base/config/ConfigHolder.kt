/*
 * Holds the engine's shared config, which must be assigned before anything reads it.
 */
package com.evmevik.cyvaren.base.config

/**
 * 引擎配置持有者
 * */
object ConfigHolder {
    lateinit var appNetConfig: AppNetConfig
}
