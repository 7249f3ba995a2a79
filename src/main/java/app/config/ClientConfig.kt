/*
 * Holds the client's settings: an API host with did, install and sign-in paths, feature flags, app
 * details, a result callback, an activity class, a context and a listener. A config is meant to be
 * made through Builder, whose chained setters each store one value and return the same Builder.
 * build() refuses to run until the host and all three paths are non-empty, then copies every
 * Builder field into a new ClientConfig. Fields with no Builder setter, such as appId, secret,
 * appName, debugMode or strict, keep the Builder's defaults on a built config.
 */
package app.config

import activation.ActivationListener
import android.app.Activity
import android.content.Context
import device.DeviceInfo
import device.SignInResult

class ClientConfig {
    var debugMode: Boolean = false
    var isEnableLog: Boolean = true
    var appName: String = ""
    var appVersion: String = ""
    var region: String = ""
    var isAutoReport: Boolean = false
    var isEnableCache: Boolean = true
    var isSecureMode: Boolean = false
    /**
     * Defaults to true here, but Builder.autoInit defaults to false, so a built config has
     * isAutoInit false unless setAutoInit(true) was called.
     */
    var isAutoInit: Boolean = true
    var isUseHttps: Boolean = false
    var apiHost: String = ""
    var didPath: String = ""
    var installPath: String = ""
    var signInPath: String = ""
    var callback: ResultCallback<DeviceInfo>? = null
    var activityClass: Class<out Activity>? = null
    var isEnableCrash: Boolean = true
    var sessionKey: String = ""
    var context: Context? = null
    var channel: ActivationListener? = null
    /**
     * lateinit, so reading appId or secret on a ClientConfig() nobody assigned throws
     * UninitializedPropertyAccessException; build() always assigns both, so a built config never
     * throws here.
     */
    lateinit var appId: String
    lateinit var secret: String
    /**
     * These four have private setters, so only code inside ClientConfig, including its nested
     * Builder, can assign them; build() sets listener, interceptor and webSocketConnection to null
     * and strict to the Builder's value.
     */
    var listener: DeviceInfoListener? = null
        private set
    var webSocketConnection: WebSocketConnection<SignInResult>? = null
        private set
    var strict: Boolean = false
        private set
    var interceptor: ResultInterceptor<DeviceInfo>? = null
        private set

    /**
     * Called when an install or sign-in report ends, on success and on failure alike; a built
     * config carries no interceptor or connection to tell, so there is nothing more to do.
     */
    fun onInstallFinished() {}

    fun onSignInFinished() {}

    class Builder {
        private var debugMode: Boolean = false
        private var enableLog: Boolean = true
        private var enableCache: Boolean = true
        private var secureMode: Boolean = false
        private var autoInit: Boolean = false
        private var useHttps: Boolean = false
        private var callback: ResultCallback<DeviceInfo>? = null
        private var apiHost: String = ""
        private var didPath: String = ""
        private var installPath: String = ""
        private var signInPath: String = ""
        private var appId: String = ""
        private var secret: String = ""
        private var enableCrash: Boolean = true
        private var appName: String = ""
        private var appVersion: String = ""
        private var region: String = ""
        private var autoReport: Boolean = false
        private var activityClass: Class<out Activity>? = null
        private var sessionKey: String = ""
        private var context: Context? = null
        private var channel: ActivationListener? = null
        private var strict: Boolean = false

        fun setHost(host: String): Builder {
            this.apiHost = host
            return this
        }

        /**
         * The channel name is stored as sessionKey; the Builder's own channel field, an
         * ActivationListener, is unaffected.
         */
        fun setChannelName(channelName: String): Builder {
            this.sessionKey = channelName
            return this
        }

        fun setAutoInit(autoInit: Boolean): Builder {
            this.autoInit = autoInit
            return this
        }

        fun setCallback(callback: ResultCallback<DeviceInfo>?): Builder {
            this.callback = callback
            return this
        }

        fun setDidPath(path: String): Builder {
            this.didPath = path
            return this
        }

        fun setEnableLog(enableLog: Boolean): Builder {
            this.enableLog = enableLog
            return this
        }

        fun setContext(context: Context?): Builder {
            this.context = context
            return this
        }

        fun setSecureMode(secureMode: Boolean): Builder {
            this.secureMode = secureMode
            return this
        }

        fun setInstallPath(path: String): Builder {
            this.installPath = path
            return this
        }

        fun setRegion(region: String?): Builder {
            // The parameter is nullable but is unwrapped with !!, so passing null throws
            // NullPointerException instead of leaving region empty.
            this.region = region!!
            return this
        }

        /**
         * The activity whose resume starts activation (the did, sign-in and install requests).
         */
        fun setActivityClass(activityClass: Class<out Activity>?): Builder {
            this.activityClass = activityClass
            return this
        }

        fun setAutoReport(autoReport: Boolean): Builder {
            this.autoReport = autoReport
            return this
        }

        fun setSignInPath(path: String): Builder {
            this.signInPath = path
            return this
        }

        fun setEnableCache(enableCache: Boolean): Builder {
            this.enableCache = enableCache
            return this
        }

        fun build(): ClientConfig {
            val config = ClientConfig()
            // Each of the four must be non-empty; for example setHost("h") with no setDidPath call
            // throws IllegalArgumentException, and the message lists all four values with didPath
            // shown empty.
            if (apiHost.isEmpty() || didPath.isEmpty() || installPath.isEmpty() || signInPath.isEmpty()) {
                throw IllegalArgumentException(
                    "host/path can not be empty! " +
                            "apiHost: $apiHost, getDidPath: $didPath, installPath: $installPath, " +
                            "signInPath: $signInPath"
                )
            }
            // Validation runs first, so a failing build never creates a partly filled config.
            config.debugMode = this.debugMode
            config.isEnableCrash = this.enableCrash
            config.apiHost = this.apiHost
            config.didPath = this.didPath
            config.installPath = this.installPath
            config.signInPath = this.signInPath
            config.appId = this.appId
            config.secret = this.secret
            config.listener = null
            config.isEnableLog = this.enableLog
            config.isSecureMode = this.secureMode
            config.appName = this.appName
            config.region = this.region
            config.appVersion = this.appVersion
            config.isAutoReport = this.autoReport
            config.isEnableCache = this.enableCache
            config.isAutoInit = this.autoInit
            config.isUseHttps = this.useHttps
            config.callback = this.callback
            config.interceptor = null
            config.webSocketConnection = null
            config.activityClass = this.activityClass
            config.sessionKey = this.sessionKey
            config.context = this.context
            config.channel = this.channel
            config.strict = this.strict
            return config
        }
    }
}
