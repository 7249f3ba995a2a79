/*
 * Two getters give shared code the build's test flag and config name.
 */
package env

/**
 * The app's build environment: whether it is a test build, and the name of its config.
 */
interface ConfigSource {
    fun getIsTestEnv(): Boolean

    fun getConfigName(): String
}
