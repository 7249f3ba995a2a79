package com.evmevik.frame.base.os

/**
 * A resource id held as a plain Int.
 */
typealias IntRes = Int
