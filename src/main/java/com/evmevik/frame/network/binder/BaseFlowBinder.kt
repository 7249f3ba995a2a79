/*
 * Collects a data flow in the given scope and reports each stage to the Binder's holder and
 * observers. It posts LOADING on start, then a merged value and SUCCESS for each item, or an Error
 * and ERROR on failure. The one-shot processor is cleared when the flow ends.
 */
package com.evmevik.frame.network.binder

import com.evmevik.frame.network.model.Error
import com.evmevik.frame.network.model.NLive
import com.evmevik.frame.network.model.NetException
import com.evmevik.frame.network.util.NetConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import java.net.ConnectException
import java.util.concurrent.CancellationException

/**
 * @Description: Flow场景的Binder
 */
abstract class BaseFlowBinder<T> : Binder<T>() {

    /**
     * Flow场景的请求，分发加载状态、结果与错误
     */
    fun launch(scope: CoroutineScope, flow: Flow<T?>) {
        flow.onStart {
            postState(NLive.State.LOADING)
        }.map { value ->
            // 自定义处理器合并新旧数据，没有处理器时使用网络数据
            val result = getProcessor()?.merge(live.value, value) ?: value
            // 合并后的数据与网络数据
            result to value
        }.onEach { value ->
            // 轮询拦截器
            NetConfig.processes.forEach { process ->
                process.handle(value.second)
            }
            // 发送请求成功的数据
            postValue(value.first, value.second)
            // 发送请求成功的标识
            postState(NLive.State.SUCCESS)
        }.onCompletion {
            // This runs after both success and failure, so a processor added for one request never
            // carries over to the next launch.
            clearProcessor()
        }.catch {
            // Because this is placed after onEach, exceptions thrown by interceptors or observers
            // are also reported as errors.
            dispatchError(it)
        }.launchIn(scope)
    }

    /**
     * 请求失败
     * CancellationException: 不处理也不分发
     */
    private fun dispatchError(e: Throwable) {
        // Cancellation, such as the scope ending, is ignored, so no ERROR state is posted.
        if (e is CancellationException) return
        val code = when {
            e is NetException -> e.code
            e is ConnectException -> "90002"
            else -> "90001"
        }
        // 推送失败信息
        postError(
            error = Error(
                // 设置请求码
                code = code,
                message = e.message,
                // 保存详细的异常
                e = e
            )
        )
        // 推送失败状态
        postState(NLive.State.ERROR)
    }
}
