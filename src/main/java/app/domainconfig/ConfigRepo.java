/*
 * Two get/set pairs of strings: one for the stored config data, one for where it came from.
 */
package app.domainconfig;

/**
 * Where the last backup-domain config and its source are kept between runs.
 */
public interface ConfigRepo {
    String getLastConfigRepoData();

    void setLastConfigRepoData(String data);

    String getLastConfigRepoSource();

    void setLastConfigRepoSource(String data);
}
