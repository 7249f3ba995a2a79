package com.evmevik.frame.network.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

// 在 scope 中收集 flow，每个值交给 result
fun <T> Flow<T>.launch(scope: CoroutineScope, result: (T) -> Unit): Job = scope.launch {
    collect {
        result.invoke(it)
    }
}

// 在 scope 中收集 flow，忽略所有值
fun <T> Flow<T>.launch(scope: CoroutineScope): Job = scope.launch {
    collect()
}
