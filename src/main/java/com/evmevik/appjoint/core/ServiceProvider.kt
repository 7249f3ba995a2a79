package com.evmevik.appjoint.core

/**
 * 标记在服务接口的实现类上，用于暴露服务接口的实现。
 *
 * **使用示例**：
 * ```kotlin
 * @ServiceProvider
 * class CrashReportImpl : ICrashReportService { ... }
 * ```
 */
@Retention(AnnotationRetention.BINARY)
annotation class ServiceProvider
