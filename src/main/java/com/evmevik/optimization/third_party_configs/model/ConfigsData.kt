package com.evmevik.optimization.third_party_configs.model

/**
 * The third-party configs: third-party id to its value ("true" enables that id's api).
 */
class ConfigsData : HashMap<String, String>()
