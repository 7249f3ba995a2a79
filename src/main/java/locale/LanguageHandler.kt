/*
 * Tracks the app's UI, content and system language codes and applies the UI language to Android
 * resource configurations. init registers the object as a channel handler once, then reads the
 * system language and the saved choices from AccountStore. handle later receives language changes
 * over the channel, and wrapContext builds a context that carries the saved locale. setLocale
 * pushes a locale into the process defaults and a context's resources through TaskScheduler.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.util.Log
import app.task.TaskScheduler
import app.util.LogUtils
import channel.ChannelHandler
import channel.ChannelManager
import channel.ResultCallback
import com.evmevik.common.utils.CommonUtils
import com.veldelin.app.AppContextHolder
import com.veldelin.app.R
import account.AccountStore
import java.util.Locale

object LanguageHandler : ChannelHandler {
    @JvmField
    val SUPPORTED_LANGUAGES = mutableListOf("en", "fr", "ar", "tr", "kk", "ru", "uz", "es", "pt")
    var language = ""
    var contentLanguage = ""
    var systemLanguage = ""
    private var initialized = false
    override fun getHandlerName(): String = "lan.setLan"

    override fun handle(map: Any, result: ResultCallback?) {
        // An argument that is not a map reports false, while any map reports true, even one
        // without a usable "lan".
        if (map !is Map<*, *>) result?.success(false)
        else {
            var lan = map["lan"] as? String?
            val type = map["type"] as? String
            if (!lan.isNullOrEmpty()) {
                // Only type "content" changes the content language; any other or missing type
                // changes the UI language and applies the locale.
                if (type == "content") {
                    contentLanguage = lan
                } else {
                    language = lan
                    val locale = Locale(lan)
                    AppContextHolder.appContext.resources.configuration.setLocale(locale)
                    setLocale(AppContextHolder.appContext, locale)
                }
            }
            result?.success(true)
        }
    }

    /**
     * Unsupported codes fall back to the first entry, "en", so "de" becomes "en".
     */
    fun normalizeLanguage(lan: String): String {
        if (!SUPPORTED_LANGUAGES.contains(lan)) return SUPPORTED_LANGUAGES[0]
        return lan
    }

    fun init(context: Context) {
        // The flag keeps repeated init calls from registering the handler twice, while the
        // language reads below still run on each call.
        if (!initialized) {
            initialized = true
            
            ChannelManager.getInstance().registerHandler(this)
        }
        
        systemLanguage = normalizeLanguage(CommonUtils.getLanguage(AppContextHolder.appContext))
        Log.i("AppLanHandler", "lan -> $systemLanguage")
        AccountStore.putString("locale.syslanguage", systemLanguage)

        language = AccountStore.getString("locale.language", null) ?: ""
        // With no saved content language, the content language follows the UI language, which may
        // be empty.
        contentLanguage = AccountStore.getString("locale.contentLanguage", null) ?: language

        if (language.isNotEmpty()) {
            setLocale(context, Locale(language))
        }
    }

    fun wrapContext(ctx: Context?): Context? {
        if (ctx == null) {
            return null
        }
        // With no saved language, the context is returned unchanged.
        val language = AccountStore.getString("locale.language", null) ?: return ctx

        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = ctx.resources.configuration
        val newConfig = Configuration(config)
        newConfig.setLocale(locale)

        val wrapContext = ctx.createConfigurationContext(newConfig)
        LogUtils.log("test", "end-> ${wrapContext.resources.getString(R.string.cp)}")
        return wrapContext
    }

    fun setLocale(context: Context, locale: Locale) {
        TaskScheduler.execute(Runnable {
            val resources = context.resources
            val metrics = resources.displayMetrics
            val config = resources.configuration
            config.locale = locale
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            context.createConfigurationContext(config)
            Locale.setDefault(locale)
            resources.updateConfiguration(config, metrics)
        })
    }
}
