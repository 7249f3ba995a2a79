/*
 * Reads the device's preferred locale and turns it into short language tags. The legacy codes in,
 * iw and ji are mapped to id, he and yi, and a tag is either a bare language or language_COUNTRY.
 */
package com.evmevik.common.utils

import android.content.Context
import android.os.LocaleList
import java.util.Locale

object CommonUtils {

    fun getSystemLocale(): Locale {
        var locale: Locale?
        try {
            // The first LocaleList entry is the user's top choice; Locale.getDefault covers an
            // empty list, a null entry or any exception.
            locale = if (LocaleList.getDefault().size() > 0)
                LocaleList.getDefault()[0]
            else
                Locale.getDefault()
            if (null == locale) locale = Locale.getDefault()
        } catch (e: Exception) {
            locale = Locale.getDefault()
        }
        return locale!!
    }

    /**
     * Example: Locale("iw", "IL") gives "he_IL", while Locale("in") with a blank country gives
     * just "id".
     */
    fun formatLocale(locale: Locale): String {
        var lang = locale.language
        languageAliases[lang]?.let { lang = it }
        val country = locale.country
        if (country.isNullOrBlank().not()) {
            lang += "_$country"
        }
        return lang
    }

    fun getCurrentLocale(): String = formatLocale(getSystemLocale())

    fun getLanguageCode(): String {
        var langCode = getSystemLocale().language
        languageAliases[langCode]?.let { langCode = it }
        return langCode
    }

    /**
     * Unlike getSystemLocale, this reads the locales of the given context's resources
     * configuration, which may differ from the system list.
     */
    fun getLocale(context: Context) : Locale {
        val localeList = context.resources.configuration.locales
        return localeList.get(0)
    }

    fun getLanguage(context: Context): String {
        var language = this.getLocale(context).language
        languageAliases[language]?.let { language = it }
        return language
    }

    var languageAliases: Map<String, String> = mapOf(
            "in" to "id",
            "iw" to "he",
            "ji" to "yi",
        )
}
