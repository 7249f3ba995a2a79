package app.maintainer

import app.jointcore.JointManager

/**
 * 统一实例工厂 - 集中对 JointManager 注册表(registry)中间层的访问。
 *
 * 说明：
 * - 内部使用哨兵键 __app_joint_default 缓存实例；
 * - 若缓存不存在，则尝试通过反射将指定接口映射到注册的具体类型；
 * - 为了防止流程中断，捕获异常并返回 null 调用方需自行判空。
 */
internal object JointInstanceFactory {
    /**
     * 获取或新建指定类型的实例。
     * 在出现异常时返回 null，而非抛出异常，避免中断主流程。
     */
    fun <T : Any> getOrCreate(clazz: Class<T>): T? {
        // Any failure, including a missing registration or a failing no-arg constructor, yields
        // null and is never rethrown.
        return runCatching {
            val locator = JointManager.registry
            val key = "__app_joint_default"
            // 先尝试从缓存中读取
            (locator.jointStore?.get(clazz, key) as? T) ?: run {
                // 再尝试通过反射注册表创建
                val impl = locator.implementations.get(clazz, key)
                // Requires a public no-arg constructor; a class not assignable to T gives null
                // and is not cached.
                // Without a registered class, the implementation listed for the interface in
                // META-INF/services is taken, as AppJoint does for its default name.
                val instance = (impl?.newInstance() ?: service.ServiceRegistry.instance[clazz]) as? T
                if (instance != null) {
                    // Caching only on success means a failed creation is retried on the next call.
                    locator.jointStore?.put(clazz, key, instance)
                }
                instance
            }
        }.getOrElse {
            it.printStackTrace()
            null
        }
    }
}
