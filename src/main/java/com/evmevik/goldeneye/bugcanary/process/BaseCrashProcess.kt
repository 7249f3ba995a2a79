/*
 * Gives each crash process an RpcClient fetched lazily from ServiceLocator.
 */
package com.evmevik.goldeneye.bugcanary.process

import com.evmevik.common.utils.ServiceLocator
import rpc.RpcClient

abstract class BaseCrashProcess<T> {
  val api: RpcClient by lazy {
    ServiceLocator.get(RpcClient::class.java)
  }
}
