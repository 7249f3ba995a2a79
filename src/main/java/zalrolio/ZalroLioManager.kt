/*
 * Fronts a single ThirdPartyEnableConfigsImpl held for the whole app. isEnabled queries it by id,
 * updateConfig hands it a ConfigsConfig through setConfigAndLoadLocal, and reset calls its
 * startService.
 */
package zalrolio

import com.evmevik.optimization.third_party_configs.configs.ThirdPartyEnableConfigsImpl

/**
 *@描述 用于管理三方第三方配置是否启用
 **/
object ZalroLioManager {

    /**
     * 实现类
     */
    private val store = ThirdPartyEnableConfigsImpl()

    /**
     * 是否启用当前传入id对应的三方api
     * @param id 三方id
     * @return id对应的三方服务对应的api是否开启
     */
    fun isEnabled(id: String): Boolean = store.isEnabled(id)

    /**
     * 配置更新
     */
    fun updateConfig(config: ConfigsConfig) {
        store.setConfigAndLoadLocal(config)
    }

    fun reset() {
        store.startService()
    }

}
