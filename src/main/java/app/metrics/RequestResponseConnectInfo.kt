package app.metrics

/**
 * 请求响应的连接信息
 */
 data class RequestResponseConnectInfo(
    /// call触发开始时间
    var callStartTime: Long = 0,
    /// call触发结束时间
    var callEndTime: Long = 0,
    /// 是否解析dns
    var  isDnsParse: Boolean = false,
    /// 解析dns开始时间
    var dnsStartTime: Long = 0,
    /// 解析dns结束时间
    var dnsEndTime: Long = 0,
    /// 是否复用连接
    var isReuseConnect: Boolean = true,
    /// 开始连接
    var connectStartTime: Long = 0,
    /// TLS握手开始
    var tlsStartTime: Long = 0,
    /// TLS握手结束
    var tlsEndTime: Long = 0,
    /// 结束连接
    var connectEndTime: Long = 0,
    /// 请求开始
    var requestStartTime: Long = 0,
    /// 请求结束
    var requestEndTime: Long = 0,
    /// 开始响应
    var responseStartTime: Long = 0,
    /// 结束响应
    var responseEndTime: Long = 0,
    /// 是否是缓存命中的
    var isCacheHit: Boolean = false,
    /// 协议
    var protocol: String? = null,
    /// 是否使用代理
    var isUsedPoxy:Boolean = false,
    /// 连接ip
    var connectIp:String? = null,
    /// 请求头字节数
    var reqHeaderSize: Long = 0,
    /// 请求体字节数
    var reqBodySize: Long = 0,
    /// 响应头字节数
    var respHeaderSize: Long = 0,
    /// 响应体字节数
    var respBodySize: Long = 0,
    /// 请求方法
    var method: String? = null
)
