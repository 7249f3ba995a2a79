package app.config

import com.evmevik.activation.config.ISignInCallback

/**
 * The client config's sign-in result callback: the activation module's sign-in callback.
 */
typealias WebSocketConnection<T> = ISignInCallback<T>
