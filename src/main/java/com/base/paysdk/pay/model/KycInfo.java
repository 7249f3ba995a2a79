/*
 * Holds a single kyc integer read from JSON, 0 when never set.
 */
package com.base.paysdk.pay.model;

import com.google.gson.annotations.SerializedName;

public class KycInfo {
    @SerializedName("kyc")
    private int kyc;

    public int getKyc() {
        return kyc;
    }
}
