/*
 * Holds crash-reporting and logging settings in one mutable object, filled in through a chained
 * Builder. The Builder creates a CrashConfig once and each setter writes straight into it. build
 * hands back that same object, so setters called after build still change it. Fields without a
 * Builder setter keep their defaults unless assigned directly, since every property is a public
 * var. createConfig returns a fresh instance with all defaults, separate from any built one and
 * from instance.
 */
package app.config3

import org.acra.reporter.SignalAnrTracer

class CrashConfig private constructor() {
    var inconstantUrl: String = ""
    var appName: String = ""
    var version: String = ""
    var channel: String = ""
    var buildFlavor: String = ""
    var appId: String = ""
    var sendReports: Boolean = false
    var enabled: Boolean = true
    var debug: Boolean = false
    var xlogEnabled: Boolean = false
    var logLevel: Int = 0
    var keepDays: Int = 0
    var crashPathProvider: (() -> String)? = null
    var xlogPathProvider: (() -> String)? = null
    var anrTracer: SignalAnrTracer.a_2? = null

    class Builder {
        /**
         * One config per Builder, created when the Builder is and never copied.
         */
        private val config = CrashConfig()

        fun setDebug(debug: Boolean): Builder {
            this.config.debug = debug
            return this
        }

        fun setSendReports(sendReports: Boolean): Builder {
            this.config.sendReports = sendReports
            return this
        }

        fun setXlogEnabled(xlogEnabled: Boolean): Builder {
            this.config.xlogEnabled = xlogEnabled
            return this
        }

        fun setEnabled(enabled: Boolean): Builder {
            this.config.enabled = enabled
            return this
        }

        fun setAppName(appName: String): Builder {
            this.config.appName = appName
            return this
        }

        fun setLogLevel(logLevel: Int): Builder {
            this.config.logLevel = logLevel
            return this
        }

        fun setKeepDays(keepDays: Int): Builder {
            this.config.keepDays = keepDays
            return this
        }

        fun setInconstantUrl(inconstantUrl: String): Builder {
            this.config.inconstantUrl = inconstantUrl
            return this
        }

        fun setXlogPathProvider(xlogPathInvoker: () -> String): Builder {
            this.config.xlogPathProvider = xlogPathInvoker
            return this
        }

        /**
         * Returns the live object rather than a snapshot, so reusing this Builder mutates configs
         * already handed out.
         */
        fun build(): CrashConfig {
            return this.config
        }
    }

    companion object {
        var instance: CrashConfig? = null

        fun createConfig(): CrashConfig {
            return CrashConfig()
        }
    }
}
