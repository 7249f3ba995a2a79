package com.evmevik.goldeneye.bugcanary

/**
 * The crash-reporting plugin, under the name the app installs it by.
 */
typealias BugCanary = BugCanaryGaze
