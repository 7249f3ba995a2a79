package activation

import com.evmevik.channel.install.interfaces.IInstallInfoDispatcher

/**
 * Told each parsed install referrer: the install info dispatcher.
 */
typealias ActivationListener = IInstallInfoDispatcher
