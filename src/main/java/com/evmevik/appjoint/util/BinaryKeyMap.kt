package com.evmevik.appjoint.util

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * 双键映射容器：外层按 K1 存放 ConcurrentHashMap，内层为 HashMap。
 */
class BinaryKeyMap<K1 : Any, K2, V> {
    // K1 不可为 null（ConcurrentHashMap 的 key 不支持 null）。
    private val map = ConcurrentHashMap<K1, MutableMap<K2, V>>()
    fun get(key1: K1, key2: K2): V? {
        return map[key1]?.get(key2)
    }

    fun put(key1: K1, key2: K2, value: V) {
        // The check and insert are not atomic, so two threads adding the same new key1 can each
        // create an inner map and one is lost; inner HashMap is unsynchronised.
        val inner = map[key1] ?: HashMap<K2, V>().also { map[key1] = it }
        inner[key2] = value
    }
}
