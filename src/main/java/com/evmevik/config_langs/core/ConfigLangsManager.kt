/*
 * Fetches localized configuration for one language from the platform API and applies it to the
 * language repository. checkConfig resolves the language and sends the locally known version of
 * each code. On success it hands the protobuf body to a background task, where applyConfigResponse
 * decodes and filters the entries. Each accepted code is then posted to the main thread, and warn
 * notifies the registered listeners. Failures reach listeners through error and are recorded in
 * LangStats, while getConfig reads values synchronously, apart from any fetch.
 */
package com.evmevik.config_langs.core

import com.evmevik.comm.api.platform.langs.DataType
import com.evmevik.comm.api.platform.langs.GetReq
import com.evmevik.comm.api.platform.langs.GetRsp
import com.evmevik.comm.api.platform.langs.Lang
import com.evmevik.comm.api.platform.langs.Site
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.scommon.RPCReason

import config.LangInitConfig
import app.lang.LangSupport
import rpc.RpcClient
import app.service2.LangStats
import app.service2.ServiceHolder
import app.task.TaskScheduler

abstract class ConfigLangsManager(
    private val langRepository: LangSupport,
    private val config: LangInitConfig,
) : ListenerBroadcaster() {
    private val logger: ServiceHolder = ServiceHolder.INSTANCE

    /**
     * Resolved from the ServiceLocator on first use, so the RpcClient only has to be registered
     * before the first check or language resolution.
     */
    private val apiClient by lazy { ServiceLocator.getService(RpcClient::class.java) }

    override fun checkConfig(langCode: String?) {
        val lang = resolveLanguage(langCode)
        // An empty configured code list falls back to every code the repository has statistics
        // for.
        val codes = config.codes.ifEmpty { langRepository.statistics.keys }
        if (logger.isEnabled){
            logger.service.d("ConfigLangsManager", "start check lang($lang)")
        }
        val start = System.currentTimeMillis()

        try {
            val req = GetReq(
                site = Site.SITE_APP,
                lang = lang,
                versions = codes.associateWith {
                    // Codes with no stored version for this language report 0; for example
                    // statistics {home: {en: 5}} with lang de gives versions {home: 0}.
                    langRepository.statistics[it]?.get(lang) ?: 0L
                },
            )
            if (logger.isEnabled){
                logger.service.d("ConfigLangsManager", "ready req: $req")
            }
            apiClient.request(
                inconstantConnectionUrl = config.apiUrl,
                useConnectionType = ConnectionType.INCONSTANT,
                service = "platform-api",
                method = "LangsApi.Get",
                reasonCode = RPCReason.RPC_REASON_TIMER.value,
                body = req.encode(),
                contentType = ContentType.PROTOBUF
            ) { response ->
                if (logger.isEnabled){
                    logger.service.i("ConfigLangsManager", "configLangRsp=$response")
                }
                // The body is decoded on a background task, but stats are reported right away,
                // with a size of 0 when the body is null.
                if (response.isSuccess) {
                    response.body?.let {
                        scheduleConfigProcessing(it, lang)
                    }
                    LangStats.reportSuccess(
                        System.currentTimeMillis() - start,
                        lang,
                        response.body?.size ?: 0
                    )
                } else {
                    // A null or empty message falls back to netMessage, then to unknown.
                    val errMsg = response.message.takeUnless { it.isNullOrEmpty() }
                        ?: response.netMessage ?: "unknown"
                    if (logger.isEnabled){
                        logger.service.e("ConfigLangsManager", "check lang($lang) failed: $errMsg")
                    }
                    // This error is the inherited ListenerBroadcaster member, which forwards the
                    // message to listeners rather than throwing.
                    error(errMsg)
                    LangStats.reportFailure(
                        System.currentTimeMillis() - start,
                        lang,
                        errMsg
                    )
                }
            }
        } catch (e: Throwable) {
            // Catches anything thrown while building or issuing the request and reports it to
            // listeners and LangStats, using an empty message when the throwable has none.
            if (logger.isEnabled){
                logger.service.e("ConfigLangsManager", "check lang($lang) error: ${e.message}")
            }
            e.printStackTrace()
            error(e.message)
            LangStats.reportFailure(
                System.currentTimeMillis() - start,
                lang,
                e.message ?: ""
            )
        }
    }

    override fun getConfig(code: String, key: String, langCode: String?): String? {
        val lang = resolveLanguage(langCode)
        if (logger.isEnabled){
            logger.service.d("ConfigLangsManager","getConfig: code=$code key=$key lang=$langCode($lang)")
        }
        // The resolved language is tried first; only when that yields null and defaultLang4Null is
        // set does the lookup retry with en.
        return langRepository.buildKey(lang, code, key)
            ?: if (config.defaultLang4Null) {
                langRepository.buildKey("en", code, key)
            } else {
                null
            }
    }

    /**
     * Precedence is the argument, then config.lang, then the client's lan public parameter, with
     * empty strings treated as missing; for example null, an empty config.lang and lan fr give fr,
     * and if all are empty the result is en.
     */
    private fun resolveLanguage(lang: String?): String {
        val code = lang?.takeIf { it.isNotEmpty() }
            ?: config.lang?.takeIf { it.isNotEmpty() }
            ?: (apiClient.pubParams["lan"]?.toString() ?: "")
        return code.ifEmpty { "en" }
    }

    private fun scheduleConfigProcessing(bytes: ByteArray, expectedLang: String) {
        TaskScheduler.shared.execute {
            applyConfigResponse(bytes, expectedLang)
        }
    }

    private fun applyConfigResponse(bytes: ByteArray, expectedLang: String) {
        val data = GetRsp.ADAPTER.decode(bytes)

        if (logger.isEnabled){
            logger.service.d("ConfigLangsManager","handleConfig: data=${data}")
        }
        data.langs.forEach {
            if (logger.isEnabled){
                logger.service.d("ConfigLangsManager","ready update code=${it.key} type=${it.value.type}")
            }
            // Entries typed DATA_TYPE_NONE are skipped without reaching the repository.
            if (it.value.type != DataType.DATA_TYPE_NONE) {
                val value = it.value
                // A language mismatch is only logged, and the entry is still offered to the
                // repository.
                if (value.lang != expectedLang){
                    if (logger.isEnabled){
                        logger.service.e("ConfigLangsManager","The language is not as expected！expected=$expectedLang now=${value.lang}")
                    }
                }
                // Only entries the repository accepts reach listeners, and that notification is
                // posted to the main thread.
                if (langRepository.isLangSupported(it.key, value)) {
                    if (logger.isEnabled){
                        logger.service.d(
                            "ConfigLangsManager",
                            "update success: code=${it.key} lang=${value.lang} langVer=${it.value.version} langType=${it.value.type}"
                        )
                    }
                    TaskScheduler.shared.runOnMainThread {
                        onUpdateSuccess(it)
                    }
                }
            }
        }
    }

    private fun onUpdateSuccess(entry: Map.Entry<String, Lang>) {
        if (logger.isEnabled){
            logger.service.d("ConfigLangsManager","onUpdateSuccess: code=${entry.key}")
        }
        // Broadcasts the updated code to every listener through the inherited warn.
        warn(entry.key)
    }

    companion object
}
