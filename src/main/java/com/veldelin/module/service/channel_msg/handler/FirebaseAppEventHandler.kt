/*
 * Forwards app events from the local message channel to Firebase Analytics, and its companion
 * shares one lazily created FirebaseAnalytics instance with other handlers. handleMessage replies
 * null first, then turns the request's string params into a Bundle and logs it under the request
 * name. The instance is built on first use from the context held by the service locator, so
 * ContextHolder must be registered by then.
 */
package com.veldelin.module.service.channel_msg.handler

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalFirebaseAppEventReq
import com.o2.main.proto.local.PbLocalMsgType
import app.analytics.ContextHolder
import okio.ByteString

class FirebaseAppEventHandler : ChannelMsgHandler {

    companion object FirebaseAnalyticsProvider {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
         * instance.
         */
        private val firebaseAnalyticsLazy = lazy { createFirebaseAnalytics() }

        fun getFirebaseAnalyticsLazy(): Lazy<FirebaseAnalytics> {
            return firebaseAnalyticsLazy
        }

        private fun createFirebaseAnalytics(): FirebaseAnalytics {
            val context =
                ServiceLocator.instance.getRequired(ContextHolder::class.java).getContext()
            return FirebaseAnalytics.getInstance(context)
        }

        fun getAnalytics(): FirebaseAnalytics {
            return firebaseAnalyticsLazy.value
        }
    }

    override fun type(): PbLocalMsgType = PbLocalMsgType.PbLocalMsgType_FIREBASE_APPEVENT

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // 没有返回
        result.invoke(null)

        val req = PbLocalFirebaseAppEventReq.ADAPTER.decode(data)
        val bundle = buildEventBundle(req)
        getAnalytics().logEvent(req.name, bundle)
    }

    /**
     * 把 Map<String, String> 转成 Bundle，同时根据需要将部分 value 转成 double。
     */
    private fun buildEventBundle(req: PbLocalFirebaseAppEventReq): Bundle {
        return Bundle().apply {
            for ((key, value) in req.params) {
                // Only "value" becomes a double, and only when "currency" is also present; e.g.
                // value="9.99" with currency gives 9.99 as a double, while value="abc" falls back
                // to the string.
                val useDouble = key == "value" && req.params.containsKey("currency")
                if (useDouble) {
                    value.toDoubleOrNull()?.let {
                        putDouble(key, it)
                    } ?: putString(key, value)
                } else {
                    putString(key, value)
                }
            }
        }
    }
}
