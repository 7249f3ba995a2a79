/*
 * Turns a Retrofit call returning a ResponseEntry envelope into a cold Flow that emits the
 * unwrapped data once. Collecting the flow enqueues the call and suspends until the callback
 * resumes the coroutine. Cancelling the collector cancels the call. HTTP failures, transport
 * errors and envelopes that report failure end the flow with an exception instead of emitting.
 */
package com.evmevik.nettier.adapter

import com.evmevik.nettier.okhttp.NetException
import com.evmevik.nettier.publish.response.ResponseEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FlowCallAdapter<D>(
    private val responseType: Type
) : CallAdapter<ResponseEntry<D>, Flow<*>> {

    /**
     * Gives Retrofit the ResponseEntry type, so the converter parses the whole envelope and not
     * just the data.
     */
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<ResponseEntry<D>>): Flow<D> {
        return flow {
            val result =
                suspendCancellableCoroutine<D> { continuation ->
                    continuation.invokeOnCancellation { call.cancel() }
                    call.enqueue(object : Callback<ResponseEntry<D>?> {
                        override fun onFailure(
                            call: Call<ResponseEntry<D>?>,
                            t: Throwable
                        ) {
                            continuation.resumeWithException(t)
                        }


                        override fun onResponse(
                            call: Call<ResponseEntry<D>?>,
                            response: Response<ResponseEntry<D>?>
                        ) {
                            // Non-2xx responses carry the HTTP status code and reason phrase; for
                            // example, a 404 gives NetException("404", msg).
                            if (!response.isSuccessful) {
                                val code = response.code().toString()
                                val msg = response.raw().message
                                continuation.resumeWithException(NetException(code, msg))
                                return
                            }

                            val body = response.body()
                            // A missing body and a failed envelope both fail. With no body, the
                            // code falls back to "0" and the message to null.
                            if (body == null || !body.isSuccessful) {
                                continuation.resumeWithException(
                                    NetException(
                                        body?.status?.toString()
                                            ?: "0", body?.msg
                                    )
                                )
                            } else {
                                continuation.resume(body.data)
                            }
                        }
                    })
                }
            emit(result)
        }
    }
}
