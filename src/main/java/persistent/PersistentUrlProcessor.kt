/*
 * resolve must return a result for every url, because its return type is not nullable.
 */
package persistent

/**
 * Turns the url a persistent connection was asked for into the one to connect to.
 */
interface PersistentUrlProcessor {

    fun resolve(url: String): PersistentUrlInfo
}
