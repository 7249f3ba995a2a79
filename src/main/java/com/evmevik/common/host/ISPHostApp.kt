/*
 * Host app contract that gives an Android Context and an optional IDataCrypto.
 */
package com.evmevik.common.host

import android.content.Context
import com.evmevik.common.crypto.IDataCrypto

interface ISPHostApp {
    val context: Context

    val crypto: IDataCrypto?
}
