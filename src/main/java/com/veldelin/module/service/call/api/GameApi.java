/*
 * Interface with no methods and an empty nested DefaultImpls class.
 */
package com.veldelin.module.service.call.api;

public interface GameApi {
    final class DefaultImpls {
    }
}
