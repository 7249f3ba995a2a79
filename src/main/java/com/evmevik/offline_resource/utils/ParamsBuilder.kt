package com.evmevik.offline_resource.utils

/**
 * 使用Builder的形式，来上报参数
 */
class ParamsBuilder {
    private val params = mutableMapOf<String, String>()

    /**
     * The internal mutable map is returned without a copy. Later putParam calls inside the
     * builder still show in it.
     */
    fun getParams(): Map<String, String> = params

    /**
     * The same key given twice keeps the last value.
     */
    fun putParam(key: String, value: String) {
        params[key] = value
    }
}
