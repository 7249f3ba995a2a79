/*
 * Supplies header, query and body parameter maps for activation requests.
 */
package com.evmevik.activation.config

/**
 * 激活函数的传递参数<br/>
 */
interface IActivationRequestParams{

    fun getHeaders(): Map<String, String>

    fun getQueryParams(): Map<String, String>

    fun getBodyParams(): Map<String, String>
}
