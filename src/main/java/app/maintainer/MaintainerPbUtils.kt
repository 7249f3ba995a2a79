/*
 * Finds a boolean field of BaseInfo and the receipt and state fields of OrderRemedyInfo by type
 * rather than by name, then opens them for reflection. It also offers no-wrap Base64 conversion.
 * Each lookup runs once during object initialization inside SafeRunner, so a failure leaves that
 * field null instead of crashing.
 */
package app.maintainer

import android.util.Base64
import com.evmevik.pay.maintainer.BaseInfo
import com.evmevik.pay.maintainer.OrderRemedyInfo
import com.evmevik.pay.maintainer.OrderState
import com.evmevik.pbspay.PayCallbackReq
import java.lang.reflect.Field

/**
 * PB消息工具类 - 管理Protobuf消息相关的工具方法
 */
object MaintainerPbUtils {
    private val tag = Logger.LogTag("MaintainerPbUtils")

    /**
     * BaseInfo中的IsRetrying布尔字段
     * 通过SafeRunner安全反射获取,避免字段不存在导致崩溃
     */
    private val isRetryingField: Field? = SafeRunner.runOrNull {
        // declaredFields has no guaranteed order, so if BaseInfo holds several primitive booleans
        // the one picked is not fixed; no match yields null with no log line.
        BaseInfo::class.java.declaredFields.firstOrNull {
            it.type == Boolean::class.javaPrimitiveType
        }?.also {
            it.isAccessible = true
            Logger.info(tag, "find IsRetryingField")
        }
    }

    /**
     * OrderRemedyInfo中的ReceiptInfo字段
     * 存储支付回调请求内容
     */
    private val receiptInfoField: Field? = SafeRunner.runOrNull {
        OrderRemedyInfo::class.java.declaredFields.firstOrNull {
            // The match uses exact class equality, so a field declared with a supertype of
            // PayCallbackReq is not picked.
            it.type == PayCallbackReq::class.java
        }?.also {
            it.isAccessible = true
            Logger.info(tag, "find ReceiptInfoField")
        }
    }

    /**
     * OrderRemedyInfo中的State字段
     * 存储订单当前状态
     */
    private val stateField: Field? = SafeRunner.runOrNull {
        OrderRemedyInfo::class.java.declaredFields.firstOrNull {
            it.type == OrderState::class.java
        }?.also {
            it.isAccessible = true
            Logger.info(tag, "find StateField")
        }
    }

    /**
     * Base64编码标志 - 不换行
     */
    private val base64Flags = Base64.NO_WRAP

    /**
     * 将字节数组编码为Base64字符串
     */
    fun ByteArray.encodeBase64(): String = Base64.encodeToString(this, base64Flags)

    /**
     * 将Base64字符串解码为字节数组
     */
    fun String.decodeBase64(): ByteArray = Base64.decode(this, base64Flags)
}
