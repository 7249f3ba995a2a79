/*
 * Keeps at most capacity entries in a HashMap whose values are nodes of a doubly linked list
 * between two sentinels, with the most recently used entry next to head and the least recently
 * used next to tail. get and put refresh a node's timestamp and move it to the front, while peek
 * reads without either. Eviction and expiry both take nodes from the tail end. Every public
 * operation holds one ReentrantLock, as does the background sweep that calls clearExpired once a
 * minute when expiryMillis is positive.
 */
package com.evmevik.ip.optimization.utils

import com.evmevik.ip.optimization.IpOptimizationConfigManager
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 带自动清理过期数据的 LRU 缓存
 *
 * @param capacity 最大缓存容量
 * @param expiryMillis 数据过期时长（毫秒），0 或负数表示不过期
 */
internal class SimpleLruCache<K, V>(
    private val capacity: Int,
    private val expiryMillis: Long
) {
    /**
     * Holds the key, the value, the last write or get time, and the list links; the timestamp
     * starts at creation time.
     */
    class Node<K, V>(
        private val key: K,
        private var value: V,
        private var timestamp: Long = System.currentTimeMillis(),
        private var prev: Node<K, V>? = null,
        private var next: Node<K, V>? = null
    ) {
        fun getKey(): K = key
        fun getValue(): V = value
        fun getPrev() = prev
        fun getNext() = next
        fun getTimestamp() = timestamp
        fun setValue(value: V) { this.value = value }
        fun setPrev(prev: Node<K, V>?) { this.prev = prev }
        fun setNext(next: Node<K, V>?) { this.next = next }
        fun setTimestamp(timestamp: Long) { this.timestamp = timestamp }

        override fun toString(): String {
            val builder = StringBuilder("Node(key=$key,timestamp=$timestamp")
            // The value is only printed when debugging is enabled, so normal logs show keys and
            // times alone.
            if (IpOptimizationConfigManager.config.isDebugEnabled()) {
                builder.append(",value=$value")
            }
            builder.append(")")
            return builder.toString()
        }
    }

    private val map = HashMap<K, Node<K, V>>()
    private val lock = ReentrantLock()
    /**
     * The sentinels hold unchecked placeholder casts; every walk stops at head or tail, so their
     * key and value are never read.
     */
    private val head = Node<K, V>(Any() as K, Any() as V) // 哨兵头
    private val tail = Node<K, V>(Any() as K, Any() as V) // 哨兵尾

    private var scope: CoroutineScope? = null

    init {
        require(capacity > 0) { "Capacity must be positive" }
        head.setNext(tail)
        tail.setPrev(head)
        if (expiryMillis > 0) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Default).apply {
                launch {
                    IpOptLogger.debug("SimpleLruCache") { "start auto clear: expiryMillis=$expiryMillis" }
                    while (isActive) {
                        // Expiry is only enforced by this sweep, so expired entries stay visible
                        // until it runs: with expiryMillis 30000, an entry touched 31s after
                        // creation survives the 60s sweep (29s old) and is removed at 120s.
                        delay(60_000L)
                        clearExpired()
                    }
                }
            }
        }
    }

    /** 添加并移动到头部 */
    private fun addToFront(node: Node<K, V>) {
        // head.getNext() must be read before head's link is overwritten on the next lines.
        node.setNext(head.getNext())
        head.getNext()?.setPrev(node)
        head.setNext(node)
        node.setPrev(head)
    }

    private fun clearExpired(){
        if (expiryMillis <= 0) return
        IpOptLogger.debug("SimpleLruCache") { "clearTask start" }
        val now = System.currentTimeMillis()
        lock.withLock {
            // get and put stamp a node and move it to the front, so timestamps never decrease from
            // tail toward head; the walk can stop at the first node that is not expired.
            var currentNode = tail.getPrev()
            while (currentNode != null && currentNode != head) {
                if (currentNode != null && now - currentNode.getTimestamp() >= expiryMillis) {
                    // The predecessor is saved so the walk continues toward head after this node
                    // is removed.
                    val prev = currentNode.getPrev()
                    unlink(currentNode)
                    map.remove(currentNode.getKey())
                    IpOptLogger.debug("SimpleLruCache") { "clear expired node: $currentNode" }
                    currentNode = prev
                } else{
                    break
                }
            }
        }
    }

    fun containsKey(key: K): Boolean {
        lock.withLock {
            return map.containsKey(key)
        }
    }

    operator fun get(key: K): V? {
        lock.withLock {
            val node = map[key]
            if (node != null) {
                // Reading refreshes the timestamp, so each get restarts the entry's expiry time.
                node.setTimestamp(System.currentTimeMillis()) // 更新时间戳
                moveToFront(node)
                return node.getValue()
            }
            return null
        }
    }

    /** 移动节点到头部（MRU 位置） */
    private fun moveToFront(node: Node<K, V>) {
        IpOptLogger.debug("SimpleLruCache") { "update node: $node" }
        unlink(node)
        addToFront(node)
    }

    /**
     * Neither reorders nor refreshes the timestamp, so peeking does not protect an entry from
     * eviction or expiry.
     */
    fun peek(key: K): V? {
        IpOptLogger.debug("SimpleLruCache") { "peak: $key" }
        lock.withLock {
            return map[key]?.getValue()
        }
    }

    fun put(key: K, value: V) {
        IpOptLogger.debug("SimpleLruCache") { "put: $key->$value" }
        lock.withLock {
            val node = map[key]
            if (node != null) {
                node.setValue(value)
                node.setTimestamp(System.currentTimeMillis())
                moveToFront(node)
            } else {
                // Eviction happens only when a new key arrives at capacity; with capacity 2, put
                // a, put b, get a, put c evicts b.
                if (map.size >= capacity) {
                    // 淘汰链表尾部节点
                    val lruNode = tail.getPrev()
                    if (lruNode != null && lruNode != head) {
                        unlink(lruNode)
                        map.remove(lruNode.getKey())
                        IpOptLogger.debug("SimpleLruCache") { "remove tail: $lruNode" }
                    }
                }
                val newNode = Node<K, V>(key, value)
                addToFront(newNode)
                map[key] = newNode
            }
        }
    }

    fun remove(key: K): V? {
        lock.withLock {
            val node = map[key]
            if (node != null) {
                unlink(node)
                map.remove(key)
                return node.getValue()
            }
            return null
        }
    }

    /** 从链表中摘除节点（但不回收） */
    private fun unlink(node: Node<K, V>) {
        // The node keeps its own stale links; addToFront overwrites both, so a moved node is
        // relinked correctly.
        node.getPrev()?.setNext(node.getNext())
        node.getNext()?.setPrev(node.getPrev())
    }

    override fun toString(): String {
        // The snapshot is copied under the lock in most-recent-first order and formatted after the
        // lock is released.
        val snapshot = LinkedHashMap<K, V>()
        lock.withLock {
            var node = head.getNext()
            while (node != tail) {
                snapshot[node!!.getKey()] = node.getValue()
                node = node.getNext()
            }
        }
        return snapshot.toString()
    }
}
