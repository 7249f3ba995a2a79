/*
 * Default no-op handler: async calls reply with null and sync calls return null, so subclasses
 * override only what they serve.
 */
package com.obnevik

abstract class AbsFfiChannelHandler : IFfiChannelHandler {
    override fun onInvokeAsync(data: ByteArray, callback: Function1<ByteArray?, Unit>) {
        callback.invoke(null)
    }

    override fun onInvoke(data: ByteArray): ByteArray? {
        return null
    }

    override fun onInvokeNoResult(data: ByteArray) {}
}
