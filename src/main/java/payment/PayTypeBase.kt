/*
 * A pay adapter groups pay channels under pay-type keys. A subclass fills supportPayTypes in
 * registerPayTypes, and init registers the channels and then initialises every one of them. The
 * lookup methods route a pay type to its channel. createHandler is the main path: it checks the
 * type with canHandle, fetches the channel with findChannel and lets that channel build the
 * handler for the activity.
 */
package payment

import android.app.Activity
import android.app.Application
import channel.PayChannel
import com.evmevik.pay.model.PaymentOption
import context.PayActivityContext
import pay.PayOrderHandler

/**
 * A pay adapter registered with PaySdk: the channels it supports, keyed by pay type.
 */
abstract class PayTypeBase {
    /**
     * Filled by registerPayTypes, which init calls before initialising each channel.
     */
    val supportPayTypes: MutableMap<String, PayChannel> = HashMap()

    abstract fun registerPayTypes()

    /**
     * Region the adapter serves; it is also the adapter's name.
     */
    abstract val countryCode: String

    fun getName(): String = countryCode

    /**
     * Calling init twice registers the channels again and initialises each of them again.
     */
    fun init(application: Application) {
        registerPayTypes()
        for (channel in supportPayTypes.values) {
            channel.init(application)
        }
    }

    /**
     * True only when every registered channel is enabled; an adapter with no channel counts as
     * supported.
     */
    fun isSupported(): Boolean = supportPayTypes.values.all { it.isEnabled }

    fun canHandle(payType: String?): Boolean = payType != null && supportPayTypes.containsKey(payType)

    /**
     * A null pay type gives null without touching the map; an unregistered one also gives null.
     */
    fun findChannel(payType: String?): PayChannel? = payType?.let { supportPayTypes[it] }

    /**
     * Null when the pay type is not registered here or the activity or context is missing.
     */
    fun createHandler(activity: Activity?, context: PayActivityContext?, payType: String?): PayOrderHandler? {
        if (!canHandle(payType) || activity == null || context == null) {
            return null
        }
        return findChannel(payType)?.createActivityHandler(activity, context)
    }

    /**
     * True if any registered channel takes the option for this code.
     */
    fun supportsCode(option: PaymentOption?, code: String?): Boolean {
        // An empty code is turned away just like a null one, so channels are never asked about an
        // empty code.
        if (option == null || code.isNullOrEmpty()) {
            return false
        }
        return supportPayTypes.values.any { it.isOptionSupported(option, code) }
    }
}
