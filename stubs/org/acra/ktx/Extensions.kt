// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.ktx

import android.app.Application
import org.acra.ACRA
import org.acra.config.CoreConfigurationBuilder

/**
 * Builds the configuration with [initializer] and starts ACRA in this process.
 */
fun initAcra(app: Application, initializer: CoreConfigurationBuilder.() -> Unit = {}) {
    ACRA.init(app, CoreConfigurationBuilder().apply(initializer).build())
}
