/*
 * Holds the audit settings and can only be created through the nested Builder, whose build copies
 * the builder's values into a fresh instance. The setters are private, so a built config cannot be
 * changed afterwards.
 */
package com.evmevik.audit

import com.evmevik.cloudconfig.ext.throwIf

/**
 * 审核配置类
 * 用于配置审核功能的各项参数
 */
class AuditConfig private constructor() {
    /**
     * 审核接口地址
     */
    var url: String = ""
        private set
    
    /**
     * 请求超时时间
     */
    var timeoutSeconds: Int = 30
        private set
    
    /**
     * 是否启用缓存
     */
    var cacheEnabled: Boolean = true
        private set
    
    /**
     * 是否启用审核云配功能
     */
    var enabled: Boolean = false
        private set
    
    /**
     * 审核配置构建者
     */
    class Builder {
        private var url: String? = null
        /**
         * Builder has no setter for these three fields, so every built config gets timeoutSeconds
         * 30, cacheEnabled true and enabled false.
         */
        private var timeoutSeconds: Int = 30
        private var cacheEnabled: Boolean = true
        private var enabled: Boolean = false
        
        /**
         * 设置审核接口地址
         */
        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }
        
        /**
         * 构建审核配置
         */
        fun build(): AuditConfig {
            // The constructor is private, so Builder is the only way to obtain an instance.
            val config = AuditConfig()
            // Fails when no url was set
            throwIf(url.isNullOrEmpty(), "inconstantUrl can't empty!")
            config.url = url!!
            config.timeoutSeconds = timeoutSeconds
            config.cacheEnabled = cacheEnabled
            config.enabled = enabled
            return config
        }
    }
}
