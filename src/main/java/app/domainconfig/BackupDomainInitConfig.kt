/*
 * Holds optional settings for backup-domain setup, including getters that supply a country code
 * and a version code on demand.
 */
package app.domainconfig

data class BackupDomainInitConfig(
    val localBackupDomainConfig: String? = null,
    val cloudflareRepoConfig: CloudflareRepoConfig? = null,
    val countryCodeGetter: (() -> String)? = null,
    val versionCodeGetter: (() -> Long)? = null,
) {

    class CloudflareRepoConfig


}
