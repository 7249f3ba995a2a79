package com.evmevik.goldeneye.logupload

/**
 * The log-upload plugin, under the name the app installs it by.
 */
typealias LogUploadPlugin = LogUploadGaze
