/*
 * Callback contract that receives a quality value as a string.
 */
package com.evmevik.statistics.callback

interface IQualityCallback {
    fun onQuality(quality: String)
}
