/*
 * Sends analytics events for each stage of a payment flow, including KYC, pay-config fetch, native
 * payment screens, order placement and transaction results. Each report method returns silently on
 * missing inputs, some also require the main thread, and then sends one event through the
 * Analytics singleton. Most events are built from a PayOrder; the native pay-type events look
 * their order up by id through PayManager. PayMethodInfo.fromSelection turns a PayTask into the
 * method details that fill the pay_type_name and pay_order_* fields of the order reports.
 * getUpiApps and isPaytmInstalled probe the device for the pay_active event.
 */
package com.base.paysdk.pay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.Analytics;
import app.maintainer.DeviceIds;
import app.maintainer.Logger;
import com.base.paysdk.pay.model.LabeledCount;
import com.base.paysdk.pay.model.PayOrder;
import com.base.paysdk.pay.model.PaymentMethod;
import com.evmevik.pay.model.PaymentOption;
import pay.PayTask;
import pay.facade.PayManager;
import pay.facade.PaySdk;
import pay.facade.SdkPrefs;

import java.util.ArrayList;
import java.util.List;

public class PayReportUtil {

    /**
     * Tag passed to Logger.error when a report is skipped or its input looks wrong.
     */
    public static final Logger.LogTag LOG = new Logger.LogTag("PayReportUtil");


