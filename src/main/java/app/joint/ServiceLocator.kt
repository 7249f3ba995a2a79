/*
 * Resolves one Logger implementation from JointManager's registry under a fixed key on the first
 * getService call, and reuses it after that. An instance already in the joint store is used if
 * there is one. Otherwise the registered class is instantiated and stored. Any failure along the
 * way ends in an IllegalStateException.
 */
package app.joint

import app.analytics.Logger
import app.jointcore.JointManager

object ServiceLocator {

    private val serviceLazy = lazy {
        // A cached instance wins; otherwise the registered implementation class is instantiated and cached.
        JointManager.let {
            // runCatching catches reflection and cast failures, such as a class without a no-arg
            // constructor, and prints them, so the null check below reports them.
            runCatching {
                it.registry.jointStore?.get(Logger::class.java, "__app_joint_default") as? Logger ?: ((
                        it.registry.implementations
                            .get(Logger::class.java, "__app_joint_default")
                        )?.newInstance() as? Logger)?.also { impl ->
                            it.registry.jointStore?.put(Logger::class.java, "__app_joint_default", impl)
                        }
            }.onFailure { e ->
                e.printStackTrace()
            }.getOrNull()
        }.let { service ->
            val loggerName = Logger::class.java.simpleName
            // Kotlin's lazy does not cache a thrown exception, so a later getService call runs the
            // resolution again.
            checkNotNull(service) { "Need impl $loggerName interface" }
        }
    }

    fun getService(): Logger {
        return serviceLazy.value
    }
}
