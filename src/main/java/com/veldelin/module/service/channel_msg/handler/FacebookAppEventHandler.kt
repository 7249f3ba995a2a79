/*
 * Turns Facebook app event requests that arrive as encoded protobuf into analytics calls.
 * handleMessage decodes the request and switches on its event type. Login and registration go to
 * both the Facebook logger and Firebase Analytics. Standard and custom events go only to Facebook,
 * through logEvent, which takes an optional summed value out of the parameters. Both loggers are
 * created lazily in the companion object from the context that ServiceLocator returns, and are
 * shared by every handler instance.
 */
package com.veldelin.module.service.channel_msg.handler

import android.os.Bundle
import app.analytics.ContextHolder
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalFBAppEventType
import com.o2.main.proto.local.PbLocalFacebookAppEventReq
import com.o2.main.proto.local.PbLocalMsgType
import okio.ByteString

class FacebookAppEventHandler : ChannelMsgHandler {

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // The caller is answered with null before the request is even decoded, so it never
        // receives data back and anything that fails afterwards happens after the reply.
        result(null)
        val req = PbLocalFacebookAppEventReq.ADAPTER.decode(data)
        when (req.event) {
            PbLocalFBAppEventType.PbLocalFBAppEventType_LOGIN -> {
                getFacebookLogger().logEvent("login")
                getFirebaseAnalytics().logEvent("login", null)
                return
            }
            PbLocalFBAppEventType.PbLocalFBAppEventType_REGISTER -> {
                getFacebookLogger().logEvent("fb_mobile_complete_registration")
                getFirebaseAnalytics().logEvent("sign_up", null)
            }
            PbLocalFBAppEventType.PbLocalFBAppEventType_STANDARD -> {
                // Known short names are translated to Facebook event names, for example addToCart
                // becomes fb_mobile_add_to_cart. Any name not in eventNameMap is passed through
                // unchanged, and an empty name logs nothing.
                val eventName = eventNameMap[req.name] ?: req.name
                if (eventName.isNotEmpty()) {
                    val bundle = Bundle()
                    // Every request parameter is copied into the bundle as a string, so a numeric
                    // value reaches logEvent as text.
                    for ((key, value) in req.params) {
                        bundle.putString(key, value)
                    }
                    logEvent(eventName, bundle)
                }
            }
            PbLocalFBAppEventType.PbLocalFBAppEventType_CUSTOM -> {
                if (req.name.isNotEmpty()) {
                    val bundle = Bundle()
                    for ((key, value) in req.params) {
                        bundle.putString(key, value)
                    }
                    logEvent(req.name, bundle)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Logs to Facebook only. A _valueToSum parameter is removed from the bundle and, if it parses
     * as a double, sent as the event's value. For example, {_valueToSum: "9.99", item: "x"} logs
     * value 9.99 with only item in the bundle, while "abc" is dropped and the event is logged
     * without a value.
     */
    private fun logEvent(eventName: String, bundle: Bundle) {
        val valueToSum = bundle.getString("_valueToSum")
        if (valueToSum == null) {
            getFacebookLogger().logEvent(eventName, bundle)
            return
        }
        bundle.remove("_valueToSum")
        val value = valueToSum.toDoubleOrNull()
        if (value == null) {
            getFacebookLogger().logEvent(eventName, bundle)
            return
        }
        getFacebookLogger().logEvent(eventName, value, bundle)
    }

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_FACEBOOK_APPEVENT
    }

    companion object {
        /**
         * Created on first access and then shared by every handler instance; the default lazy mode
         * synchronizes creation.
         */
        private val appEventsLogger by lazy { createFacebookLogger() }
        private val firebaseLogger by lazy { createFirebaseAnalytics() }

        private val eventNameMap = mapOf(
            "search" to "fb_mobile_search",
            "startTrial" to "StartTrial",
            "submitApplication" to "SubmitApplication",
            "schedule" to "Schedule",
            "addToCart" to "fb_mobile_add_to_cart",
            "addPaymentInfo" to "fb_mobile_add_payment_info",
            "subscribe" to "Subscribe",
            "initiatedCheckout" to "fb_mobile_initiated_checkout",
            "mobilePurchase" to "fb_mobile_purchase"
        )

        fun getFacebookLogger(): AppEventsLogger {
            return appEventsLogger
        }

        fun getFirebaseAnalytics(): FirebaseAnalytics {
            return firebaseLogger
        }

        private fun createFacebookLogger(): AppEventsLogger {
            val context = ServiceLocator.service(ContextHolder::class.java).getContext()
            return AppEventsLogger.newLogger(context)
        }

        private fun createFirebaseAnalytics(): FirebaseAnalytics {
            val context = ServiceLocator.service(ContextHolder::class.java).getContext()
            return FirebaseAnalytics.getInstance(context)
        }
    }
}
