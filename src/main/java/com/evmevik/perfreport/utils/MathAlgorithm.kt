/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.evmevik.perfreport.utils

object MathAlgorithm {
}
