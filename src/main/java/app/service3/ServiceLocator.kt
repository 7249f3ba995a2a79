/*
 * Looks up an optional OkHttpExtensionHook implementation once and lets client-building code route
 * a connection pool, interceptors, DNS and event listeners through it. The lookup runs on the
 * first getService call. After that, every call reuses the same ServiceResult.Value. When no hook
 * was found, each apply or wrap method leaves its input untouched, and the wrap methods also keep
 * the input when the hook returns null.
 */
package app.service3

import android.util.Log
import okhttp3.ConnectionPool
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.OkHttpClient
import app.result.ServiceResult

object ServiceLocator {
    // 首次使用时加载 OkHttp 扩展实现，加载失败时保存空值
    private val lazyService = lazy { validateService() }
    /**
     * Any Throwable is logged and turned into a Value holding null, including the
     * IllegalStateException thrown when no implementation is registered, so no caller ever sees
     * the failure.
     */
    private fun validateService(): ServiceResult.Value<OkHttpExtensionHook> =
        try {
            val service = com.evmevik.common.utils.ServiceLocator.getOptional(OkHttpExtensionHook::class.java)
                ?: throw IllegalStateException("Need impl ${OkHttpExtensionHook::class.java.simpleName} interface")
            Log.d("ServiceUtil", "init success: service=${service.javaClass.simpleName}")
            ServiceResult.Value(service)
        } catch (e: Throwable) {
            Log.e("ServiceUtil", "init error: ${e.message}")
            ServiceResult.Value(null)
        }


    fun getService(): ServiceResult.Value<OkHttpExtensionHook> {
        return lazyService.value
    }

    fun applyConnectionPool(connectionPool: ConnectionPool) {
        getService().value?.apply {
            registerConnectionPool(connectionPool)
        }
    }

    fun applyInterceptor(builder: OkHttpClient.Builder) {
        getService().value?.apply {
            createInterceptor()?.let(builder::addInterceptor)
        }
    }

    fun replaceDns(oriDns: Dns): Dns {
        getService().value?.apply {
            return wrapDns(oriDns) ?: oriDns
        }
        return oriDns
    }


    fun wrapEventListener(listener: EventListener?): EventListener? {
        getService().value?.apply {
            return wrapEventListener(listener) ?: listener
        }
        return listener
    }

}
