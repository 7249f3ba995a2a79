/*
 * Assembles the key-value parameters sent with activation requests. buildBaseParams uses putParam
 * to read device identifiers, screen, CPU, memory, brand, model, package, version, install,
 * channel, SIM country and installer data into a new map. The three getParamsWithConfig variants
 * then use mergeConfigParams to overlay the header, body or query parameters from the
 * ActivationManager config. The small getters wrap DisplayUtils, CpuUtils and DeviceUtils results
 * as strings.
 */
package com.evmevik.activation.utils

import com.evmevik.activation.ActivationManager
import com.evmevik.activation.config.IActivationRequestParams
import com.evmevik.activation.impl.isp.ActivationDataReader
import com.evmevik.common.utils.DeviceUtils
import com.evmevik.common.utils.DisplayUtils

object RequestParamsHelper {


    fun getScreenWidth(): String {
        return DisplayUtils.getScreenWidth(ContextProvider.getContext()).toString()
    }

    fun getScreenHeight(): String {
        return DisplayUtils.getScreenHeight(ContextProvider.getContext()).toString()
    }

    fun getCpuInfo(): String {
        return CpuUtils.getCpuName().orEmpty()
    }

    fun getCpuFrequency(): String {
        // The raw maximum frequency is divided by 1000 before being turned into text.
        return (CpuUtils.getMaxCpuFreq() / 1000).toString()
    }

    fun getRam(): String {
        return CpuUtils.getTotalMemoryMb()
    }

    fun getBrand(): String {
        return DeviceUtils.getManufacturer()
    }

    fun getModel(): String {
        return DeviceUtils.getModel()
    }

    /**
     * 获取应用包名
     *
     * @return 应用包名
     */
    fun getPackageName(): String {
        return DeviceUtils.getPackageName(ContextProvider.getContext()).orEmpty()
    }

    /**
     * 构建基础参数（不包括配置参数）
     *
     * @return 基础参数Map
     */
    fun buildBaseParams(): HashMap<String, String> {
        // A new map on each call means each config variant merges into its own copy and never
        // affects another caller's result.
        val params = HashMap<String, String>()

        // 设备标识信息
        val aid = ActivationDataReader.getInstance().getAid()
        val gaid = ActivationDataReader.getInstance().getGaid()
        // aid and gaid are not sent separately; DiUtils combines them into the single "di" value.
        putParam(params, "di", DiUtils.buildIdentifierQuery(aid, gaid))


        // 设备硬件信息
        putParam(params, "sw", getScreenWidth())
        putParam(params, "sh", getScreenHeight())
        putParam(params, "cpu", getCpuInfo())
        putParam(params, "cpuf", getCpuFrequency())
        putParam(params, "ram", getRam())
        putParam(params, "brd", getBrand())
        putParam(params, "mod", getModel())
        putParam(params, "pkg", getPackageName())

        // 应用信息
        putParam(params, "lastver", ActivationDataReader.getInstance().getLastVersion())
        // Numeric times are stored as their decimal text because the map holds only strings.
        putParam(params, "fstopen", ActivationDataReader.getInstance().getFirstOpenTime().toString())
        putParam(params, "instinfo", ActivationDataReader.getInstance().getInstallInfo())


        // 渠道信息
        putParam(params, "sub", ActivationDataReader.getInstance().getSubChannel())
        putParam(params, "insttime", ActivationDataReader.getInstance().getInstallTime().toString())
        putParam(params, "who", ActivationDataReader.getInstance().getWho().toString())

        // 国家相关
        putParam(params, "sim_country", CountryUtils.getSimCountry(ContextProvider.getContext()))

        // 安装来源
        putParam(params, "store_from", InstallUtils.getInstallerPackage(ContextProvider.getContext()))

        return params
    }

    /**
     * 构建包含配置A的完整参数（HEADER）
     *
     * @return 完整参数Map
     */
    fun getParamsWithConfigA(): HashMap<String, String> {
        val params = buildBaseParams()
        // Config values are merged after the base ones, so a config key equal to a base key such
        // as "pkg" replaces the base value.
        mergeConfigParams(params, 50000)
        return params
    }

    /**
     * 构建包含配置B的完整参数（BODY）
     *
     * @return 完整参数Map
     */
    fun getParamsWithConfigB(): HashMap<String, String> {
        val params = buildBaseParams()
        mergeConfigParams(params, 50001)
        return params
    }

    /**
     * 构建包含配置C的完整参数（QUERY）
     *
     * @return 完整参数Map
     */
    fun getParamsWithConfigC(): HashMap<String, String> {
        val params = buildBaseParams()
        mergeConfigParams(params, 50002)
        return params
    }

    // tag 50000: header, 50001: body, 50002: query
    fun mergeConfigParams(map : HashMap<String, String>,tag:Int){
        val config = ActivationManager.getInstance().getConfig()
        // A missing config or missing request parameters leaves the map as built, so callers still
        // get the base parameters.
        if (config != null) {
            val requestParams: IActivationRequestParams? = config.getRequestParams()
            if (requestParams != null) {
                when(tag){
                50000 -> requestParams.getHeaders()
                50001 -> requestParams.getBodyParams()
                50002 -> requestParams.getQueryParams()

                else -> null
                }?.let { map.putAll(it) }
            }
        }
    }

    /**
     * 向参数Map中添加键值对
     *
     * @param params 参数Map
     * @param key 键
     * @param value 值
     */
    fun putParam(params: MutableMap<String, String>, key: String, value: String) {
        // Assignment overwrites any earlier value for the same key, so the last write for a key
        // wins.
        params[key] = value
    }
}
