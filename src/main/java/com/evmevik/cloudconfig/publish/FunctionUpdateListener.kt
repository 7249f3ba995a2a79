/*
 * Callback receiving a section key, function key and the new IFunction.
 */
package com.evmevik.cloudconfig.publish

interface FunctionUpdateListener {
    fun onFunctionUpdate(sectionKey: String, functionKey: String, function: IFunction)
}
