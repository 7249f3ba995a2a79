/*
 * Supplies FlowCallAdapter for Retrofit interface methods declared as Flow<T>. The converter then
 * parses ResponseEntry<T>, and the adapter unwraps its data.
 */
package com.evmevik.nettier.adapter

import com.evmevik.nettier.publish.response.ResponseEntry
import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class FlowCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Retrofit 解析接口方法的 returnType 时会调用这里
     */
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        // 只处理 Flow 的 return 类型： Flow<T>
        if (getRawType(returnType) != Flow::class.java) return null

        // 走到这里，说明接口方法定义了： fun x(): Flow<T>
        // 需要处理 Flow<T> 的泛型 T，即 upperBound
        if (returnType !is ParameterizedType) {
            // A raw Flow with no type argument can't name the data type, so interface setup fails
            // at this point.
            throw IllegalStateException("Flow return type must be parameterized as Flow<T> or Flow<out T>")
        }

        // For example, Flow<out User> has the upper bound User, so Retrofit is asked to parse
        // ResponseEntry<User>.
        val responseType = getParameterUpperBound(0, returnType)
        val realReturnType = ParameterizedTypeImpl(ResponseEntry::class.java, responseType)
        return FlowCallAdapter<Any?>(realReturnType)
    }
}
