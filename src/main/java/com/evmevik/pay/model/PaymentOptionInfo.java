/*
 * Pairs a payment option with a code as a value key for PayOrder's per-option maps. It is
 * Serializable so that those maps can be parceled.
 */
package com.evmevik.pay.model;

import java.io.Serializable;
import java.util.Objects;

public class PaymentOptionInfo implements Serializable {
    private final PaymentOption mOption;
    private final String mCode;

    public PaymentOptionInfo(PaymentOption option, String code) {
        this.mOption = option;
        this.mCode = code;
    }

    public String getCode() {
        return mCode;
    }

    public PaymentOption getOption() {
        return mOption;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaymentOptionInfo)) return false;
        PaymentOptionInfo that = (PaymentOptionInfo) o;
        if (mOption != that.mOption) return false;
        return Objects.equals(mCode, that.mCode);
    }

    @Override
    public int hashCode() {
        // Combines option and code the same way equals compares them, counting null as 0, so equal
        // infos give equal hashes.
        int result = mOption != null ? mOption.hashCode() : 0;
        result = 31 * result + (mCode != null ? mCode.hashCode() : 0);
        return result;
    }
}
