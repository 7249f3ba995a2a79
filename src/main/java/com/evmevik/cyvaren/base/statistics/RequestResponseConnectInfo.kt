package com.evmevik.cyvaren.base.statistics

/**
 * Holds timestamps and flags for one call. Zero means a phase never ran, and isReuseConnect starts
 * true, so connect times stay zero when an existing connection was reused. Durations come from end
 * minus start, e.g. dnsEndTime 120 minus dnsStartTime 100 gives 20.
 */
data class RequestResponseConnectInfo(
    var callStartTime: Long = 0,// 调用开始时间戳
    var callEndTime: Long = 0,// 调用结束时间戳

    var isDnsParse: Boolean = false,// 是否DNS解析成功
    var dnsStartTime: Long = 0,// DNS解析开始时间戳
    var dnsEndTime: Long = 0,// DNS解析结束时间戳

    var isReuseConnect: Boolean = true,// 是否复用后台链接(defaultValue:true)
    var connectStartTime: Long = 0,// 链接开始时间戳
    var tlsStartTime: Long = 0,//tls 链接开始时间戳
    var tlsEndTime: Long = 0,//tls 链接结束时间戳
    var connectEndTime: Long = 0,// 链接结束时间戳

    var requestStartTime: Long = 0,// 开始发送时间戳
    var requestEndTime: Long = 0,// 结束发送时间戳

    var responseStartTime: Long = 0,//:开始获取响应体时间戳
    var responseEndTime: Long = 0,//:结束获取响应体时间戳

    var isCacheHit: Boolean = false,//:是否cache命中

    var protocol: String? = null,//: 使用http协议类型

    var isUsedPoxy: Boolean = false,//:是否使用代理

    var connectIp: String? = null,//:链接服务器的ip

    var reqHeaderSize: Long = 0L, // 请求头大小
    var reqBodySize: Long = 0L,   // 请求体大小

    var respHeaderSize: Long = 0L, // 响应头大小
    var respBodySize: Long = 0L,    // 响应体大小

    var method : String? = null
)
