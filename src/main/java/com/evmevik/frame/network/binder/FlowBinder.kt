package com.evmevik.frame.network.binder

/**
 * Flow场景, 请求的UI中介
 */
class FlowBinder<T> internal constructor() : BaseFlowBinder<T>()
