/*
 * Keeps the app's UI language within a fixed set and applies locales to the app's resources. init
 * registers this object as the "lan.setLan" handler once, saves the resolved system language, and
 * reapplies a saved language if one exists, while handle applies a language sent over the channel.
 * Resource updates run on a background executor through applyLocaleAsync, whereas
 * wrapWithSavedLocale builds a configured context synchronously from the saved preference.
 * currentLanguage is shared state that both init and handle set.
 */
package com.veldelin.app.biz.lan

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.util.DisplayMetrics
import android.util.Log
import com.lorvetor.feature_common_base.utils.PLog
import com.lorvetor.library_service.channel.ChannelManager
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult
import com.evmevik.common.utils.LocaleUtils
import com.evmevik.common.utils.concurrent.ExecutorUtils
import com.veldelin.app.R
import com.veldelin.app.application
import com.veldelin.module.common.pref.SharedPreferencesUtils
import java.util.Locale

object AppLanHandler : IMessageHandler {
    private const val SYS_LAN = "lan.setLan"
    private const val KEY_LANGUAGE = "locale.language"
    private const val KEY_LANGUAGE_SYS = "locale.syslanguage"

    override val handlerName: String
        get() =  SYS_LAN
    /**
     * The first entry, "en", is the fallback in resolveLanguage.
     */
    private val supportedLanguages = listOf("en", "fr", "ar", "tr")

    /**
     * "fr" returns "fr"; "de" is not supported, so it returns "en".
     */
    fun resolveLanguage(lan : String) : String{
        return if(supportedLanguages.contains(lan)){
            lan
        }else{
            supportedLanguages[0]
        }
    }

    /**
     * The locale is set on the configuration at every API level; from N on, the default LocaleList
     * and the JVM default are also changed, and updateConfiguration then rewrites the shared
     * Resources.
     */
    private fun applyLocale(context: Context, locale: Locale) {
        val resources: Resources = context.resources
        val dm: DisplayMetrics = resources.getDisplayMetrics()
        val config: Configuration = resources.getConfiguration()
        config.locale = locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.setDefault(LocaleList(locale))
            config.setLocales(LocaleList(locale))
            context.createConfigurationContext(config)
            Locale.setDefault(locale)
        }
        resources.updateConfiguration(config, dm)
    }

    /**
     * Any string is accepted without resolveLanguage, and it is not written to KEY_LANGUAGE;
     * success is returned before the background apply has run.
     */
    override fun handle(newLan: Any, result: MessageResult?) {
        if(newLan is String){
            currentLanguage = newLan
            val configuration = application().resources.configuration
            val locale = Locale(newLan)
            // Changes the application's configuration object in place before the asynchronous
            // apply.
            configuration.setLocale(locale)
            applyLocaleAsync(application(), locale)
            result?.success(true)
        }else{
            result?.success(false)
        }
    }

    /**
     * Empty until init or handle sets it.
     */
    private var currentLanguage: String = ""
    fun getCurrentLanguage()=currentLanguage

    /**
     * Keeps repeated init calls from registering the handler twice.
     */
    private var handlerRegistered = false

    fun init(context : Context ){
        if(!this.handlerRegistered) {
            handlerRegistered = true
            ChannelManager.getInstance().registerHandler(this)
        }

        // The system language is normalised before it is saved, so "de" is stored as "en".
        val lan = resolveLanguage(LocaleUtils.getLanguage(application()))
        Log.i("lan","lan -> "+ lan)
        SharedPreferencesUtils.putValue(KEY_LANGUAGE_SYS, lan)
        // An empty value means no saved choice, and the system locale is left as it is.
        currentLanguage = SharedPreferencesUtils.getString(KEY_LANGUAGE, null) ?:  ""
        if(currentLanguage.length > 0){
            applyLocaleAsync(context, Locale(currentLanguage))
        }
    }

     /**
      * Returns the given context unchanged when no language is saved; otherwise it sets the JVM
      * default and returns a new context built from a copied configuration.
      */
     fun wrapWithSavedLocale(context: Context?): Context? {
        if (context == null) {
            return null
        }
        val language = SharedPreferencesUtils.getString(
            KEY_LANGUAGE,
            null
        ) ?: return context
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        val wrappedContext = context.createConfigurationContext(config)
        PLog.log("test", "end-> "+wrappedContext.resources.getString(R.string.ended))
        return wrappedContext
    }

    /**
     * The caller returns before the locale is applied on the background thread.
     */
    fun applyLocaleAsync(context: Context, locale: Locale){
        ExecutorUtils.runOnBack {
            applyLocale(context, locale)
        }
    }
}
