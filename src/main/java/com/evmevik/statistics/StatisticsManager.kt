/*
 * Entry point for statistics: initialize stores the config and registers lifecycle callbacks, and
 * report passes data straight to StatManager with a priority that defaults to 0.
 */
package com.evmevik.statistics

import com.evmevik.statistics.impl.LifecycleServiceImpl
import com.evmevik.statistics.model.StatConfig
import com.evmevik.statistics.publish.StatManager
import java.util.HashMap

object StatisticsManager {

    /**
     * 数据上报
     * @param code 上报code
     * @param map 上报map
     * @param priority 当前任务优先级
     */
    fun report(code: String, map: HashMap<String, String>?, priority: Int = 0) {
        StatManager.insertDataDirect(code, map, priority)
    }

    /**
     * 初始化统计模块
     */
    fun initialize(config: StatConfig) {
        ConfigHolder.holder.initialize(config)
        LifecycleServiceImpl().registerCallbacks()
    }
}
