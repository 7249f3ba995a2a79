package com.evmevik.nettier.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Counts for one reporting window, keyed by the JSON names the backend expects.
 */
class BackendReportData : Serializable {
    /**
     * 成功请求数
     */
    @SerializedName("sum_succ")
    var sumSucc: Int = 0

    /**
     * 请求失败数
     */
    @SerializedName("sum_fail")
    var sumFail: Int = 0

    /**
     * 请求错误数
     */
    @SerializedName("sum_error")
    var sumError: Int = 0

    /**
     * 请求耗时 200毫秒内 次数
     */
    @SerializedName("sum_rt200")
    var sumRt200 = 0

    /**
     * 请求耗时 500毫秒内 次数
     */
    @SerializedName("sum_rt500")
    var sumRt500 = 0

    /**
     * 请求耗时 1000毫秒内 次数
     */
    @SerializedName("sum_rt1000")
    var sumRt1000 = 0

    /**
     * 请求耗时 2000毫秒内 次数
     */
    @SerializedName("sum_rt2000")
    var sumRt2000 = 0

    /**
     * 请求耗时 5000毫秒内 次数
     */
    @SerializedName("sum_rt5000")
    var sumRt5000 = 0

    /**
     * 请求耗时 5000毫秒外 次数
     */
    @SerializedName("sum_rtmore")
    var sumRtmore = 0

    /**
     * pv
     */
    @SerializedName("pv")
    var pv = 0

    /**
     * apikey
     */
    @SerializedName("apikey")
    var apiKey = ""
}
