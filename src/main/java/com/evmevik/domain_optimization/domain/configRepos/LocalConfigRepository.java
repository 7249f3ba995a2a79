/*
 * Serves config text from FallbackDataProvider's local config under the name "Local". hasConfig
 * and fetchConfig both query the provider on every call, so they reflect its current state rather
 * than a copy. fetchConfig returns its value directly and so completes without suspending.
 * createdAt is stamped once at construction in epoch milliseconds.
 */
package com.evmevik.domain_optimization.domain.configRepos;

import com.evmevik.domain_optimization.domain.ConfigRepository;
import com.evmevik.domain_optimization_api.utils.DomainOptLogger;

import fallback.FallbackDataProvider;
import kotlin.coroutines.Continuation;

public final class LocalConfigRepository implements ConfigRepository {

    public final long createdAt;


    @Override
    public void init() {
        // Logs under the tag "ConfigRepo:Local" with the message "init Local".
        DomainOptLogger.INSTANCE.debug(getDisplayName(), "init " + getName());
    }

    @Override
    public boolean hasConfig() {
        return FallbackDataProvider.INSTANCE.getLocalConfig() != null;
    }

    public final String sourceName = "Local";


    public LocalConfigRepository() {
        this.createdAt = System.currentTimeMillis();
    }

    @Override
    public String getName() {

        return  sourceName;
    }



    @Override
    public Object fetchConfig(Continuation<? super String> continuation) {
        String config = FallbackDataProvider.INSTANCE.getLocalConfig();
        // A missing config becomes an empty string, so callers cannot tell absence from empty text
        // here; hasConfig is the way to check.
        if (config == null) {
            return "";
        }
        return config;
    }

    @Override
    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getDisplayName() {
        return ConfigRepository.ConfigRepositoryDefaults.getDisplayName(this);
    }

}
