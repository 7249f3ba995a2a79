/*
 * Chooses a backup domain for a request URL from the remote domain map. buildCandidates turns the
 * host into suffix keys with and without the port. pickBackup takes the enabled entry with the
 * highest priority among them and prepends the unmatched host labels to its first backup domain.
 * resolveBackup memoizes that result per scheme, host and port until clearCache runs, and
 * collectDomains lists the backup domains across the whole map.
 */
package com.evmevik.nettier.okhttp.dns.mapper

import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.impl.ZLog
import com.evmevik.nettier.model.BackupDomainConfig
import com.evmevik.cyvaren.okhttp.backupdomain.BackupDomainListItem
import com.evmevik.cyvaren.okhttp.backupdomain.BackupDomainMapItem
import com.evmevik.nettier.utils.RemoteConfigManager
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl

object DomainMapper {

    /**
     * 生成备份域名候选列表
     *
     * 该函数根据给定的主机名和端口号生成可能的备份域名候选列表。这是通过将主机名按点（.）分割成各个部分，
     * 并尝试以不同的组合来构建备份域名候选来实现的。
     *
     * @param host 主机名，例如 "example.com"
     * @param port 端口号，例如 8080
     * @return 返回一个列表，其中每个元素是一个包含原始主机名前缀和备份域名候选的Pair
     */
    fun buildCandidates(host: String, port: Int): List<Pair<String, String>> {
        // 分割域名的各个组成部分，从顶级域开始倒序排列
        val split = host.split(".").reversed()
        // 初始化结果列表
        val list = LinkedList<Pair<String, String>>()
        // 格式化判断
        val hostBuilder = StringBuilder()

        // For "api.example.com" and 443 the loop yields ("api.","example.com"), its ":443" twin,
        // then ("","api.example.com") and its twin; a single-label host yields nothing.
        split.forEachIndexed { index, s ->
            // 判断当前是否在 hostBuilder 开头添加 "."
            if (hostBuilder.isNotEmpty()) {
                hostBuilder.insert(0, ".")
            }
            hostBuilder.insert(0, s)
            if (index > 0) {
                val mappedHost = hostBuilder.toString()
                // The prefix is the labels left of the current suffix, each followed by a dot, so
                // prefix plus a backup domain forms a full host.
                val originalHost = StringBuilder().apply {
                    ((index + 1)..split.lastIndex).forEach {
                        insert(0, ".")
                        insert(0, split[it])
                    }
                }.toString()
                list.add(Pair(originalHost, mappedHost))
                list.add((Pair(originalHost,"$mappedHost:$port")))
            }
        }

        // Reversal puts the longest suffix first, and the port form before the bare one.
        return list.reversed()
    }

    private val configCache = ConcurrentHashMap<String, BackupDomainConfig>()

    /**
     * 清空缓存
     *
     * 此函数不接受参数，也不返回任何值。
     * 它的作用是清空配置缓存。
     */
    fun clearCache() {
        // Needed for a changed map to take effect, since resolveBackup returns cached results
        // first.
        configCache.clear()
    }

    // 原域名对应备份域名
    fun resolve(url: HttpUrl): BackupDomainConfig {
        return resolveBackup(url, RemoteConfigManager.getDomainMapOrNull())
    }

    // 原域名对应备份域名
    fun resolveBackup(
        url: HttpUrl,
        domainMap: Map<String, BackupDomainMapItem>
    ): BackupDomainConfig {
        val key = cacheKey(url);
        val cache = configCache[key]
        if (cache != null) {
            return cache
        }
        // 通过这个url构建替换域名前缀
        val candidateItems = buildCandidates(url.host, url.port)
        // 实际使用的一个备用域名
        val pickBackup = pickBackup(candidateItems, domainMap)
        configCache[key] = pickBackup

        if (NetworkManager.appNetConfig.isLogEnabled) {
            ZLog.i("DomainMapper", "$url to candidates $candidateItems")
            ZLog.i("DomainMapper", "$url match in $domainMap")
            ZLog.i("DomainMapper", "$url use backup $pickBackup")
        }

        return pickBackup

    }

    /**
     * 从候选项中选择一个备份项，并生成相应的备份配置。
     *
     * @param candidateItems 候选项列表，已实现域名及替换域名
     * @param domainMap 域名映射表，包含备份项的配置信息
     * @return 返回一个BackupConfig实例，包含替换域名的详细信息
     */
    fun pickBackup(
        candidateItems: List<Pair<String, String>>, // 已实现域名及替换域名
        domainMap: Map<String, BackupDomainMapItem>
    ): BackupDomainConfig {
        // 初始化最大优先级和最大优先级备份项密钥
        var maxPriority = Int.MIN_VALUE
        // Priority must be strictly greater to win, so on a tie the earlier, more specific
        // candidate stays; items with no list entries never win.
        var maxPriorityBackupKey: String? = null

        // 初始化最大优先级备份条目
        var maxPriorityBackupEntry: BackupDomainListItem? = null

        // 遍历候选项，查找优先级最高的备份项
        candidateItems.forEach { (prefix, mappedHost) ->
            domainMap[mappedHost]?.let { backupMapItem ->
                if (!backupMapItem.isEnable) {
                    return@let
                }
                // 如果当前备份项的优先级大于最大优先级且有可用条目，则更新最大优先级和备份项密钥
                if (backupMapItem.priority > maxPriority) {
                    // 获取备份项的第一个条目，并进行相关设置
                    backupMapItem.list?.firstOrNull()?.run {
                        // With prefix "api." and backup domain "backup.net" the entry's domain
                        // becomes "api.backup.net"; only the first list item is used.
                        maxPriorityBackupEntry = BackupDomainListItem().also {
                            it.scheme = this.scheme
                            it.domain = prefix + this.domain
                            it.port = this.port
                        }
                        maxPriorityBackupKey = mappedHost
                        maxPriority = backupMapItem.priority
                    }
                }
            }
        }

        // 如果没有找到最大优先级备份项密钥，则返回空备份配置
        if (maxPriorityBackupKey == null) {
            // No enabled candidate with a backup entry matched the map.
            return BackupDomainConfig.Empty
        }

        // 如果最大优先级备份条目为空，则返回空备份配置
        if (maxPriorityBackupEntry == null) {
            return BackupDomainConfig.Empty
        }

        // 返回包含最大优先级备份项信息的备份配置
        return BackupDomainConfig.Config(maxPriorityBackupKey!!, maxPriorityBackupEntry!!)
    }

    fun collectDomains(): Set<String> {
        // Entries with a null list or null domains are skipped; toSet removes repeats.
        return RemoteConfigManager.getDomainMapOrNull().values.flatMap {
            it.list?.mapNotNull { it.domain }?: emptyList()
        }.toSet()
    }

    private fun cacheKey(url: HttpUrl): String {
        return "${url.scheme}://${url.host}:${url.port}"
    }
}
