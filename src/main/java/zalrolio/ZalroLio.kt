package zalrolio

/**
 * The remote third-party configs settings, under the name the providers and the store take them by.
 */
typealias ZalroLio = ConfigsConfig
