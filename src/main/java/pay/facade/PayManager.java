/*
 * Takes a payment from order checks to a payment screen and routes that screen's result back to
 * the caller. The shared INSTANCE keeps a map of per-order sessions keyed by order id.
 * registerSession fills a session, and handleActivityResult reads it, releases its reporter and
 * drops it before it decodes the result extras. startPayTransaction checks that the SDK is set up,
 * then launchPayTypeFlow validates the order and asks PayOptionLogic for a pay type or a config.
 * The config path may first collect a name and email on a KYC screen, and then launchPayUi picks
 * the screen by UI type.
 */
package pay.facade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import channel.PayChannel;
import com.base.paysdk.pay.model.LabeledCount;
import com.base.paysdk.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.base.paysdk.pay.mvp.deeplink.DeeplinkPayActivity;
import com.base.paysdk.pay.mvp.kyc.KYCActivity;
import com.base.paysdk.pay.mvp.main.PayNativeActivity;
import com.base.paysdk.pay.mvp.simple.SimplePayActivity;
import com.base.paysdk.pay.mvp.web.WebPayActivity;
import com.base.paysdk.pay.util.PayReportUtil;
import app.maintainer.DeviceIds;
import app.maintainer.KycInputManager;
import app.maintainer.Logger;
import app.maintainer.PreferenceStore;
import pay.response.HistoryResponse;
import app.payment.PayOptionLogic;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class PayManager {
    /**
     * Tag used by every log call in this class.
     */
    public static final Logger.LogTag TAG = new Logger.LogTag("PayServiceNative");

    // ── Singleton ──

    public static final PayManager INSTANCE = new PayManager();

    /**
     * Per-order sessions keyed by order id; the session helpers below read and change it under the
     * PayManager instance lock.
     */
    public final HashMap<String, PaySession> sessions = new HashMap<>();
    /**
     * When false, showErrorToast only logs; the value is also passed to PayOptionLogic.startPay.
     */
    public boolean debug;

    // ── Public API ──

    public static PayManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null both when no session exists for orderId and when the session was never given a
     * reporter.
     */
    public static PayClient getReporter(String orderId) {
        PaySession mOrder = INSTANCE.getSession(orderId);
        if (mOrder != null) return mOrder.getReporter();
        return null;
    }

    /**
     * Forward {@link Activity#onActivityResult} to the payment module.
     */
    public static void handleActivityResult(String orderId, int requestCode, int resultCode, Intent data, PayResultListener payResultListener) {
        Logger.info(TAG, "onActivityResult orderId:" + orderId + ", requestCode:" + requestCode + ", resultCode:" + resultCode);
        if (TextUtils.isEmpty(orderId)) return;
        PaySession mOrder = INSTANCE.sessions.get(orderId);
        if (mOrder == null) return;
        // The session is released and removed as soon as any result for this order id arrives,
        // before the request code and extras are checked, so even a result that is then ignored
        // ends the session; a session without a reporter stays in the map.
        PayClient reporter = getReporter(orderId);
        if (reporter != null) {
            reporter.release();
            INSTANCE.removeSession(orderId);
        }
        // mOrder was fetched before the removal above, so its request code is still readable here.
        int payRequestCode = mOrder.getRequestCode();
        // A requestCode of -1 equals the PaySession default and is always rejected; otherwise it
        // must match the code stored at registration, and a listener and an Intent are required.
        if (requestCode == -1 || payRequestCode != requestCode || payResultListener == null || data == null)
            return;
        Bundle bundle = data.getExtras();
        if (bundle == null) return;
        String payOrderId = bundle.getString("orderId");
        // The order id inside the extras must equal orderId, so a result carrying another order's
        // id is dropped.
        if (TextUtils.isEmpty(payOrderId) || !payOrderId.equals(orderId)) return;
        String msg = "";
        // 10005 starts, 10001 completes, 10004 fails, and 10002 and any unknown code count as a
        // cancel; for example 10001 with errCode 3 and no errMsg reports LabeledCount(3, "").
        switch (resultCode) {
            case 10005 -> payResultListener.onPayStart(payOrderId);
            case 10001 -> {
                msg = bundle.getString("errMsg");
                if (msg == null) {
                    msg = "";
                }
                // A missing errCode reads as 0, the Bundle.getInt default.
                int errCode = bundle.getInt("errCode");
                payResultListener.onPayComplete(payOrderId, new LabeledCount(errCode, msg));
                Logger.error(TAG, "PayError:" + msg);
            }
            case 10004 -> {
                String failedMsg = bundle.getString("errMsg");
                // msg is still "" on this branch, so a missing errMsg reports an empty string,
                // never null.
                payResultListener.onPayFailed(payOrderId, failedMsg != null ? failedMsg : msg);
            }
            case 10002 -> payResultListener.onPayCancel(payOrderId);
            default -> payResultListener.onPayCancel(payOrderId);
        }
    }

    /**
     * With no session for orderId the option is silently dropped.
     */
    public void setPaymentOption(String orderId, PaymentOption pOption) {
        PaySession mOrder = getSession(orderId);
        if (mOrder != null) {
            mOrder.setPaymentOption(pOption);
        }
    }

    public final void showErrorToast(String msg) {
        Logger.error(TAG, "showErrorToast :" + msg);
        // Logs every time, but shows a toast only when the application is set and debug is on.
        if (PaySdk.getApplication() != null && debug) {
            Toast.makeText(PaySdk.getApplication(), msg, Toast.LENGTH_LONG).show();
        }
    }

    public void startPayTransaction(final Activity activity, final PayOrder payOrder, int requestCode) {
        Logger.info(TAG, "startPayTransaction isDebug：" + debug);
        // Needs an application and at least one adapter; this toast goes to the passed activity
        // and ignores debug, so it also shows when debug is off.
        if (PaySdk.getApplication() == null || PaySdk.getAdapters().size() < 1) {
            Logger.error(TAG, "showErrorToast : The sdk is not initialized");
            Toast.makeText(activity, "The sdk is not initialized.", Toast.LENGTH_LONG).show();
            return;
        }

        if (payOrder != null) {
            Logger.info(TAG, "payOrder:" + payOrder.describe());
        }
        // The start is marked before launchPayTypeFlow validates, so it is recorded even for an
        // order that is then rejected.
        PayStartTracker.markStarted();
        launchPayTypeFlow(activity, payOrder, requestCode);
    }

    // Returns true (and shows an error) when the order is missing a required field.
    public final boolean validateOrder(PayOrder payOrder) {
        // Checks run in this order and only the first missing field is reported.
        if (payOrder == null) {
            showErrorToast("the PayOrder obj is null.");
            return true;
        }
        if (TextUtils.isEmpty(payOrder.getMid())) {
            showErrorToast("The mid can not be empty.");
            return true;
        }
        if (TextUtils.isEmpty(payOrder.getOrderId())) {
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

    public final String buildOrderKey(PayOrder payOrder, String key) {
        // Joins without a separator; mid "m1", uid "u2" and "kyc_email_key" give
        // "m1u2kyc_email_key", so stored KYC data is shared by all orders of that merchant and
        // user.
        return payOrder.getMid() + payOrder.getUid() + key;
    }

    public final void ensureKycThenPay(final HistoryResponse config, final Activity act, final PayOrder order, final int requestCode) {
        // 1. if name and email is not null, direct pay
        String userName = order.getUserName();
        String email = order.getEmail();
        // A non-empty name plus a valid email on the order skip KYC entirely; otherwise stored
        // values from an earlier KYC are tried next.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(email) || !DeviceIds.isValidEmail(order.getEmail())) {
            // 2. if name and email is not null in local store, direct pay
            String local_name = PreferenceStore.getInstance(PaySdk.getApplication()).getAsString(buildOrderKey(order, "kyc_name_key"));
            String local_email = PreferenceStore.getInstance(PaySdk.getApplication()).getAsString(buildOrderKey(order, "kyc_email_key"));
            if (TextUtils.isEmpty(local_name) || TextUtils.isEmpty(local_email) || !DeviceIds.isValidEmail(local_email)) {
                // 3. launch KYC launcher
                final String paymentType = config.getPayType();
                // The listener outlives this call inside KycInputManager, so it reaches the
                // activity only through a SoftReference and stops if that was cleared.
                final SoftReference<Activity> activityRef = new SoftReference<>(act);
                // On success the entries are saved under the same keys read above, copied into the
                // order, and payment continues; on cancel the flow ends with a report and an error
                // toast.
                KycInputManager.getInstance().setClient(new PayListener() {
                    @Override
                    public void onPayResult(String name, String email) {
                        Logger.debug(TAG, "finish KYC input");
                        Activity act = activityRef.get();
                        if (act == null) {
                            showErrorToast("act is null");
                            return;
                        }
                        PayReportUtil.reportKycFinish(PaySdk.getApplication().getApplicationContext(), order, name, email, paymentType);
                        PreferenceStore.getInstance(PaySdk.getApplication()).put(buildOrderKey(order, "kyc_name_key"), name);
                        PreferenceStore.getInstance(PaySdk.getApplication()).put(buildOrderKey(order, "kyc_email_key"), email);
                        order.setUserName(name);
                        order.setEmail(email);
                        launchPayUi(config, act, order, requestCode);
                    }

                    @Override
                    public void onCancel() {
                        PayReportUtil.reportKycCancel(PaySdk.getApplication().getApplicationContext(), order, paymentType);
                        Logger.debug(TAG, "cancel KYC input");
                        showErrorToast("do not finish KYC!");
                    }
                });
                Logger.debug(TAG, "launch kyc activity");
                PayReportUtil.reportKycLaunch(PaySdk.getApplication().getApplicationContext(), order, paymentType);

                KYCActivity.Companion.start(act);
            } else {
                // Stored values replace whatever incomplete name or email the order carried.
                order.setUserName(local_name);
                order.setEmail(local_email);
                launchPayUi(config, act, order, requestCode);
            }
        } else {
            launchPayUi(config, act, order, requestCode);
        }
    }

    public final void launchPayTypeFlow(final Activity activity, final PayOrder payOrder, final int requestCode) {
        // true means invalid, and the toast has already been shown.
        if (validateOrder(payOrder)) {
            return;
        }
        PayReportUtil.reportPayActive(activity, payOrder);
        // A non-empty support error is only shown; the flow still goes on.
        String err = PayOptionLogic.checkSupport();
        if (!TextUtils.isEmpty(err)) {
            showErrorToast(err);
        }
        // The callbacks run later, so they hold the activity softly and each one rechecks it.
        final SoftReference<Activity> activityRef = new SoftReference<>(activity);
        PayOptionLogic checkout = new PayOptionLogic(payOrder, new PayOptionLogic.PayOptionCallback() {
            @Override
            public void onResult(final String iPayType) {
                Activity act = activityRef.get();
                // A finishing activity is rejected as well as a cleared one, because it can no
                // longer start the next screen.
                if (act == null || act.isFinishing()) {
                    showErrorToast("act is null");
                    return;
                }
                // Reports with act, never with the activity passed in.
                PayReportUtil.reportPayConfigByOutside(act, payOrder, iPayType);
                payOrder.setPayType(iPayType);
                // Only a pay type with a known channel proceeds; "deeplink_pay" opens the deeplink
                // screen and every other known type opens the simple screen.
                if (PayOptionLogic.findChannel(iPayType) != null) {
                    if ("deeplink_pay".equals(iPayType)) {
                        DeeplinkPayActivity.start(act, payOrder, requestCode);
                    } else {
                        SimplePayActivity.start(act, payOrder, requestCode);
                    }
                } else {
                    showErrorToast("iPayType is null");
                }
            }

            @Override
            public void onConfigLoaded(HistoryResponse config) {
                Activity act = activityRef.get();
                if (act == null || act.isFinishing()) {
                    showErrorToast("act is null");
                    return;
                }

                // The config needs a pay type and a pMid group; if any is missing it is reported
                // as a config failure and the user sees "NetWork Error".
                if (config == null || config.getPayType() == null || config.getPMidGroup() == null) {
                    PayReportUtil.reportPayConfigFail(act, payOrder, "Logic error, pay config is not correct!");
                    showErrorToast("NetWork Error");
                } else {
                    // KYC runs only when the kyc flag is exactly 1; a missing KYC config means no
                    // KYC.
                    if (config.getKycConfig() != null && config.getKycConfig().getKyc() == 1) {
                        Logger.debug(TAG, "KYC is open");
                        ensureKycThenPay(config, act, payOrder, requestCode);
                    } else {
                        Logger.debug(TAG, "KYC is close");
                        launchPayUi(config, act, payOrder, requestCode);
                    }
                }
            }

            @Override
            public void onError(String err) {
                showErrorToast(err);
            }
        });
        // The fetch report is sent before startPay and uses the original activity, not the
        // SoftReference.
        PayReportUtil.reportPayConfigFetch(activity, payOrder);
        checkout.startPay(activity, debug);
    }

    public void registerSession(String orderId, PayClient reporter, PayOrder mOrder, int requestCode) {
        // Reuses an existing session; PaySession.init keeps the first non-null reporter's values,
        // so a later registration for the same order changes nothing.
        getOrCreateSession(orderId).init(reporter, mOrder, requestCode);
    }

    public boolean isDebug() {
        return debug;
    }

    public final void launchNative(HistoryResponse config, Activity activity, PayOrder order, int requestCode) {
        // The native config is passed only when its enable flag is exactly 1; otherwise the screen
        // gets null.
        if (config.getNativeConfig() != null && config.getNativeConfig().getEnable() == 1) {
            PayNativeActivity.launch(activity, order, config.getNativeConfig(), null, null, requestCode);
        } else {
            PayNativeActivity.launch(activity, order, null, null, null, requestCode);
        }
    }

    public final void launchPayUi(HistoryResponse config, Activity activity, PayOrder order, int requestCode) {
        // The order takes the config's pay type and group before the checks below, so they stay on
        // the order even if no screen opens.
        order.setPayType(config.getPayType());
        order.setPMidGroup(config.getPMidGroup());

        PayChannel channel = PayOptionLogic.findChannel(config.getPayType());
        String uiType = config.getUiType();
        if (channel == null || uiType == null || TextUtils.isEmpty(uiType)) {
            showErrorToast("iPayType is null or UI Type is null");
            return;
        }
        // UI types match exactly and are case sensitive; an unknown type only produces an error
        // toast.
        switch (uiType) {
            case "native" -> launchNative(config, activity, order, requestCode);
            case "simple" -> SimplePayActivity.start(activity, order, requestCode);
            case "web" -> WebPayActivity.start(activity, order, requestCode);
            default -> showErrorToast("UI type " + uiType + " is not support");
        }
    }

    // ── Report proxies ──

    public void reportLoginSuccess(String mid, String uid, String userName) {
        Logger.info(TAG, "loginSucReport");
        // The report methods only log and forward to static PayClient calls.
        PayClient.configure(mid, uid, userName);
    }

    public void reportPayClick(Activity activity, String moid, String paymentType) {
        Logger.info(TAG, "payBtnClickReport");
        PayClient.pay(activity, moid, paymentType);
    }

    public void reportPaySuccess(Activity activity, String moid, String paymentType, String userName) {
        Logger.info(TAG, "paySucIssuedReport");
        PayClient.payWithExtra(activity, moid, paymentType, userName);
    }

    // ── Session helpers ──

    public final synchronized PaySession getSession(String orderId) {
        return sessions.get(orderId);
    }

    @NonNull
    public final synchronized PaySession getOrCreateSession(String orderId) {
        // Lookup and insert share one lock, so concurrent callers for the same order id get the
        // same session.
        PaySession order = sessions.get(orderId);
        if (order == null) {
            order = new PaySession();
            sessions.put(orderId, order);
        }
        return order;
    }

    public synchronized void removeSession(String orderId) {
        sessions.remove(orderId);
    }

    public String getPayType(String orderId) {
        PaySession order = getSession(orderId);
        return order != null ? order.getPayType() : null;
    }

    public PayOrder getOrder(String orderId) {
        PaySession order = getSession(orderId);
        return order != null ? order.getOrder() : null;
    }

    public String buildPayParams(String orderId, PaymentOption paymentOption, String iPayType) {
        PaySession order = getSession(orderId);
        if (order != null) {
            PayOrder payOrder = order.getOrder();
            // Null when there is no session or the session has no order; otherwise the order
            // builds the label from the option and pay type.
            return payOrder != null ? payOrder.getOptionLabel(paymentOption, iPayType) : null;
        }
        return null;
    }

    public PaymentOption getPaymentOption(String orderId) {
        PaySession order = getSession(orderId);
        // An unknown order yields PaymentOption.NULL rather than null, the same value a fresh
        // session holds.
        return order != null ? order.getPaymentOption() : PaymentOption.NULL;
    }

    /**
     * Per-order session state.
     */
    public static class PaySession {
        public String payType;
        public PayClient reporter;
        public PayOrder order;
        /**
         * -1 until init runs, which makes handleActivityResult ignore every result for the
         * session.
         */
        public int requestCode = -1;
        public PaymentOption paymentOption = PaymentOption.NULL;

        public String getPayType() {
            return payType;
        }

        public PayOrder getOrder() {
            return order;
        }

        public PayClient getReporter() {
            return reporter;
        }

        public PaymentOption getPaymentOption() {
            return paymentOption;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public void init(PayClient reporter, PayOrder mOrder, int requestCode) {
            // init takes effect only while reporter is null; once a non-null reporter is stored,
            // later calls are ignored until the session is removed.
            if (this.reporter == null) {
                this.requestCode = requestCode;
                this.reporter = reporter;
                this.order = mOrder;
                this.payType = mOrder.getPayAmount();
            }
        }

        public void setPaymentOption(PaymentOption paymentOption) {
            this.paymentOption = paymentOption;
        }
    }
}
