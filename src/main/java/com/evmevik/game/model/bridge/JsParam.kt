package com.evmevik.game.model.bridge

/**
 * 参数对象
 */
data class JsParam(var command: String, var param: Map<String, Any?>)
