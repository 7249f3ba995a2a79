/*
 * Lists the numeric result codes carried in protobuf messages and lets Wire read and write them as
 * enum varints. Each constant keeps its wire number in value, and fromValue turns a number back
 * into a constant through an explicit when that returns null for anything unlisted. ADAPTER is an
 * EnumAdapter whose fromValue forwards to that function, with CODE_OK as the proto3 default. A new
 * constant needs both an entry here and a matching branch in fromValue, and, per the class
 * comment, a number no other constant uses.
 */
package com.evmevik.scommon

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * 错误码。注意，错误码的值必须唯一
 */
enum class Code(
    override val value: Int
) : WireEnum {
    /**
     * Zero is the proto3 default, so a field holding CODE_OK is left out when encoded and reads
     * back as CODE_OK when absent.
     */
    CODE_OK(0),
    /**
     * 服务器错误
     */
    CODE_SERVER_ERROR(10000),
    /**
     * 请求参数无效
     */
    CODE_INVALID_PARAMETER(10001),
    /**
     * 未认证
     */
    CODE_UNAUTH(10002),
    /**
     * 不支持的版本
     */
    CODE_UNSUPPORT_VERSION(10003),
    /**
     * 资源未找到
     */
    CODE_NOT_FOUND(10004),
    /**
     * 资源已存在
     */
    CODE_ALREADY_EXISTS(10005),
    /**
     * 重复的seqID，请更换seqID
     */
    CODE_DUPLICATE_SEQID(10006),
    /**
     * 还没开始
     */
    CODE_NOT_STARTED(10007),
    /**
     * 已经结束
     */
    CODE_OVER(10008),
    /**
     * token过期
     */
    CODE_TOKEN_AGED(10009),
    /**
     * 被禁止
     */
    CODE_BANNED(10010),
    /**
     * 该应用未找到
     */
    CODE_APP_NOT_FOUND(10500),
    /**
     * 不能识别的内容类型
     */
    CODE_UNKNOW_CONTENT_TYPE(10501),
    /**
     * 加密key过期，请更换加密key
     */
    CODE_ENCRYPT_KEY_AGED(10502),
    /**
     * 解密失败
     */
    CODE_DECRYPT_FAIL(10503),
    /**
     * BASE64 失败
     */
    CODE_BASE64_FAIL(10504),
    /**
     * 解压缩失败
     */
    CODE_UNZIP_FAIL(10505),
    /**
     * 解析数据失败
     */
    CODE_DECODE_DATA_FAIL(10506),
    /**
     * 编码数据失败
     */
    CODE_ENCODE_DATA_FAIL(10507),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Code> = object : EnumAdapter<Code>(
            Code::class,
            Syntax.PROTO_3,
            CODE_OK
        ) {
            override fun fromValue(value: Int): Code? = Code.fromValue(value)
        }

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
