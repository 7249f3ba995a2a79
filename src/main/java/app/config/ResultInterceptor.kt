package app.config

import com.evmevik.activation.config.IInstallCallback

/**
 * The client config's install result callback: the activation module's install callback.
 */
typealias ResultInterceptor<T> = IInstallCallback<T>
