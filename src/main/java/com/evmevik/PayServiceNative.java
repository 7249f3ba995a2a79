/*
 * Coordinates a payment launch and its result through a process-wide singleton.
 * startPayTransaction checks that the SDK is initialized and validates the order. It then requests
 * pay configuration through PayTypeLogic, and its callbacks optionally run a KYC step before
 * starting one of several payment activities with the caller's request code. Per-transaction state
 * lives in a map from transaction id to RequestInfo, filled by saveRequest and read by the
 * getters. The static onActivityResult releases the stored PayService, drops the entry, and turns
 * the returned extras into at most one PayServiceListener callback.
 */
package com.evmevik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evmevik.pay.IPayType;
import com.evmevik.pay.logic.PayTypeLogic;
import com.evmevik.pay.model.PayError;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.evmevik.pay.mvp.deeplink.DeeplinkPayActivity;
import com.evmevik.pay.mvp.kyc.KYCActivity;
import com.evmevik.pay.mvp.main.PayNativeActivity;
import com.evmevik.pay.mvp.simple.SimplePayActivity;
import com.evmevik.pay.mvp.web.WebPayActivity;
import com.evmevik.pay.network.response.PayConfigResponse;
import com.evmevik.pay.util.PayReportUtil;
import com.evmevik.util.ACache;
import com.evmevik.util.AppUtils;
import com.evmevik.util.EventMgr;
import com.evmevik.util.LogUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class PayServiceNative {

    private static final LogUtil.Tag TAG = new LogUtil.Tag("PayServiceNative");

    /**
     * Created eagerly; getPayService and onActivityResult go through it, so requestInfos is shared
     * by every caller in the process.
     */
    private static final PayServiceNative INSTANCE = new PayServiceNative();


    /**
     * Keyed by transaction id. An entry stays until removeRequest is called, which
     * onActivityResult does when the entry holds a PayService.
     */
    private final HashMap<String, RequestInfo> requestInfos = new HashMap<>();

    public static PayServiceNative getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null both for an unknown transaction id and for an entry whose init has not stored a
     * PayService.
     */
    public static PayService getPayService(String transactionId) {
        RequestInfo requestInfo = getInstance().getRequestInfo(transactionId);
        if (requestInfo != null) {
            return requestInfo.getPayService();
        }
        return null;
    }

    /**
     * Meant to be forwarded from the host activity's onActivityResult; transactionId selects the
     * saved request, and at most one listener method is called.
     */
    public static void onActivityResult(String transactionId, int requestCode,
                                        int resultCode, Intent data,
                                        PayServiceListener payServiceListener) {

        LogUtil.logInfo(TAG, "onActivityResult orderId:"
                + transactionId + ", requestCode:" + requestCode
                + ", resultCode:" + resultCode);
        // An empty id cannot match a saved request, so nothing is released and no callback fires.
        if (TextUtils.isEmpty(transactionId)) {
            return;
        }
        PayServiceNative payHelper = getInstance();
        // Ids never saved, or already removed, end here, so repeated results for the same
        // transaction are ignored after the first.
        RequestInfo requestInfo = payHelper.requestInfos.get(transactionId);
        if (requestInfo == null) {
            return;
        }
        // Cleanup runs before the request code and extras are checked, so any result for a known
        // id with a stored PayService ends that entry, even when no callback follows.
        PayService payService = getPayService(transactionId);
        if (payService != null) {
            payService.release();
            payHelper.removeRequest(transactionId);
        }

        // requestInfo was read before removal, so its saved code is still available here.
        int saveRequestCode = requestInfo.getRequestCode();

        // An incoming -1, which is also RequestInfo's unset value, is ignored, as is any code
        // other than the one stored by saveRequest.
        if (requestCode == -1 || saveRequestCode != requestCode) {
            return;
        }
        if (payServiceListener == null || data == null) {
            return;
        }
        // Missing extras mean no callback at all, not even onCancel.
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        // The extras must echo the same id under "orderId"; a result for another transaction is
        // dropped even when the request code matched.
        String curTransactionId = bundle.getString("orderId");
        if (TextUtils.isEmpty(curTransactionId) || !curTransactionId.equals(transactionId)) {
            return;
        }
        // Mapping: 10005 calls onSuccess, and 10004 calls onPending with errMsg or an empty
        // string. 10001 builds a PayError from errCode (0 when absent, per Bundle.getInt) and
        // errMsg. 10002 and every other code call onCancel.
        switch (resultCode) {
            case 10005:
                payServiceListener.onSuccess(curTransactionId);
                break;
            case 10004: {
                String message = bundle.getString("errMsg");
                if (message == null) {
                    message = "";
                }
                payServiceListener.onPending(curTransactionId, message);
            }
            break;

            case 10001: {
                String errText = "";
                String errMsg = bundle.getString("errMsg");
                if (errMsg != null) {
                    errText = errMsg;
                }
                int errCode = bundle.getInt("errCode");
                PayError sdkError = new PayError(errCode, errText);
                payServiceListener.onError(curTransactionId, sdkError);
                LogUtil.logErrorLine(TAG, "PayError:" + errText);
            }
            break;
            case 10002:
                payServiceListener.onCancel(curTransactionId);
                break;
            default:
                payServiceListener.onCancel(curTransactionId);
                break;

        }

    }



    /**
     * 设置第三方聚合支付类型
     *
     * @param paymentOption PaymentOption
     */
    public void setPaymentOption(String transactionId, PaymentOption paymentOption) {
        // Ignored when no request was saved for the id, so saveRequest must come first for
        // getPaymentOption to see the value.
        RequestInfo requestInfo = getRequestInfo(transactionId);
        if (requestInfo != null) {
            requestInfo.setPaymentOption(paymentOption);
        }
    }

    /**
     * Public and never assigned in this class, so it stays false unless a caller sets it. It gates
     * the toasts in showErrorToast and is passed to the config request.
     */
    public boolean isDebug;

    public boolean isDebugMode() {
        return isDebug;
    }

    /**
     * Creates the entry on first use. A second call for the same id keeps the first PayService,
     * order and request code, because RequestInfo.init only writes while no PayService is stored.
     */
    public void saveRequest(String transactionId, PayService payService, PayOrder order, int requestCode) {
        RequestInfo requestInfo = getOrCreateRequestInfo(transactionId);
        requestInfo.init(payService, order, requestCode);
    }

    /**
     * Always logs, but the toast appears only when a context exists and isDebug is true, so
     * outside debug mode the user sees nothing for these errors.
     */
    private void showErrorToast(String err) {
        LogUtil.logErrorLine(TAG, "showErrorToast :" + err);
        if (PaySdk.getContext() != null && isDebug) {
            Toast.makeText(PaySdk.getContext(), err, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * SDK:开始调用本启动支付
     *
     * @param activity    Activity对象
     * @param payOrder    请求信息
     * @param requestCode 启动页面的请求标识，用于在OnActivityResult方法中判断区分回调。
     */
    public void startPayTransaction(final Activity activity,
                                    final PayOrder payOrder, final int requestCode) {
        LogUtil.logInfo(TAG, "startPayTransaction isDebug：" + isDebug);

        // Requires PaySdk to have a context and at least one pay adapter factory. This toast
        // ignores isDebug, unlike showErrorToast, so it shows in every mode.
        if (PaySdk.getContext() == null || PaySdk.getPayAdapterFactories().size() < 1) {
            LogUtil.logErrorLine(TAG, "showErrorToast : The sdk is not initialized");
            Toast.makeText(activity, "The sdk is not initialized.", Toast.LENGTH_LONG).show();
            return;
        }

        if (payOrder != null) {
            LogUtil.logInfo(TAG, "payOrder:" + payOrder.printString());
        }

        // VersionConfig is initialized on every launch, before validation or any order logic runs.
        VersionConfig.init();

        startPayLogic(activity, payOrder, requestCode);
    }

    /**
     * Returns true when the order is rejected. It checks, in order, for a null order and then
     * empty mid, m_order_id, uid and amount, toasting only the first failure. Fields are tested
     * only for emptiness, not format.
     */
    private boolean validateOrder(PayOrder payOrder) {
        if (payOrder == null) {
            showErrorToast("the PayOrder obj is null.");
            return true;
        }
        if (TextUtils.isEmpty(payOrder.getMid())) {
            showErrorToast("The mid can not be empty.");
            return true;
        }
        if (TextUtils.isEmpty(payOrder.getmOrderId())) {
            showErrorToast("The m_order_id can not be empty.");
            return true;
        }
        if (TextUtils.isEmpty(payOrder.getUid())) {
            showErrorToast("The uid can not be empty.");
            return true;
        }
        if (TextUtils.isEmpty(payOrder.getPayAmount())) {
            showErrorToast("The amount can not be empty.");
            return true;
        }
        return false;
    }

    /**
     * KYC cache key, built by plain concatenation: mid "m1", uid "u2" and suffix "kyc_name_key"
     * give "m1u2kyc_name_key", so cached name and email are per merchant and user.
     */
    private String makeKey(PayOrder payOrder, String suffix) {
        return payOrder.getMid() + payOrder.getUid() + suffix;
    }

    @NonNull
    private synchronized RequestInfo getOrCreateRequestInfo(String transactionId) {
        // Synchronized so that two threads asking for the same id share one RequestInfo instead of
        // each putting its own.
        RequestInfo requestInfo = requestInfos.get(transactionId);
        if (requestInfo == null) {
            requestInfo = new RequestInfo();
            requestInfos.put(transactionId, requestInfo);
        }
        return requestInfo;
    }

    /**
     * Holds what one transaction needs after launch; fields stay at their defaults (null, -1,
     * PaymentOption.NULL) until init stores them.
     */
    private static class RequestInfo {

        private PayOrder order;
        private String payAmount;
        /**
         * -1 marks an unset code; while it holds, onActivityResult finds no matching result.
         */
        private int requestCode = -1;
        private PayService payService;
        /**
         * Starts as PaymentOption.NULL, so getPaymentOption never returns null for a known id.
         */
        private PaymentOption paymentOption = PaymentOption.NULL;


        String getPayAmount() {
            return payAmount;
        }

        PayOrder getOrder() {
            return order;
        }

        PayService getPayService() {
            return payService;
        }

        PaymentOption getPaymentOption() {
            return paymentOption;
        }

        int getRequestCode() {
            return requestCode;
        }

        /**
         * Writes only while no PayService is stored, so passing a null payService lets a later
         * call overwrite everything. payOrder must be non-null because its amount is read once
         * here, and getPayAmount returns that captured value.
         */
        public void init(PayService payService, PayOrder payOrder, int requestCode) {
            if (this.payService == null) {
                this.requestCode = requestCode;
                this.payService = payService;
                this.order = payOrder;
                this.payAmount = payOrder.getPayAmount();
            }
        }

        void setPaymentOption(PaymentOption paymentOption) {
            this.paymentOption = paymentOption;
        }
    }

    /**
     * Returns the amount captured at init, or null for an unknown id or an entry not yet
     * initialized.
     */
    public String getPayAmount(String transactionId) {
        RequestInfo requestInfo = getRequestInfo(transactionId);
        if (requestInfo != null) {
            return requestInfo.getPayAmount();
        }
        return null;
    }

    public PayOrder getPayOrder(String transactionId) {
        RequestInfo requestInfo = getRequestInfo(transactionId);
        if (requestInfo != null) {
            return requestInfo.getOrder();
        }
        return null;
    }

    /**
     * Delegates to the saved order's getPayType with the given option and type; returns null when
     * the id or its order is missing.
     */
    public String getPayType(String transactionId, PaymentOption paymentOption, String payType) {
        RequestInfo requestInfo = getRequestInfo(transactionId);
        if (requestInfo != null) {
            PayOrder payOrder = requestInfo.getOrder();
            if (payOrder != null) {
                return payOrder.getPayType(paymentOption, payType);
            }
        }
        return null;
    }

    /**
     * Falls back to PaymentOption.NULL for unknown ids, matching RequestInfo's default.
     */
    public PaymentOption getPaymentOption(String transactionId) {
        RequestInfo requestInfo = getRequestInfo(transactionId);
        if (requestInfo != null) {
            return requestInfo.getPaymentOption();
        }
        return PaymentOption.NULL;
    }

    private synchronized RequestInfo getRequestInfo(String transactionId) {
        return requestInfos.get(transactionId);
    }

    /**
     * Does not release the stored PayService; onActivityResult calls release itself before
     * removing.
     */
    public synchronized void removeRequest(String transactionId) {

        requestInfos.remove(transactionId);
    }

    /**
     * 登录成功上报，统计数据
     */
    public void reportLogin(String rPId, String uid, String traceId) {
        // PayService forwards login reports with no thread check.
        LogUtil.logInfo(TAG, "loginSucReport");
        PayService.reportLogin(rPId, uid, traceId);
    }

    /**
     * 点击支付按钮的上报，统计数据
     */
    public void reportPayButtonClick(Activity activity, String rPId, String traceId) {
        // PayService sends this only on the main thread; elsewhere it logs an error and nothing is
        // reported.
        LogUtil.logInfo(TAG, "payBtnClickReport");
        PayService.reportPayButtonClick(activity, rPId, traceId);
    }

    /**
     * 支付成功上报，统计数据
     */
    public void reportPaySuccess(Activity activity, String rPId, String transactionId, String amount) {
        // Same main-thread rule as the pay-button report.
        LogUtil.logInfo(TAG, "paySucIssuedReport");
        PayService.reportPaySuccess(activity, rPId, transactionId, amount);
    }



    private void startPayLogic(Activity activity,
                               PayOrder payOrder, int requestCode) {

        // validateOrder returns true on rejection, so an invalid order stops here, after its toast
        // and before any report or network request.
        if (validateOrder(payOrder)) {
            return;
        }

        PayReportUtil.reportPayStart(activity, payOrder);

        // A non-empty status is only shown as a toast; the flow still continues to the config
        // request.
        String errSdkStatus = PayTypeLogic.checkSdkStatus();
        if (!TextUtils.isEmpty(errSdkStatus)) {
            showErrorToast(errSdkStatus);
        }
        // The soft reference keeps the pending callbacks from holding the activity strongly.
        // onSuccess and onConfig re-read it and stop if it was cleared or is finishing.
        SoftReference<Activity> activityRef = new SoftReference<>(activity);
        PayTypeLogic payTypeLogic = new PayTypeLogic(payOrder, new PayTypeLogic.PayOptionCallBack() {
            @Override
            public void onSuccess(String payType) {
                Activity act = activityRef.get();
                if (act == null || act.isFinishing()) {
                    showErrorToast("act is null");
                    return;
                }
                // Reports with act, never with the activity passed in.
                PayReportUtil.reportPayTypeSelected(act, payOrder, payType);
                // The chosen type is stored on the order before launch, so the started activity
                // receives it.
                payOrder.setPayType(payType);
                IPayType iPayType = PayTypeLogic.findPayType(payType);
                if (iPayType != null) {
                    // Only "deeplink_pay" opens DeeplinkPayActivity; every other type that
                    // findPayType knows goes to SimplePayActivity.
                    if ("deeplink_pay".equals(payType)) {
                        DeeplinkPayActivity.start(act, payOrder, requestCode);
                    } else {
                        SimplePayActivity.start(act, payOrder, requestCode);
                    }
                } else {
                    showErrorToast("iPayType is null");
                }
            }

            @Override
            public void onConfig(PayConfigResponse payConfig) {
                Activity act = activityRef.get();
                if (act == null || act.isFinishing()) {
                    showErrorToast("act is null");
                    return;
                }
                // A null config, or a missing default pay type or pMid group, is reported as a
                // config error and shown as a network error, and no UI starts.
                if (payConfig == null) {
                    PayReportUtil.reportConfigError(act, payOrder, "Logic error, pay config is not correct!");
                    showErrorToast("NetWork Error");
                    return;
                }
                String defaultSdkPayType = payConfig.getDefaultSdkPayType();
                String defaultPMidGroup = payConfig.getDefaultPMidGroup();

                if (defaultSdkPayType == null || defaultPMidGroup == null) {
                    PayReportUtil.reportConfigError(act, payOrder, "Logic error, pay config is not correct!");
                    showErrorToast("NetWork Error");
                    return;
                }

                // KYC runs only when the ext object is present and its kyc flag is exactly 1; any
                // other value goes straight to the pay UI.
                if (payConfig.getExtObj() != null && payConfig.getExtObj().getKyc() == 1) {
                    LogUtil.logDebug(TAG, "KYC is open");
                    checkKyc(payConfig, act, payOrder, requestCode);
                } else {
                    LogUtil.logDebug(TAG, "KYC is close");
                    launchPayUi(payConfig, act, payOrder, requestCode);
                }
            }


            @Override
            public void onError(String errorMsg) {
                // Only shows a toast, and only in debug mode; the flow ends without a report or
                // any PayServiceListener callback.
                showErrorToast(errorMsg);
            }
        });
        // The request report is sent before requestConfig, so it comes before whatever the
        // callbacks report.
        PayReportUtil.reportConfigRequest(activity, payOrder);
        payTypeLogic.requestConfig(activity, isDebug);
    }

    private void checkKyc(PayConfigResponse payConfig, Activity activity, PayOrder payOrder,
                          int requestCode) {

        // Details already on the order are used when name and email are non-empty and the email
        // passes AppUtils.isEmailValid. Otherwise cached values under the per-user keys are tried,
        // and only if those also fail is the KYC screen shown.
        String userName = payOrder.getUserName();
        String email = payOrder.getEmail();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(email) || !AppUtils.isEmailValid(payOrder
                .getEmail())) {
            String userNameCache = ACache.get(PaySdk.getContext()).getAsString(makeKey(payOrder, "kyc_name_key"));
            String emailCache = ACache.get(PaySdk.getContext()).getAsString(makeKey(payOrder, "kyc_email_key"));
            if (TextUtils.isEmpty(userNameCache) || TextUtils.isEmpty(emailCache) || !AppUtils.isEmailValid
                    (emailCache)) {
                // Read once so that launch, finish and cancel reports all carry the config's
                // default pay type.
                String defaultSdkPayType = payConfig.getDefaultSdkPayType();
                SoftReference<Activity> activityRef = new SoftReference<>(activity);
                // The listener is registered on EventMgr before KYCActivity starts, so it is in
                // place when the screen reports back. onFinish caches the input and continues the
                // launch, while onCancel ends the flow.
                EventMgr.getInstance().setKYCResultListener(new KYCResultListener() {
                    @Override
                    public void onFinish(String nameInput, String emailInput) {
                        LogUtil.logDebug(TAG, "finish KYC input");
                        // Unlike the config callbacks, only a cleared reference stops here; a
                        // finishing activity still proceeds.
                        Activity act = activityRef.get();
                        if (act == null) {
                            showErrorToast("act is null");
                            return;
                        }
                        PayReportUtil.reportKycFinish(PaySdk.getContext().getApplicationContext(), payOrder,
                                nameInput, emailInput, defaultSdkPayType);
                        // Caching under makeKey lets later payments for the same mid and uid skip
                        // the KYC screen.
                        ACache.get(PaySdk.getContext()).put(makeKey(payOrder, "kyc_name_key")
                                , nameInput);
                        ACache.get(PaySdk.getContext()).put(makeKey(payOrder, "kyc_email_key")
                                , emailInput);

                        // The input is written into the order so that launchPayUi and the pay
                        // screens see it.
                        payOrder.setUserName(nameInput);
                        payOrder.setEmail(emailInput);

                        launchPayUi(payConfig, act, payOrder, requestCode);

                    }

                    @Override
                    public void onCancel() {
                        PayReportUtil.reportKycCancel(PaySdk.getContext().getApplicationContext(), payOrder
                                , defaultSdkPayType);
                        LogUtil.logDebug(TAG, "cancel KYC input");
                        showErrorToast("do not finish KYC!");
                    }
                });
                LogUtil.logDebug(TAG, "launch kyc activity");
                PayReportUtil.reportKycLaunch(PaySdk.getContext().getApplicationContext(), payOrder,
                        defaultSdkPayType);
                // Starts the KYC screen on the activity passed in; payment continues only from the
                // listener's onFinish.
                KYCActivity.Companion.start(activity);
            } else {
                // Cached values replace the empty or invalid ones on the order.
                payOrder.setUserName(userNameCache);
                payOrder.setEmail(emailCache);
                launchPayUi(payConfig, activity, payOrder, requestCode);
            }
        } else {
            // The order already has a valid name and email, so the cache is neither read nor
            // written.
            launchPayUi(payConfig, activity, payOrder, requestCode);
        }
    }

    private void launchNativeUi(PayConfigResponse payConfig, Activity activity, PayOrder payOrder, int requestCode) {
        // Quick config is passed only when present with enable exactly 1; otherwise the native
        // screen starts without it.
        if (payConfig.getQuickConfig() != null && payConfig.getQuickConfig()
                .getEnable() == 1) {
            PayNativeActivity.start(activity, payOrder,
                    payConfig.getQuickConfig(), null, null, requestCode);
        } else {
            PayNativeActivity.start(activity, payOrder, null, null, null, requestCode);
        }
    }

    private void launchPayUi(PayConfigResponse payConfig, Activity activity, PayOrder payOrder, int requestCode) {
        //设置sdk的请求配置信息
        payOrder.setPayType(payConfig.getDefaultSdkPayType());
        payOrder.setPMidGroup(payConfig.getDefaultPMidGroup());

        // A known pay type and a non-empty uiType are both required. If either is missing, a toast
        // is shown, and the order fields set just above stay changed.
        IPayType iPayType = PayTypeLogic.findPayType(payConfig.getDefaultSdkPayType());
        String uiType = payConfig.getUiType();

        if (iPayType == null || uiType == null || TextUtils.isEmpty(uiType)) {
            showErrorToast("iPayType is null or UI Type is null");
            return;
        }
        // uiType chooses the screen: "simple", "web" or "native". Any other string only produces a
        // toast, and nothing starts.
        switch (uiType) {
            case "simple":
                SimplePayActivity.start(activity, payOrder, requestCode);
                break;
            case "web":
                WebPayActivity.start(activity, payOrder, requestCode);
                break;
            case "native":
                launchNativeUi(payConfig, activity, payOrder, requestCode);
                break;
            default:
                showErrorToast("UI type " + uiType + " is not support");
        }
    }
}
