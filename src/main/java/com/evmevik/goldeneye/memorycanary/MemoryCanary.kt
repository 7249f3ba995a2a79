package com.evmevik.goldeneye.memorycanary

/**
 * The memory-watching plugin, under the name the app installs it by.
 */
typealias MemoryCanary = MemCanaryGaze
