/*
 * Declares an empty class IntentUtil that holds only an empty companion object and has no
 * behavior.
 */
package com.evmevik.util

class IntentUtil {

    companion object
}
