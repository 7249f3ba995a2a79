/*
 * Lists the result codes a response can carry, each tied to the integer sent on the wire: success
 * is 0, general errors run from 10000 to 10010, and request-handling errors run from 10500 to
 * 10507. The companion ADAPTER reads and writes these as a proto3 enum and relies on fromValue to
 * turn a decoded integer back into a constant.
 */
package com.dorlevik.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class Code(
    override val value: Int
) : WireEnum {
    /**
     * 成功
     */
    CODE_OK(0),

    /**
     * 通用错误返回
     */
    CODE_SERVER_ERROR(10000),

    /**
     * 参数无效
     */
    CODE_INVALID_PARAMETER(10001),

    /**
     * 未认证
     */
    CODE_UNAUTH(10002),

    /**
     * 客户端版本过低，不支持
     */
    CODE_UNSUPPORT_VERSION(10003),

    /**
     * 不存在
     */
    CODE_NOT_FOUND(10004),

    /**
     * 已存在
     */
    CODE_ALREADY_EXISTS(10005),

    /**
     * 重复的序列号
     */
    CODE_DUPLICATE_SEQID(10006),

    /**
     * 未开始
     */
    CODE_NOT_STARTED(10007),

    /**
     * 结束
     */
    CODE_OVER(10008),

    /**
     * 会话过期
     */
    CODE_TOKEN_AGED(10009),

    /**
     * 禁止
     */
    CODE_BANNED(10010),

    /**
     * 找不到注册应用
     */
    CODE_APP_NOT_FOUND(10500),

    /**
     * 未知内容类型
     */
    CODE_UNKNOW_CONTENT_TYPE(10501),

    /**
     * 加密密钥过期
     */
    CODE_ENCRYPT_KEY_AGED(10502),

    /**
     * 解密错误
     */
    CODE_DECRYPT_FAIL(10503),

    /**
     * BASE64解码错误
     */
    CODE_BASE64_FAIL(10504),

    /**
     * 解压缩错误
     */
    CODE_UNZIP_FAIL(10505),

    /**
     * 解码数据错误
     */
    CODE_DECODE_DATA_FAIL(10506),

    /**
     * 编码数据错误
     */
    CODE_ENCODE_DATA_FAIL(10507),
    ;
    companion object {
        /**
         * CODE_OK is the adapter's identity value, the one an unset proto3 field takes.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<Code> = object : EnumAdapter<Code>(
            Code::class,
            Syntax.PROTO_3,
            CODE_OK
        ) {
            // Delegates to the companion lookup, so adapter decoding and direct calls share one
            // table.
            override fun fromValue(value: Int): Code? = Code.fromValue(value)
        }

        /**
         * Matches a wire integer exactly. Any number not listed, such as 10011 or 10499, gives
         * null rather than a nearby code. A constant added above also needs a branch here, or it
         * is never decoded.
         */
        @JvmStatic
        fun fromValue(value: Int): Code? = when (value) {
            0 -> CODE_OK
            10000 -> CODE_SERVER_ERROR
            10001 -> CODE_INVALID_PARAMETER
            10002 -> CODE_UNAUTH
            10003 -> CODE_UNSUPPORT_VERSION
            10004 -> CODE_NOT_FOUND
            10005 -> CODE_ALREADY_EXISTS
            10006 -> CODE_DUPLICATE_SEQID
            10007 -> CODE_NOT_STARTED
            10008 -> CODE_OVER
            10009 -> CODE_TOKEN_AGED
            10010 -> CODE_BANNED
            10500 -> CODE_APP_NOT_FOUND
            10501 -> CODE_UNKNOW_CONTENT_TYPE
            10502 -> CODE_ENCRYPT_KEY_AGED
            10503 -> CODE_DECRYPT_FAIL
            10504 -> CODE_BASE64_FAIL
            10505 -> CODE_UNZIP_FAIL
            10506 -> CODE_DECODE_DATA_FAIL
            10507 -> CODE_ENCODE_DATA_FAIL
            else -> null
        }
    }
}
