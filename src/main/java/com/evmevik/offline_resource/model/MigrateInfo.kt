/*
 * Wraps a nullable map from string keys to Boolean flags.
 */
package com.evmevik.offline_resource.model

data class MigrateInfo(
    var migrateMap: MutableMap<String, Boolean>? = null
)
