/*
 * Sends activation analytics events: each function gathers values from the caller, the
 * ActivationDataReader singleton, DataStorageUtils and installer lookups into a string-to-string
 * map, then hands it to ReportHelper.reportEvents under a fixed event name. The request, response
 * and failure reporters for get-did, install and sign-in share one shape. The did stored under the
 * "entertain_sns_did" key and the in-memory did are sent side by side on each of them. The
 * functions hold no state of their own, and every call reads current values at the moment it runs.
 */
package com.evmevik.activation.utils

import com.evmevik.activation.impl.isp.ActivationDataReader
import com.evmevik.activation.model.DidModel
import com.evmevik.channel.parser.interfaces.IParser
import com.evmevik.channel.utils.ReportHelper

object ReportUtils {
    /**
     * 上报激活数据分发开始
     */
    fun reportPubDispatch(parser: IParser, startTime: Long, isKoreaSecondForeground: Boolean) {
        // orEmpty turns a missing source or campaign into an empty string, so every map value
        // stays a non-null String.
        val channel = parser.source.orEmpty()
        val subChannel = parser.campaign.orEmpty()
        // hashMapOf infers HashMap<String, String> from its pairs, so the later duration and
        // object entries must also be strings.
        val map = hashMapOf(
            "channel" to channel,
            "sub_channel" to subChannel,
            "who" to parser.channelCode.toString(),
            "install_channel" to ActivationDataReader.getInstance().getInstallChannel(),
            "install_who" to ActivationDataReader.getInstance().getInstallWho().toString()
        )
        // Duration is added only for a positive start time. For example, startTime 1000 with a
        // current time of 1500 reports "500", while 0 leaves the key out entirely.
        if (startTime > 0) {
            val duration = System.currentTimeMillis() - startTime
            map["duration"] = duration.toString()
        }
        // 韩国后台第二次拉起
        if (isKoreaSecondForeground && parser.channelCode == 60004) {
            map["object"] = "start_ko_second_time"
        }
        ReportHelper.reportEvents("pub_dispatch", map)
    }

    /**
     * 上报 Activation 调用数据
     */
    fun reportInvoke(act: String, from: String, installCount: Int) {
        // The reader is fetched once here and reused, unlike the other reporters, which call
        // getInstance for each value.
        val reader = ActivationDataReader.getInstance()
        val params = hashMapOf(
            "act" to act,
            "from" to from,
            "channel" to reader.getChannel(),
            "who" to reader.getWho().toString(),
            "install_channel" to reader.getInstallChannel(),
            "install_who" to reader.getInstallWho().toString(),
            "install_count" to installCount.toString()
        )
        ReportHelper.reportEvents("invoke_install", params)
    }

    /**
     * 上报活动调用获取设备ID响应
     */
    fun reportGetDidResponse( model: DidModel?) {
        // A null model makes model?.did null, and Kotlin's nullable toString then sends the text
        // "null" rather than omitting "new".
        val reportParam = hashMapOf(
            "new" to model?.did.toString(),
            "mmkv" to DataStorageUtils.getString("entertain_sns_did").toString(),
            "memory" to ActivationDataReader.getInstance().getMemoryDid()
        )
        ReportHelper.reportEvents("invoke_get_did_response", reportParam)
    }

    /**
     * 上报活动调用安装响应
     */
    fun reportInstallResponse(model: DidModel?) {
        val reportParam = hashMapOf(
            "new" to model?.did.toString(),
            "mmkv" to DataStorageUtils.getString("entertain_sns_did").toString(),
            "memory" to ActivationDataReader.getInstance().getMemoryDid(),
            "store_from" to InstallUtils.getInstallerPackage(ContextProvider.getContext())
        )
        ReportHelper.reportEvents("invoke_install_response", reportParam)
    }

    /**
     * 上报活动调用登记响应
     */
    fun reportSignInResponse( model: DidModel?) {
        val reportParam = hashMapOf(
            "new" to model?.did.toString(),
            "mmkv" to DataStorageUtils.getString("entertain_sns_did").toString(),
            "memory" to ActivationDataReader.getInstance().getMemoryDid(),
            "store_from" to InstallUtils.getInstallerPackage(ContextProvider.getContext())
        )
        ReportHelper.reportEvents("invoke_sign_in_response", reportParam)
    }

    /**
     * 上报 Activation 获取设备ID失败
     */
    fun reportGetDidFailure(from: String) {
        // Failure events carry the caller-supplied origin under "from" in place of the "new" did,
        // and take no model.
        val reportParam = hashMapOf(
            "from" to from,
            "mmkv" to DataStorageUtils.getString("entertain_sns_did").toString(),
            "memory" to ActivationDataReader.getInstance().getMemoryDid()
        )
        ReportHelper.reportEvents("invoke_get_did_failure", reportParam)
    }

    /**
     * 上报 Activation 安装失败
     */
    fun reportInstallFailure(from: String) {
        val reportParam = hashMapOf(
            "from" to from,
            "mmkv" to DataStorageUtils.getString("entertain_sns_did").toString(),
            "memory" to ActivationDataReader.getInstance().getMemoryDid()
        )
        ReportHelper.reportEvents("invoke_install_failure", reportParam)
    }

    /**
     * 上报 Activation 登记失败
     */
    fun reportSignInFailure(from: String) {
        val reportParam = hashMapOf(
            "from" to from,
            "mmkv" to DataStorageUtils.getString("entertain_sns_did").toString(),
            "memory" to ActivationDataReader.getInstance().getMemoryDid()
        )
        ReportHelper.reportEvents("invoke_sign_in_failure", reportParam)
    }


    /**
     * 上报 Activation 请求设备ID
     */
    fun reportGetDidRequest() {
        val reportParam = hashMapOf(
            "method" to ActivationDataReader.getInstance().getDid(),
            "mmkv" to DataStorageUtils.getString("entertain_sns_did").toString(),
            "memory" to ActivationDataReader.getInstance().getMemoryDid()
        )
        ReportHelper.reportEvents("invoke_get_did_request", reportParam)
    }

    /**
     * 上报 Activation 请求安装
     */
    fun reportInstallRequest() {
        val reportParam = hashMapOf(
            "method" to ActivationDataReader.getInstance().getDid(),
            "mmkv" to DataStorageUtils.getString("entertain_sns_did").toString(),
            "memory" to ActivationDataReader.getInstance().getMemoryDid()
        )
        ReportHelper.reportEvents("invoke_install_request", reportParam)
    }

    /**
     * 上报 Activation 请求登记
     */
    fun reportSignInRequest() {
        val reportParam = hashMapOf(
            "method" to ActivationDataReader.getInstance().getDid(),
            "mmkv" to DataStorageUtils.getString("entertain_sns_did").toString(),
            "memory" to ActivationDataReader.getInstance().getMemoryDid()
        )
        ReportHelper.reportEvents("invoke_sign_in_request", reportParam)
    }
}
