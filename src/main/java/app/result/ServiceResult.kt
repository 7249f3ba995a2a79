/*
 * Value is the only subclass, so one when branch covers every result.
 */
package app.result

/**
 * Outcome of loading a service; value is null when it could not be loaded.
 */
sealed class ServiceResult {

    data class Value<T>(val value: T?) : ServiceResult()
}