    /**
     * Sends "kyc_cancel" with the order's identity, amount and callback fields plus the caller's
     * channel label. A null order or context sends nothing.
     */
    public static void reportKycCancel(Context context, PayOrder order, String payChannel) {
        if (order == null || context == null) return;

        final String rawPhone = order.getPhoneNumber();
        // A null or empty phone number becomes "", so the event always carries a string for
        // "phone".
        final String phone = !TextUtils.isEmpty(rawPhone) ? rawPhone : "";

        // The first three arguments are the context, the event name and the user id; the rest
        // alternate field name and value, here ending with the fixed "pay_sdk_anm" marker.
        Analytics.getInstance().track(context,
                "kyc_cancel",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", phone,
                "callback_url", order.getCallbackUrl(),
                "pay_channel", payChannel,
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Same fields as reportKycCancel under "kyc_finish", plus the user name and email entered
     * during KYC, which are passed unchecked.
     */
    public static void reportKycFinish(Context context, PayOrder order, String userName, String email, String payChannel) {
        if (order == null || context == null) return;

        final String rawPhone = order.getPhoneNumber();
        final String phone = !TextUtils.isEmpty(rawPhone) ? rawPhone : "";

        Analytics.getInstance().track(context,
                "kyc_finish",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", phone,
                "callback_url", order.getCallbackUrl(),
                "pay_channel", payChannel,
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "pay_sdk_anm", "pay_sdk",
                "user_name", userName,
                "email", email);
    }

    /**
     * Same payload as reportKycCancel but under "kyc_launch", so the three KYC events can be
     * matched on the same order fields.
     */
    public static void reportKycLaunch(Context context, PayOrder order, String payChannel) {
        if (order == null || context == null) return;

        final String rawPhone = order.getPhoneNumber();
        final String phone = !TextUtils.isEmpty(rawPhone) ? rawPhone : "";

        Analytics.getInstance().track(context,
                "kyc_launch",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", phone,
                "callback_url", order.getCallbackUrl(),
                "pay_channel", payChannel,
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Reports which recently used method the user opened. The event is dropped, with an error log,
     * when called off the main thread.
     */
    public static void reportRecentlyOpened(Activity activity, PayOrder order, PaymentMethod method) {
        if (order == null || activity == null) {
            return;
        }

        if (!isMainThread()) {
            Logger.error(LOG, "Err -> Method must be called in UI thread.");
            return;
        }

        String payTypeName = "";
        String payOrderName = "";
        // Only type codes 3, 5 and 7 are mapped; any other code leaves both fields "". For
        // example, type 5 sends "wallets" with the method's name, while type 3 sends "upi" with
        // the method's code instead of its name.
        switch (method.type) {
            case 3:
                payTypeName = "upi";
                payOrderName = method.code;
                break;
            case 5:
                payTypeName = "wallets";
                payOrderName = method.name;
                break;
            case 7:
                payTypeName = "net_banking";
                payOrderName = method.name;
                break;
            default:
                break;
        }

        // Unlike the KYC events, "phone" is sent as the order returns it, without the empty-string
        // fallback.
        Analytics.getInstance().track(activity,
                "recently_op_content",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", order.getPhoneNumber(),
                "callback_url", order.getCallbackUrl(),
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "checksum", order.getChecksum(),
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payTypeName,
                "pay_order_name", payOrderName);
    }

    /**
     * Sends "app_active" under a random user id, because no real user is known at this point.
     */
    public static void reportAppActive(String channelId) {
        // An empty channel id is only logged; the event is still sent with that value.
        if (TextUtils.isEmpty(channelId)) {
            Logger.error(LOG, "channel id is empty.");
        }

        // Math.random() is in [0, 1), so the result falls in [100000, 999999]. For example, 0.5
        // gives (4.5 + 1) * 100000 = 550000.
        final int randomNum = (int) ((Math.random() * 9 + 1) * 100000);
        final String uid = String.valueOf(randomNum);

        // Uses the SDK's application context because no Activity is passed in.
        Analytics.getInstance().track(PaySdk.getApplication(),
                "app_active",
                uid,
                "channel_id", channelId,
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Marks the start of a pay-config request for the order. The success, failure and
     * outside-config variants below send the same order fields.
     */
    public static void reportPayConfigFetch(Activity activity, PayOrder order) {
        if (order == null || activity == null) {
            return;
        }

        Analytics.getInstance().track(activity,
                "get_pay_config",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", order.getPhoneNumber(),
                "callback_url", order.getCallbackUrl(),
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "checksum", order.getChecksum(),
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Sends the caller's isOutside string as "result", so the meaning of its values lies with the
     * caller.
     */
    public static void reportPayConfigByOutside(Activity activity, PayOrder order, String isOutside) {
        if (order == null || activity == null) {
            return;
        }

        Analytics.getInstance().track(activity,
                "get_pay_config_by_outside",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", order.getPhoneNumber(),
                "callback_url", order.getCallbackUrl(),
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "checksum", order.getChecksum(),
                "result", isOutside,
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Adds the failure message as "msg". A null or empty message is passed through as it is.
     */
    public static void reportPayConfigFail(Activity activity, PayOrder order, String msg) {
        if (order == null || activity == null) {
            return;
        }

        Analytics.getInstance().track(activity,
                "get_pay_config_fail",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", order.getPhoneNumber(),
                "callback_url", order.getCallbackUrl(),
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "checksum", order.getChecksum(),
                "msg", msg,
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Adds the config result string under "result" next to the order fields.
     */
    public static void reportPayConfigSuccess(Activity activity, PayOrder order, String result) {
        if (order == null || activity == null) {
            return;
        }

        Analytics.getInstance().track(activity,
                "get_pay_config_suc",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", order.getPhoneNumber(),
                "callback_url", order.getCallbackUrl(),
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "checksum", order.getChecksum(),
                "result", result,
                "pay_sdk_anm", "pay_sdk");
    }

    public static List<String> getUpiApps() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("upi://pay");
        intent.setData(uri);
        PackageManager pm = PaySdk.getApplication().getPackageManager();
        // Flag 0 asks for no extra match filtering. The result only covers packages this app is
        // allowed to see under the platform's package-visibility rules.
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);

        List<String> upiApps = new ArrayList<>();
        // One package may appear more than once if several of its activities match. Callers only
        // use contains(), so repeats don't change their results.
        for (ResolveInfo r : resolveInfoList) {
            upiApps.add(r.activityInfo.packageName);
        }

        return upiApps;
    }

    /**
     * Compares the current thread with the main Looper's thread. The native-screen reports use
     * this to refuse calls from background threads.
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Scans every installed package visible to this app for one fixed package name. Because any
     * installed package counts, the result can differ from checking the UPI handler list.
     */
    public static boolean isPaytmInstalled() {
        int position;
        PackageManager packageManager = PaySdk.getApplication().getPackageManager();
        // Fetches the full installed-package list on each call, so the cost grows with the number
        // of installed apps.
        List<PackageInfo> list = packageManager.getInstalledPackages(0);

        for (position = 0; position < list.size(); position++) {
            if ("net.one97.paytm".equals(list.get(position).packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends "login_suc" through the application context. A missing mid or uid sends nothing; an
     * empty channel id is still sent.
     */
    public static void reportLoginSuccess(String mid, String uid, String channelId) {
        if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(uid)) {
            return;
        }

        Analytics.getInstance().track(PaySdk.getApplication(),
                "login_suc",
                uid,
                "game_pay_mid", mid,
                "uid", uid,
                "channel_id", channelId,
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Sends "pay_active" with the order fields plus device details: which known payment apps are
     * present, the stored session value and install times.
     */
    public static void reportPayActive(Activity activity, PayOrder order) {
        if (order == null || activity == null) {
            return;
        }

        // The stored value is divided by 1000 and defaults to 0 when absent. For example, 125000
        // is reported as "125".
        final long session = SdkPrefs.store.getLong("app_session_time", 0L) / 1000;
        final String firstInstallTime = String.valueOf(DeviceIds.getFirstInstallTime());
        final String lastUpdateTime = String.valueOf(DeviceIds.getLastUpdateTime());
        // Fetched once and reused for the five "*_installed" flags below, so the intent query runs
        // only once per report.
        final List<String> upiList = getUpiApps();

        Analytics.getInstance().track(activity,
                "pay_active",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", order.getPhoneNumber(),
                "callback_url", order.getCallbackUrl(),
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "checksum", order.getChecksum(),
                "ptm_installed", isPaytmInstalled() ? "1" : "0",
                "ptm_upi_installed", (upiList.contains("net.one97.paytm") ? "1" : "0"),
                "gpay_installed", (upiList.contains("com.google.android.apps.nbu.paisa.user") ? "1" : "0"),
                "phpe_installed", (upiList.contains("com.phonepe.app") ? "1" : "0"),
                "airtel_installed", (upiList.contains("com.myairtelapp") ? "1" : "0"),
                "freecharge_installed", (upiList.contains("com.freecharge.android") ? "1" : "0"),
                "session", String.valueOf(session),
                "first_install_time", firstInstallTime,
                "last_update_time", lastUpdateTime,
                "pay_sdk_anm", "pay_sdk");
    }


    /**
     * Needs a non-empty mid and uid and an Activity; it doesn't use a PayOrder, so only those two
     * ids are reported.
     */
    public static void reportPayGameButtonClick(Activity activity, String mid, String uid) {
        if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(uid) || activity == null) {
            return;
        }

        Analytics.getInstance().track(activity,
                "pay_game_btn_click",
                uid,
                "game_pay_mid", mid,
                "uid", uid,
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Also needs a non-empty order id, which is sent as "m_order_id" to tie the issued item to its
     * order.
     */
    public static void reportPayGameSuccessIssued(Activity activity, String mid, String uid, String orderId) {
        if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(orderId) || activity == null) {
            return;
        }

        Analytics.getInstance().track(activity,
                "pay_game_suc_issued",
                uid,
                "game_pay_mid", mid,
                "uid", uid,
                "m_order_id", orderId,
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Reports leaving the native payment screen. The pay channel is fixed, and the event is
     * dropped with a log when called off the main thread.
     */
    public static void reportNativeBack(Activity activity, PayOrder order) {
        if (order == null || activity == null) {
            return;
        }

        if (!isMainThread()) {
            Logger.error(LOG, "Err -> Method must be called in UI thread.");
            return;
        }

        Analytics.getInstance().track(activity,
                "pay_native_back",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "pay_channel", "cashfree",
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Counterpart of reportNativeBack, sent when the native payment screen opens. It has the same
     * inputs and thread rule.
     */
    public static void reportNativeLaunch(Activity activity, PayOrder order) {
        if (order == null || activity == null) {
            return;
        }

        if (!isMainThread()) {
            Logger.error(LOG, "Err -> Method must be called in UI thread.");
            return;
        }

        Analytics.getInstance().track(activity,
                "pay_native_launch",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "pay_channel", "cashfree",
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Reports backing out of a payment-type screen. The caller passes only an order id, and mid
     * and uid come from the order PayManager holds for it.
     */
    public static void reportNativePayTypeBack(Activity activity, String orderId, PayType payType) {
        // mid and uid start as null, so an unknown order id fails the empty check below and
        // nothing is sent.
        String mid = null;
        String uid = null;

        if (TextUtils.isEmpty(orderId) || activity == null) {
            return;
        }

        PayOrder order = PayManager.getInstance().getOrder(orderId);
        if (order != null) {
            mid = order.getMid();
            uid = order.getUid();
        }

        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(mid)) {
            return;
        }

        // The thread check runs after the order lookup, so a wrong-thread call still performs the
        // lookup before it is logged and dropped.
        if (!isMainThread()) {
            Logger.error(LOG, "Err -> Method must be called in UI thread.");
            return;
        }

        Analytics.getInstance().track(activity,
                "pay_native_pay_type_back",
                uid,
                "game_pay_mid", mid,
                "m_order_id", orderId,
                "pay_channel", "cashfree",
                "uid", uid,
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payType.getValue());
    }

    /**
     * Same lookup and checks as reportNativePayTypeBack. This variant also returns early on a null
     * payType.
     */
    public static void reportNativePayTypeClick(Activity activity, String orderId, PayType payType) {
        String mid = null;
        String uid = null;

        if (TextUtils.isEmpty(orderId) || payType == null || activity == null) {
            return;
        }

        PayOrder order = PayManager.getInstance().getOrder(orderId);
        if (order != null) {
            mid = order.getMid();
            uid = order.getUid();
        }

        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(mid)) {
            return;
        }

        if (!isMainThread()) {
            Logger.error(LOG, "Err -> Method must be called in UI thread.");
            return;
        }

        Analytics.getInstance().track(activity,
                "pay_native_pay_type_click",
                uid,
                "game_pay_mid", mid,
                "m_order_id", orderId,
                "uid", uid,
                "pay_channel", "cashfree",
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payType.getValue());
    }

    /**
     * Reports that a payment-type screen was shown. It has the same order lookup, empty-id guard
     * and main-thread rule as the click and back variants.
     */
    public static void reportNativePayTypeShow(Activity activity, String orderId, PayType payType) {
        String mid = null;
        String uid = null;

        if (TextUtils.isEmpty(orderId) || activity == null) {
            return;
        }

        PayOrder order = PayManager.getInstance().getOrder(orderId);
        if (order != null) {
            mid = order.getMid();
            uid = order.getUid();
        }

        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(mid)) {
            return;
        }

        if (!isMainThread()) {
            Logger.error(LOG, "Err -> Method must be called in UI thread.");
            return;
        }

        Analytics.getInstance().track(activity,
                "pay_native_pay_type_show",
                uid,
                "game_pay_mid", mid,
                "m_order_id", orderId,
                "uid", uid,
                "pay_channel", "cashfree",
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payType.getValue());

    }

    /**
     * Sends "pay_order" when an order is placed with a chosen method. info is usually built by
     * PayMethodInfo.fromSelection from the same task, and null info or task is allowed.
     */
    public static void reportPayOrder(Activity activity, PayOrder order, @Nullable PayMethodInfo info, PayTask task) {
        if (order == null || activity == null) {
            return;
        }

        final String rawPhone = order.getPhoneNumber();
        final String phone = !TextUtils.isEmpty(rawPhone) ? rawPhone : "";

        // Reads an optional extra stored on the order; any object is reported through its
        // toString(), and absence gives "".
        final Object oPayType = order.getExtra("order_pay_type");
        final String sOrderPayType = oPayType != null ? oPayType.toString() : "";

        String sPayTypeName = "";
        String sPayOrderName = "";
        String sPayOrderCode = "";
        String sPayOrderLevel = "";

        // Without method info, all four pay_order fields are "", so the event keeps a fixed set of
        // fields.
        if (info != null) {
            sPayTypeName = info.getPayTypeName();
            sPayOrderName = info.getLabel();
            sPayOrderCode = info.getCode();
            sPayOrderLevel = info.getKind();
        }

        PaymentOption paymentOption = null;
        String paymentToken = null;
        // The option and token start as null and are passed as null to the order's label and value
        // lookups when there is no task.
        if (task != null) {
            paymentOption = task.paymentOption;
            paymentToken = task.paymentToken;
        }

        Analytics.getInstance().track(activity,
                "pay_order",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", phone,
                "callback_url", order.getCallbackUrl(),
                "pay_channel", order.getOptionLabel(paymentOption, paymentToken),
                "p_mid_group", order.getOptionValue(paymentOption, paymentToken),
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "checksum", order.getChecksum(),
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", sPayTypeName,
                "pay_order_name", sPayOrderName,
                "pay_order_code", sPayOrderCode,
                "pay_order_level", sPayOrderLevel,
                "order_pay_type", sOrderPayType);
    }

    /**
     * Sends "pay_order_fail" with the same method fields as reportPayOrder, plus the failure's
     * code and message taken from payResult.
     */
    public static void reportPayOrderFail(Activity activity, PayOrder order, LabeledCount payResult,
                                          @Nullable PayMethodInfo info, PayTask task) {
        if (order == null || activity == null) {
            return;
        }

        final String rawPhone = order.getPhoneNumber();
        final String phone = !TextUtils.isEmpty(rawPhone) ? rawPhone : "";
        String sPayTypeName = "";
        String sPayOrderName = "";
        String sPayOrderCode = "";
        String sPayOrderLevel = "";

        if (info != null) {
            sPayTypeName = info.getPayTypeName();
            sPayOrderName = info.getLabel();
            sPayOrderCode = info.getCode();
            sPayOrderLevel = info.getKind();
        }

        PaymentOption paymentOption = null;
        String paymentToken = null;
        if (task != null) {
            paymentOption = task.paymentOption;
            paymentToken = task.paymentToken;
        }

        Analytics.getInstance().track(activity,
                "pay_order_fail",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", phone,
                "callback_url", order.getCallbackUrl(),
                "pay_channel", order.getOptionLabel(paymentOption, paymentToken),
                "p_mid_group", order.getOptionValue(paymentOption, paymentToken),
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "checksum", order.getChecksum(),
                "err_code", payResult != null ? String.valueOf(payResult.getCount()) : "",
                "msg", payResult != null ? payResult.getLabel() : "",
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", sPayTypeName,
                "pay_order_name", sPayOrderName,
                "pay_order_code", sPayOrderCode,
                "pay_order_level", sPayOrderLevel);
    }

    /**
     * Reports whether the home config was ready for the order, using the caller's isReady string
     * as "result".
     */
    public static void reportPayOrderHomeConfig(Activity activity, PayOrder order, String isReady) {
        if (order == null || activity == null) {
            return;
        }

        Analytics.getInstance().track(activity,
                "pay_order_home_config",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "uid", order.getUid(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", order.getPhoneNumber(),
                "callback_url", order.getCallbackUrl(),
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "checksum", order.getChecksum(),
                "pay_sdk_anm", "pay_sdk",
                "result", isReady);
    }

    /**
     * Sends the final transaction outcome. The gateway transaction id goes under "order_id" next
     * to the merchant order id "m_order_id", and the int result is stringified, so 1 becomes "1".
     */
    public static void reportPayOrderTransactionResult(Activity activity, PayOrder order, String transId, int result,
                                                       LabeledCount labeledCount,
                                                       @Nullable PayMethodInfo info, PayTask task) {
        if (order == null || activity == null) {
            return;
        }

        String sPayTypeName = "";
        String sPayOrderName = "";
        String sPayOrderCode = "";
        String sPayOrderLevel = "";

        if (info != null) {
            sPayTypeName = info.getPayTypeName();
            sPayOrderName = info.getLabel();
            sPayOrderCode = info.getCode();
            sPayOrderLevel = info.getKind();
        }

        PaymentOption paymentOption = null;
        String paymentToken = null;
        if (task != null) {
            paymentOption = task.paymentOption;
            paymentToken = task.paymentToken;
        }

        // Unlike reportPayOrder, "phone" is sent as the order returns it, and no checksum or
        // order_pay_type is included.
        Analytics.getInstance().track(activity,
                "pay_order_transaction_result",
                order.getUid(),
                "game_pay_mid", order.getMid(),
                "m_order_id", order.getOrderId(),
                "order_id", transId,
                "uid", order.getUid(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", order.getPhoneNumber(),
                "callback_url", order.getCallbackUrl(),
                "pay_channel", order.getOptionLabel(paymentOption, paymentToken),
                "p_mid_group", order.getOptionValue(paymentOption, paymentToken),
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "result", String.valueOf(result),
                "err_code", labeledCount != null ? String.valueOf(labeledCount.getCount()) : "",
                "msg", labeledCount != null ? labeledCount.getLabel() : "",
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", sPayTypeName,
                "pay_order_name", sPayOrderName,
                "pay_order_code", sPayOrderCode,
                "pay_order_level", sPayOrderLevel);
    }

    /**
     * Names a payment type by the string sent as "pay_type_name". The constructor is public, so
     * values beyond these constants can also be reported.
     */
    public static class PayType {

        public static final PayType SIMPLE_PAY = new PayType("simplePay");
        public static final PayType ADD_CARD_TYPE = new PayType("add_card");
        public static final PayType SAVE_CARD_TYPE = new PayType("save_card");
        public static final PayType UPI = new PayType("upi");
        public static final PayType WALLETS = new PayType("wallets");
        public static final PayType NET_BANKING = new PayType("net_banking");
        public static final PayType CARD = new PayType("card");
        public static final PayType WEB_PAY = new PayType("webPay");

        public final String value;

        public PayType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * Details of the payment method the user picked, used only to fill the pay_type_name and
     * pay_order_* report fields.
     */
    public static class PayMethodInfo {

        /**
         * Numeric level of a method, reported as "pay_order_level" through toString(). KIND_ONE
         * gives "1" and KIND_TWO gives "2".
         */
        public static class PayMethodKind {

            public static final PayMethodKind KIND_ONE = new PayMethodKind(1);
            public static final PayMethodKind KIND_TWO = new PayMethodKind(2);

            public final int value;

            public PayMethodKind(int value) {
                this.value = value;
            }

            @NonNull
            @Override
            public String toString() {
                return String.valueOf(value);
            }
        }

        /**
         * UPI methods carry the payment address as the label and always have an empty code.
         */
        public static class UpiMethodInfo extends PayMethodInfo {
            public UpiMethodInfo(String vpa, PayMethodKind kind) {
                super(PayType.UPI, vpa, "", kind);
            }
        }

        /**
         * Wallet methods carry the wallet name as the label and its code as the code.
         */
        public static class WalletMethodInfo extends PayMethodInfo {
            public WalletMethodInfo(String walletName, String walletCode, PayMethodKind kind) {
                super(PayType.WALLETS, walletName, walletCode, kind);
            }
        }

        public static class NetBankingMethodInfo extends PayMethodInfo {

            public NetBankingMethodInfo(String bankName, String bankCode, PayMethodKind kind) {
                super(PayType.NET_BANKING, bankName, bankCode, kind);
            }
        }

        /**
         * Simple pay has no label or code and is always KIND_ONE.
         */
        public static class SimplePayMethodInfo extends PayMethodInfo {
            public SimplePayMethodInfo() {
                super(PayType.SIMPLE_PAY, "", "", PayMethodKind.KIND_ONE);
            }
        }

        /**
         * Web pay has no label or code and is always KIND_ONE.
         */
        public static class WebPayMethodInfo extends PayMethodInfo {
            public WebPayMethodInfo() {
                super(PayType.WEB_PAY, "", "", PayMethodKind.KIND_ONE);
            }
        }

        /**
         * A shared instance returned for every card task without an alias. Its label repeats the
         * type value, and it is KIND_TWO.
         */
        public static final PayMethodInfo ADD_CARD = new PayMethodInfo(PayType.ADD_CARD_TYPE, "add_card", "", PayMethodKind.KIND_TWO);

        /**
         * A shared instance returned for every card task that has a saved alias.
         */
        public static final PayMethodInfo SAVE_CARD = new PayMethodInfo(PayType.SAVE_CARD_TYPE, "save_card", "", PayMethodKind.KIND_TWO);

        public final PayType payType;
        public final String label;
        public final String code;
        public final PayMethodKind kind;

        public PayMethodInfo(PayType payType, String label, String code, PayMethodKind kind) {
            this.payType = payType;
            this.label = label;
            this.code = code;
            this.kind = kind;
        }

        /**
         * Maps a task to method info by its concrete type, checked in order: card, UPI, option,
         * simple, web. A null task or an unrecognised type returns null.
         */
        @Nullable
        public static PayMethodInfo fromSelection(PayTask task) {
            if (task == null) return null;

            if (task instanceof PayTask.CardPayTask) {
                if (((PayTask.CardPayTask) task).hasCardAlias()) {
                    return SAVE_CARD;
                } else {
                    return ADD_CARD;
                }
            }

            if (task instanceof PayTask.UpiPayTask) {
                PayTask.UpiPayTask upiTask = (PayTask.UpiPayTask) task;
                // The UPI task's token becomes the label, and its upiInfo field is used as the
                // kind.
                return new UpiMethodInfo(upiTask.paymentToken, upiTask.upiInfo);
            }

            if (task instanceof PayTask.OptionPayTask) {
                PayTask.OptionPayTask optionTask = (PayTask.OptionPayTask) task;
                // Only wallet and net-banking options are mapped, with the option id as the label
                // and the token as the code. Any other option returns null.
                if (optionTask.paymentOption == PaymentOption.WALLETS) {
                    return new WalletMethodInfo(optionTask.optionId, optionTask.paymentToken, optionTask.paymentInfo);
                } else if (optionTask.paymentOption == PaymentOption.NET_BANKING) {
                    return new NetBankingMethodInfo(optionTask.optionId, optionTask.paymentToken, optionTask.paymentInfo);
                } else {
                    return null;
                }
            }

            if (task instanceof PayTask.SimplePayTask) {
                return new SimplePayMethodInfo();
            }

            if (task instanceof PayTask.WebPayTask) {
                return new WebPayMethodInfo();
            }

            return null;
        }

        public String getCode() {
            return this.code;
        }

        /**
         * Goes through String.valueOf, so a kind of KIND_TWO gives "2" and a null kind gives
         * "null" rather than throwing.
         */
        public String getKind() {
            return String.valueOf(this.kind);
        }

        public String getLabel() {
            return this.label;
        }

        /**
         * Returns "" when payType is null, so reports always carry a string.
         */
        public String getPayTypeName() {
            return payType != null ? payType.getValue() : "";
        }

    }

}
