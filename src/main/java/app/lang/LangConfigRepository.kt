/*
 * Stores per-language text entries in multi-process preferences and applies an incoming Lang
 * payload only when its version differs from the one recorded for that code and language. Versions
 * live in langVersionMap, which is seeded from the persisted "lang_versions" JSON and rewritten
 * there on every change. isLangSupported checks the version, parses the payload map and writes
 * each entry under a composite key. Content payloads first delete the keys recorded by the
 * previous content update.
 */
package app.lang

import app.service2.ServiceHolder
import com.google.gson.reflect.TypeToken
import com.evmevik.comm.api.platform.langs.DataType
import com.evmevik.comm.api.platform.langs.Lang
import com.evmevik.common.utils.JsonUtils
import com.evmevik.common.utils.Preferences
import java.lang.reflect.Type
import java.util.Collections

object LangConfigRepository : Preferences(), LangSupport {
    /**
     * For example, lang "en", code "c1" and key "title" give "CONFIG_KEY_en-c1-title".
     */
    private fun configKey(lang: String, code: String, key: String) = "CONFIG_KEY_$lang-$code-$key"
    private fun codeLangsKey(code: String, lang: String) = "CONFIG_KEY_CODE_LANGS_$code-$lang"

    private val versionsType = object : TypeToken<Map<String, Map<String, Long>>>() {}.type!!
    private val keysType = object : TypeToken<Set<String>>() {}.type!!

    //code -> lang -> version
    private val langVersionMap = Collections.synchronizedMap(mutableMapOf<String, MutableMap<String, Long>>())

    private val logger = ServiceHolder.INSTANCE

    /**
     * A missing or unparsable record leaves the map empty, so every incoming version then counts
     * as new. Failures are printed and logged rather than thrown.
     */
    init {
        runCatching {
            getString("lang_versions")?.let {
                JsonUtils.gson.fromJson<Map<String, Map<String, Long>>?>(it, versionsType)?.let { versions ->
                    if (logger.isEnabled) {
                        logger.service.info("LangConfigRepository", "load versions db: $versions")
                    }
                    versions.forEach { (code, langs) ->
                        langVersionMap[code] = langs.toMutableMap()
                    }
                }
            }
        }.onFailure {
            it.printStackTrace()
            if (logger.isEnabled) {
                logger.service.error("LangConfigRepository", it.message ?: "error")
            }
        }
    }

    override fun buildKey(lang: String, code: String, key: String): String? {
        return getString(configKey(lang, code, key))
    }

    override val storeId: String
        get() = context.packageName + "_config_langs"

    override fun getStatistics(): MutableMap<String, MutableMap<String, Long>> = langVersionMap

    override val isMultiProcess: Boolean
        get() = true

    override fun isLangSupported(code: String, data: Lang): Boolean {
        // The new version is persisted before the payload is parsed, so if parsing or writing
        // throws afterward, the same version is not applied again.
        if (checkAndUpdateVersion(code, data)) {
            if (logger.isEnabled) {
                logger.service.info("LangConfigRepository", "start update lang: code=$code lang=${data.lang} type=${data.type}")
            }
            val newData = JsonUtils.parseMap(data.data_, String::class.java, String::class.java)
            // Keys follow the iteration order of newData.entries, which the index lookup below
            // relies on.
            val newKeys = newData.keys.map { configKey(data.lang, code, it) }
            when (data.type) {
                // Patch payloads keep existing entries and only add or overwrite the keys they
                // carry.
                DataType.DATA_TYPE_PATCH -> {
                    //do nothing
                }

                DataType.DATA_TYPE_CONTENT -> {
                    //delete old data
                    codeLangsKey(code, data.lang).let {
                        getString(it)?.let { json ->
                            JsonUtils.gson.fromJson<Set<String>?>(json, keysType)?.let { oldKeys ->
                                oldKeys.forEach { key ->
                                    remove(key)
                                }
                            }
                        }
                        // Records this update's full keys so the next content update for the same
                        // code and language can remove them.
                        put(it, JsonUtils.gson.toJson(newKeys, keysType))
                    }
                }

                else -> {
                    if (logger.isEnabled) {
                        logger.service.error("LangConfigRepository", "error lang: $data")
                    }
                }
            }
            newData.entries.forEachIndexed { index, (_, value) ->
                //update to new data
                put(newKeys[index], value)
            }
            return true
        }
        return false
    }


    private fun checkAndUpdateVersion(code: String, lang: Lang): Boolean {
        // -1 marks a code or language not seen before, so any payload version other than -1 counts
        // as an update.
        val currentVersion = langVersionMap[code]?.get(lang.lang) ?: -1L
        if (currentVersion != lang.version) {
            if (logger.isEnabled) {
                logger.service.debug(
                    "LangConfigRepository",
                    "update: $code=$code lang=${lang.lang} ver=$currentVersion->${lang.version}"
                )
            }

            val versions = langVersionMap[code] ?: mutableMapOf()
            versions[lang.lang] = lang.version
            langVersionMap[code] = versions

            put("lang_versions", JsonUtils.gson.toJson(langVersionMap, versionsType))
            return true
        } else {
            if (logger.isEnabled) {
                logger.service.debug("LangConfigRepository", "lang no update: $code=$code lang=${lang.lang} ver=$currentVersion")
            }
        }
        return false
    }
}
