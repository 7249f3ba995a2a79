package com.evmevik.downloader

/**
 * Factory function for creating MutableList instances
 */
private val ArrayListFactory = { ArrayList<Any>() }
