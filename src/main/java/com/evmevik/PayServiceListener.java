package com.evmevik;

import com.evmevik.pay.model.PayError;

/**
 * 支付结果回调接口
 */

public interface PayServiceListener {

    /**
     * @param transactionId 本次支付标识
     */
    void onSuccess(String transactionId);

    /**
     * @param transactionId 本次支付标识
     * @param message       待支付的内容
     */
    void onPending(String transactionId, String message);

    /**
     * @param transactionId 本次支付标识
     * @param payError      支付错误信息
     */
    void onError(String transactionId, PayError payError);

    /**
     * @param transactionId 本次支付标识
     */
    void onCancel(String transactionId);
}
