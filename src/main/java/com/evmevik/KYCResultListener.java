/*
 * Callback for the KYC screen: it either returns the entered name and email, or cancels.
 */
package com.evmevik;

public interface KYCResultListener {

    void onFinish(String userName, String email);

    void onCancel();
}
