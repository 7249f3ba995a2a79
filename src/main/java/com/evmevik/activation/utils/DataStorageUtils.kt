/*
 * Names a multi-process MMKV store for activation data through BaseMMKV's overridable settings.
 */
package com.evmevik.activation.utils

import com.evmevik.common.utils.BaseMMKV

internal object DataStorageUtils : BaseMMKV() {
    override val mmkvId: String get() = "entertain_sns_activation"

    override val isMultiProcess: Boolean get() = true
}
