package com.evmevik.channel.parser.interfaces

/**
 * @Describe 渠道解码
 */
interface IChannelDecode {

    /**
     * 解码
     */
    fun decode(data: String): String

    /**
     * 名称
     */
    val name: String

}
