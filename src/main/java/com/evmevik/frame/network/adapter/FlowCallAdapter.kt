/*
 * Turns a Retrofit call with a Result-wrapped body into a cold Flow that emits only the wrapped
 * data, once. On collection it enqueues the call and suspends until a callback resumes it.
 * Transport failures, non-2xx responses and bodies that report failure are all thrown from
 * collection, so a collector sees either one value or an error.
 */
package com.evmevik.frame.network.adapter

import com.evmevik.frame.network.model.NetException
import com.evmevik.frame.network.model.Result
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

/**
 * @Description: 实现Call处理接口，设置适配器请求结果为Flow类型
 * 其中泛型D为发送给Flow的对象，既业务数据文档中的data对象
 */
class FlowCallAdapter<D>(
    private val responseType: Type
) : CallAdapter<Result<D>, Flow<*>> {

    /**
     * Retrofit's converter parses the body as this type, e.g. Result<User>, not as the Flow
     * element type.
     */
    override fun responseType() = responseType

    override fun adapt(call: Call<Result<D>>) = flow {
        val result = suspendCancellableCoroutine<D?> { cont ->
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback<Result<D>> {
                override fun onFailure(call: Call<Result<D>>, t: Throwable) {
                    cont.resumeWithException(t)
                }

                override fun onResponse(call: Call<Result<D>>, response: Response<Result<D>>) {
                    // A 404, for example, becomes NetException("404", the raw response's reason
                    // phrase), and the body is never read.
                    if (!response.isSuccessful()) {
                        // http error
                        cont.resumeWithException(
                            NetException(
                                response.code().toString(),
                                response.raw().message
                            )
                        )
                        return
                    }
                    // A null body counts as failure, and its code then falls back to "0". On
                    // success the emitted data may itself be null.
                    if (response.body()?.isSuccessful() == true) {
                        // success
                        cont.resume(response.body()?.data)
                    } else {
                        // error
                        cont.resumeWithException(
                            NetException(
                                response.body()?.status?.toString() ?: "0",
                                response.body()?.msg
                            )
                        )
                    }
                }
            })
        }

        // 在当前时刻发送结果
        emit(result)
    }
}
