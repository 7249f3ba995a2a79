/*
 * Writes into PurchaseRecord instances in place by reflection, unlike the copy-based helpers, so
 * every holder of an instance sees the change. Each target field is the first declared field of
 * one type, looked up once when the object initializes and made accessible. Each setter is a no-op
 * when its field was not found. The setters return nothing, so callers cannot tell whether a write
 * happened.
 */
package com.torletor.gppay.spay.maintenance

import com.evmevik.pay.maintainer.Checksum
import com.evmevik.pay.maintainer.OrderId
import com.evmevik.pay.maintainer.PurchaseRecord
import java.lang.reflect.Field
import app.maintainer.Logger
import app.maintainer.SafeRunner

/**
 * 通过反射按字段类型查找 PurchaseRecord 的字段并直接赋值
 */
object PurchaseRecordFields {
    private val logTag = Logger.LogTag("MaintainerPbUtils")

    /**
     * Long::class.java and Boolean::class.java are the primitive types, so boxed Long or Boolean
     * fields never match. If two fields share a type, the pick follows declaredFields order, which
     * the JVM does not specify.
     */
    private val lastCheckTimeField: Field? = SafeRunner.runOrNull {
        PurchaseRecord::class.java.declaredFields
            .firstOrNull { it.type == Long::class.java }
            ?.apply {
                isAccessible = true
                Logger.debug(logTag, "find lastCheckTimeField")
            }
    }

    private val isUploadedField: Field? = SafeRunner.runOrNull {
        PurchaseRecord::class.java.declaredFields
            .firstOrNull { it.type == Boolean::class.java }
            ?.apply {
                isAccessible = true
                Logger.debug(logTag, "find isUploadedField")
            }
    }

    private val orderIdField: Field? = SafeRunner.runOrNull {
        PurchaseRecord::class.java.declaredFields
            .firstOrNull { it.type == OrderId::class.java }
            ?.apply {
                isAccessible = true
                Logger.debug(logTag, "find orderIdField")
            }
    }

    private val checksumField: Field? = SafeRunner.runOrNull {
        PurchaseRecord::class.java.declaredFields
            .firstOrNull { it.type == Checksum::class.java }
            ?.apply {
                isAccessible = true
                Logger.debug(logTag, "find checksumField")
            }
    }

    fun setIsUploaded(
        purchaseRecord: PurchaseRecord?,
        isUploaded: Boolean
    ) {
        SafeRunner.runOrNull {
            // A null purchaseRecord reaches Field.set, which rejects it for an instance field.
            isUploadedField?.set(purchaseRecord, isUploaded)
        }
    }

    fun setChecksum(
        purchaseRecord: PurchaseRecord?,
        checksum: String
    ) {
        SafeRunner.runOrNull {
            // The string is wrapped in Checksum before the write, because the field holds that
            // type and not a String.
            checksumField?.set(purchaseRecord, Checksum(checksum))
        }
    }

    fun setLastCheckTime(
        purchaseRecord: PurchaseRecord?,
        lastCheckTime: Long
    ) {
        SafeRunner.runOrNull {
            lastCheckTimeField?.set(purchaseRecord, lastCheckTime)
        }
    }

    fun setOrderId(purchaseRecord: PurchaseRecord?, orderId: String) {
        SafeRunner.runOrNull {
            orderIdField?.set(purchaseRecord, OrderId(orderId))
        }
    }
}
