/*
 * Retrofit consults this for each service method. It returns a FlowCallAdapter when the method
 * returns Flow<T>, and null for any other return type so that Retrofit asks other factories.
 */
package com.evmevik.frame.network.adapter

import com.evmevik.frame.network.model.Result
import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * @Description: 自定义处理接口请求返回结果为Flow类型(不包裹Response类)
 */
class FlowCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        // 返回类型不是Flow，返回null
        if (getRawType(returnType) != Flow::class.java) return null
        // 判断是否带有泛型
        check(returnType is ParameterizedType) { "Flow return type must be parameterized as Flow<T> or Flow<out T>" }

        // 获得泛型
        val responseType = getParameterUpperBound(0, returnType)
        // For Flow<out User>, the upper bound is User, so the adapter reports Result<User> as the
        // body type to convert.
        return FlowCallAdapter<Any>(
            ParameterizedTypeImpl(
                rawType = Result::class.java,
                actualType = responseType
            )
        )
    }
}
