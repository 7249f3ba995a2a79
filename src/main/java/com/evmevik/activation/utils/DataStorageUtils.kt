package com.evmevik.activation.utils

import com.evmevik.common.utils.BaseMMKV

internal object DataStorageUtils : BaseMMKV() {
    /**
     * This name selects the storage file, so changing it leaves earlier stored values behind.
     */
    override fun storageName() = "entertain_sns_activation"

    override fun isEnabled() = true
}
