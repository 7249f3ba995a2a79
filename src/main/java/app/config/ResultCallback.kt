package app.config

import com.evmevik.activation.config.IGetDidCallback

/**
 * The client config's did callback: the activation module's get-did callback (onSuccess, onError).
 */
typealias ResultCallback<T> = IGetDidCallback<T>
