/*
 * Rewrites the service prefix in each outgoing request path to the account's stored service name,
 * and passes requests on unchanged when no name is stored or it equals the default.
 */
package app.api2

import app.util.LogUtils
import account.AccountStore
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.URL

/**
 * 按账号的服务名替换请求路径中的服务前缀
 */
class BaseUrlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val defaultServiceName = "hala"
        val pathPrefix = "/hala-"
        val urlService = AccountStore.getString("account.url_service", null)
        if (urlService.isNullOrEmpty() || urlService == defaultServiceName) {
            return chain.proceed(chain.request())
        }
        val request = chain.request()
        val builder = request.newBuilder()
        val oldUrl = request.url.toUrl()
        return if (oldUrl.file.contains(pathPrefix)) {
            // Every occurrence is replaced in the path and query: with urlService "abc",
            // /hala-user/login?x=1 becomes /abc-user/login?x=1, while the builder keeps the
            // original headers and body.
            val newFile = oldUrl.file.replace(pathPrefix, "/$urlService-")
            val newUrl = URL(oldUrl.protocol, oldUrl.host, oldUrl.port, newFile)
            val newRequest = builder.url(newUrl).build()
            LogUtils.debug("reg","reg-> ${newRequest.url}")
            chain.proceed(newRequest)
        } else {
            chain.proceed(chain.request())
        }
    }


}
