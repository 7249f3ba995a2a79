package com.evmevik.util;

import com.evmevik.BackPressedListener;
import com.evmevik.KYCResultListener;
import com.evmevik.NewOrderListener;

/**
 * Holds one shared EventMgr whose fields keep at most one listener each for back presses, KYC
 * results and new orders. Setting a listener replaces the old one, and the clear methods set the
 * field back to null.
 */
public class EventMgr {
    /**
     * The back-press and new-order listeners have getters and clear methods here, but they are
     * assigned through their public fields.
     */
    public BackPressedListener backPressedListener;
    public KYCResultListener kycResultListener;

    public static EventMgr getInstance() {
        return instance;
    }

    public static final EventMgr instance = new EventMgr();


    public void clearBackPressedListener() {
        this.backPressedListener = null;
    }

    public void clearKycResultListener() {
        this.kycResultListener = null;
    }

    public BackPressedListener getBackPressedListener() {
        return backPressedListener;
    }

    public KYCResultListener getKycResultListener() {
        return kycResultListener;
    }

    public void setKycResultListener(KYCResultListener kycResultListener) {
        this.kycResultListener = kycResultListener;
    }

    public NewOrderListener newOrderListener;

    public NewOrderListener getNewOrderListener() {
        return newOrderListener;
    }

    public void clearNewOrderListener() {
        this.newOrderListener = null;
    }
}
