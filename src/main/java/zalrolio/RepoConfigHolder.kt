/*
 * A process-wide, mutable provider list; @Volatile makes a write visible to reads on other
 * threads.
 */
package zalrolio

/**
 * Names the config providers to use, comma-separated and in order ("Cloudflare", "LocalTest",
 * "Firebase"); empty uses Firebase then Cloudflare, each when enabled.
 */
object RepoConfigHolder {
    @Volatile
    var enabledRepos: String = ""
}
