/*
 * Holds offline-resource constants, such as the inclusive port range 8000 through 8999.
 */
package com.evmevik.offline_resource

internal object Constants {
    val portRange = 8000..8999
}
