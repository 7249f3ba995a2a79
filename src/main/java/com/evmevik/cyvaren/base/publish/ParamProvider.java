/*
 * Supplies optional user values for requests, such as token and uid; every getter may return null.
 */
package com.evmevik.cyvaren.base.publish;

import com.dorlevik.net.Gender;

import org.jetbrains.annotations.Nullable;

public interface ParamProvider {

    @Nullable
    String getToken();

    @Nullable
    String getUid();

    @Nullable
    Gender getGender();
    @Nullable
    String getLanguage();

}
