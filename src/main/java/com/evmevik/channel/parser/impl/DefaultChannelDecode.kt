/*
 * Decoder named ATV: hexToBytes turns the input into bytes, each is XORed with a fixed key, and
 * the bytes are read back as UTF-8 text.
 */
package com.evmevik.channel.parser.impl

import com.evmevik.channel.ext.hexToBytes
import com.evmevik.channel.parser.interfaces.IChannelDecode

/**
 * @Describe 默认解码
 */
class DefaultChannelDecode : IChannelDecode {

    override val name: String
        get() = "ATV"

    override fun decode(data: String): String {
        return xorDecode(data.hexToBytes())
    }


    // 按固定密钥逐字节异或还原
    private fun xorDecode(data: ByteArray): String {

        val key = "KeyInformation!!".toByteArray()
        val result = ByteArray(data.size)
        for (i in data.indices)
            // Byte i uses key[i % key.size], so the key repeats along longer input; XORing twice
            // with the same key gives the input back.
            result[i] = (data[i].toInt() xor key[i % key.size].toInt()).toByte()

        return String(result)

    }

    companion object

}
