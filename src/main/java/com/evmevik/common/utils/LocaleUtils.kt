/*
 * Works out the app's language and locale strings, either from the default locale list or from a
 * Context's configuration. It rewrites the legacy language codes in LanguageAliases to their
 * current forms.
 */
package com.evmevik.common.utils

import android.content.Context
import android.os.Build
import android.os.LocaleList
import java.util.Locale

object LocaleUtils {
    /**
     * 获取本地语言
     *
     * @return 当前app语言
     */
    val currentLanguage: String
        get() {
            // Reads the default locale through the locale getter below, then applies the alias
            // mapping; for example, "iw" yields "he".
            val locale = locale
            val lang = locale.language
            return LanguageAliases.get(lang) ?: lang
        }

    val currentLocale: String
        get() = formatLocale(locale)

    fun getLanguage(context: Context): String {
        val locale = getContextLocale(context)
        val lang = locale.language
        return LanguageAliases.get(lang) ?: lang
    }

    val locale: Locale
        get() {
            try {
                // From N on, the first entry of the default LocaleList is preferred. An empty
                // list, a null entry or any exception falls back to Locale.getDefault().
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (LocaleList.getDefault().size() > 0) {
                        LocaleList.getDefault()[0] ?: Locale.getDefault()
                    } else {
                        Locale.getDefault()
                    }
                } else {
                    Locale.getDefault()
                }
            } catch (e: Exception) {
                return Locale.getDefault()
            }
        }

    /**
     * Joins the aliased language and the country with an underscore: Locale("in", "ID") gives
     * "id_ID", and a locale with a blank country gives just the language.
     */
    fun formatLocale(locale: Locale): String {
        val lang = locale.language
        var tag = LanguageAliases[lang] ?: lang
        val country = locale.country
        if (!country.isNullOrBlank()) {
            tag += "_$country"
        }
        return tag
    }

    /**
     * Reads the locale from the Context's resources, which can differ from the process default
     * locale used by the getters above.
     */
    private fun getContextLocale(context: Context): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
    }

    /**
     * Declared as var, so code elsewhere can replace the whole mapping; each lookup reads whatever
     * map is set at that moment.
     */
    var LanguageAliases = mapOf(
        "in" to "id", "iw" to "he", "ji" to "yi"
    )
}
