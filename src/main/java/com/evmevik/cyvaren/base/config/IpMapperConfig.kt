package com.evmevik.cyvaren.base.config

/**
 * IpMapper配置类
 *
 * @param appIdentity 应用的身份标识
 * @param serviceUrl 服务地址
 * @param servicesDomains 服务域名
 * @param ttl 定时业务轮询间隔时间
 *
 */
class IpMapperConfig(
    val appIdentity: String,
    val inconstantUrl: String,
    val serviceUrl: String,
    var servicesDomains: Set<String>,
    val ttl: Long = 60 * 60L
){
    /**
     * Left empty so extension functions can be attached to the companion.
     */
    companion object{}
}
