package zalrolio

import com.evmevik.optimization.third_party_configs.model.ConfigsData

/**
 *@描述 三方远端第三方 配置
 **/
data class ConfigsConfig(
    /**
     * 间隔检查远端第三方配置 拉取时间
     */
    val remoteConfigCheckIntervalMinute: Int = 60,
    /**
     * Cloudflare 线路的远端第三方配置地址
     */
    val cloudflareRepoUrl: String? = null,

    /**
     * 默认配置
     */
    val idDefaultConfigs: ConfigsData? = null,

    /**
     * 远程第三方配置的key
     */
    val configsKey: String = "fl_third_party_configs"

)
