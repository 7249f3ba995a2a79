package app.config

import com.evmevik.channel.install.interfaces.IInstallInfoDispatcher

/**
 * The client config's listener for each parsed install referrer: the install info dispatcher.
 */
typealias DeviceInfoListener = IInstallInfoDispatcher
