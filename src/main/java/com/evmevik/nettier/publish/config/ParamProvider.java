/*
 * Contract for request parameters: channel, version, language and sign strings plus header and
 * extra-parameter maps, each of which may be null. The nested DefaultImpls and Companion have no
 * members.
 */
package com.evmevik.nettier.publish.config;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public interface ParamProvider {

    @Nullable
    String getChannel();

    @Nullable
    String getVersion();

    @Nullable
    String getLanguage();

    @Nullable
    String getSign();

    @Nullable
    HashMap<String, String> getHeaders();

    @Nullable
    HashMap<String, String> getExtraParams();

    final class DefaultImpls {
    }

    final class Companion {

        static {
            new Companion();
        }

        private Companion() {
        }
    }
}
