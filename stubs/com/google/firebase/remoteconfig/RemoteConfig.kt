// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): only the members this project calls.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

/**
 * The Remote Config instance.
 */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

/**
 * Builds Remote Config settings.
 */
fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
