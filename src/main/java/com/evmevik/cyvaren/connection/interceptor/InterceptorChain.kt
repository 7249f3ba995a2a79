/*
 * Runs a list of interceptors in order: each proceed call hands the interceptor at this chain's
 * index a new chain one position on, so it continues by calling proceed on that. Exceptions it
 * throws are logged and returned as an error response tagged with the request's seqId.
 */
package com.evmevik.cyvaren.connection.interceptor

import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import com.evmevik.cyvaren.base.publish.Request
import com.evmevik.cyvaren.base.utils.NetLogger

internal class InterceptorChain(
    private val id:Long,
    private val interceptors: List<Interceptor>,
    private val index: Int,
    private val request: Request
): Interceptor.Chain{
    override suspend fun proceed(request: Request): NetResponse {
        // Calling proceed past the last interceptor fails here, outside the try, so the
        // IllegalStateException propagates instead of becoming a response.
        check(index < interceptors.size)
        // The next chain carries the request given to proceed, so an interceptor can pass along a
        // replaced request.
        val next = withIndex(index + 1, request)
        return try {
            interceptors[index].intercept(next)
        }catch (e: Exception){
            NetLogger.errorWithCause(TAG, "task id:{$id} handle error:${e.message}",e)
            // Failures inside the chain become an error response instead of propagating
            NetResponse(100000, e.message, seqId = request.requestControl.seqId)
        }
    }


    fun withIndex(index: Int,request: Request): InterceptorChain {
        return InterceptorChain(id, interceptors, index, request)
    }

    override fun id(): Long {
        return id
    }

    override fun request(): Request {
        return request
    }

    companion object{
        private const val TAG = "InterceptorChain"
    }

}
