/*
 * Immutable, serializable key pairing a PaymentOption with a code, used to index PayOrder's
 * per-option maps.
 */
package com.base.paysdk.pay.model;

import com.evmevik.pay.model.PaymentOption;

import java.io.Serializable;
import java.util.Objects;

public class PaymentOptionInfo implements Serializable {

    private final PaymentOption mOption;
    private final String mCode;

    public PaymentOptionInfo(PaymentOption option, String code) {
        mOption = option;
        mCode = code;
    }

    /**
     * The option is compared by reference and the code by value; two null codes count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaymentOptionInfo)) return false;
        PaymentOptionInfo that = (PaymentOptionInfo) o;
        return mOption == that.mOption &&
                Objects.equals(mCode, that.mCode);
    }

    public String getCode() {
        return mCode;
    }

    public PaymentOption getOption() {
        return mOption;
    }

    /**
     * Combines both parts as 31 * option hash + code hash, with 0 for a null part, so equal
     * instances always hash alike.
     */
    @Override
    public int hashCode() {

        int result = mOption != null ? mOption.hashCode() : 0;
        result = 31 * result + (mCode != null ? mCode.hashCode() : 0);
        return result;
    }
}
