/*
 * Decides whether a backup domain entry applies to the running app by checking its country filter
 * and version filter against the current country code and version code. isItemAllowed prefers the
 * getters in FallbackDataProvider.config over the app and device services, and stores the result
 * in cachedFilterContext. isCouAllowed reads that cache, so isItemAllowed must run first. Filters
 * are comma-separated lists with whitespace removed, and any exception during parsing rejects the
 * entry.
 */
package com.evmevik.domain_optimization.domain.itemFilter

import app.analytics.ContextHolder
import app.analytics.DeviceInfo
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.common.utils.AppInfo
import com.evmevik.domain_optimization_api.BackupDomainMapItem
import com.evmevik.domain_optimization_api.utils.DomainApiState
import com.evmevik.domain_optimization_api.utils.DomainOptLogger
import filter.DomainItemFilter
import fallback.FallbackDataProvider

class SimpleDomainItemFilter : DomainItemFilter {
    private val TAG = "SimpleDomainItemFilter"
    private val DELIMITER = ","
    private val WHITESPACE_REGEX = "\\s".toRegex()

    /**
     * Set on each isItemAllowed call and read by isCouAllowed; it holds the lowercased country
     * code.
     */
    var cachedFilterContext: CountryVersionInfo? = null
    class CountryVersionInfo(val countryCode: String, val versionCode: Long)

    private val appInfoLazy: ContextHolder by lazy { ServiceLocator.getService(ContextHolder::class.java) }
    fun getAppInfo(): ContextHolder = appInfoLazy
    private val countryProviderLazy: DeviceInfo by lazy { ServiceLocator.getService(DeviceInfo::class.java) }
    fun getCountryConfig(): DeviceInfo = countryProviderLazy

    fun stripWhitespace(input: String): String = WHITESPACE_REGEX.replace(input, "")

    override fun isItemAllowed(backupDomainMapItem: BackupDomainMapItem): Boolean {
        return try {
            // 1. 获取当前环境的版本号和国家码
            val versionCode = FallbackDataProvider.config?.versionCodeGetter?.invoke()
                ?: AppInfo.getVersionCode(getAppInfo().getContext())
            val countryCode = FallbackDataProvider.config?.countryCodeGetter?.invoke()
                ?: getCountryConfig().getCountryCode()
            val countryCodeLower = countryCode.lowercase()
            cachedFilterContext = CountryVersionInfo(countryCodeLower, versionCode)
            DomainOptLogger.debug(TAG, "ready check: versionCode=$versionCode cou=$countryCodeLower")
            // 2. 转字符串
            val versionCodeStr = versionCode.toString()

            // 3. 快速通过
            // 3.1 配置为空，直接通过
            if (backupDomainMapItem.couFilter.isEmpty() && backupDomainMapItem.versionFilter.isEmpty()) {
                return true
            }

            // 4. 判断国家码过滤器
            if (!isCouAllowed(backupDomainMapItem.couFilter)) {
                // A non-empty country filter that does not list the current country rejects the
                // entry before the version filter is checked.
                return false
            }

            // 5. 判断版本码过滤器
            if (backupDomainMapItem.versionFilter.isNotEmpty()) {
                val versionCodeFilterList = stripWhitespace(backupDomainMapItem.versionFilter).split(DELIMITER)
                DomainOptLogger.debug(TAG, "versionCodeFilterList:$versionCodeFilterList")

                // Entries are OR-ed, and the first match allows the item: "100,103-105,>=200"
                // allows version 104 through its range entry.
                for (exp in versionCodeFilterList) {
                    // --- 精确匹配 ---
                    // 例："123"
                    if (exp == versionCodeStr) {
                        DomainOptLogger.debug(TAG, "allow by eq($exp)")
                        return true
                    }

                    // --- 范围匹配：例 103-105 ---
                    val numbers = exp.split("-")
                    // Only a single dash forms a range, so "1-2-3" is skipped. A reversed range
                    // such as "105-103" is empty and matches nothing, and non-numeric parts throw
                    // into the catch below.
                    if (numbers.size == 2) {
                        val startNum = numbers[0].toLong()
                        val endNum = numbers[1].toLong()

                        val range = startNum..endNum
                        val isInRange = range.contains(versionCode)
                        DomainOptLogger.debug(TAG, "check by range: exp=$exp result=$isInRange")
                        if (isInRange) return true
                    }

                    // --- 单一版本条件匹配 ---
                    if (matchVersionOperator(exp, ">=") { versionCode >= it }) return true
                    if (matchVersionOperator(exp, "<=") { versionCode <= it }) return true
                    if (matchVersionOperator(exp, ">")  { versionCode > it }) return true
                    if (matchVersionOperator(exp, "<")  { versionCode < it }) return true
                }
            }

            // Reached when no entry matched. A filter that is blank after stripping, such as "  ",
            // passes, while any unmatched real filter rejects the item.
            return stripWhitespace(backupDomainMapItem.versionFilter).isEmpty()
        } catch (e: Exception) {
            if (DomainApiState.INSTANCE.isDebug) {
                e.printStackTrace()
            }
            DomainOptLogger.error("", "item=$backupDomainMapItem error: ${e.message}")
            false
        }
    }


    fun matchVersionOperator(
        exp: String,
        operator: String,
        condition: (Long) -> Boolean
    ): Boolean {
        val index = exp.indexOf(operator)
        // For exp ">=200" with operator ">", index is 0 but ">=" is present, so this returns false
        // and leaves the match to the ">=" check.
        if (index == -1 || exp.contains("$operator=")) return false
        val numberStr = exp.substring(index + operator.length)
        val number = numberStr.toLong()
        val result = condition(number)
        DomainOptLogger.debug(TAG, "check by $exp: num=$number result=$result")
        return result
    }

    override fun isCouAllowed(couFilter: String): Boolean {
        val pub = cachedFilterContext
        val cou = pub?.countryCode?.lowercase()
        DomainOptLogger.debug(TAG, "checkCouIsAllow: pub=$pub cou=$cou couFilter=$couFilter")
        if (couFilter.isNotEmpty()) {
            val allowList = stripWhitespace(couFilter.lowercase())
                .split(DELIMITER)

            // Both sides are lowercased, so filter "US, CN" becomes ["us","cn"] and allows "us".
            // With no cached context, cou is null and any non-empty filter rejects.
            if (!allowList.contains(cou)) {
                DomainOptLogger.debug(TAG, "not allow by cou($cou)")
                return false
            }
        }
        return true
    }
}
