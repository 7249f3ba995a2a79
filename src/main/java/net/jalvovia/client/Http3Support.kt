/*
 * Each create call returns an OkHttp Interceptor built from the given Context.
 */
package net.jalvovia.client

import android.content.Context
import okhttp3.Interceptor

/**
 * The HTTP/3 support module ("cyvaren-support-h3"): when AppNetConfig enables HTTP/3, the client
 * provider finds its implementation in the service registry and adds the interceptor it creates.
 */
interface Http3Support {
    fun create(context: Context): Interceptor
}
