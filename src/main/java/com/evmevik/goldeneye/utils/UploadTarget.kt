package com.evmevik.goldeneye.utils

/**
 * The upload service as the app configures it: its host and upload path.
 */
typealias UploadTarget = UploadServiceConfig
