/*
 * Builds analytics events for a payment flow and sends each one through
 * Analytics.getInstance().report. Each call passes a context, an event name and an identity value
 * (usually the order's uid), then alternating key/value strings. Most reporters copy fields from a
 * PayOrder and send nothing when the order or the Activity is null; several also refuse to run off
 * the main thread. The device probes getUpiAppPackages and isPaytmInstalled feed the installed-app
 * flags of reportPayActive. The nested PayNativePayType and PayNativeOrder types describe the
 * chosen payment method, and PayNativeOrder.fromTask turns a PayTask into the pay_type_name,
 * pay_order_name, pay_order_code and pay_order_level fields of the order events.
 */
package com.evmevik.pay.util;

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

import com.evmevik.PayLifeCycle;
import com.evmevik.PaySdk;
import com.evmevik.PayServiceNative;
import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.log.Analytics;
import com.evmevik.pay.model.PayError;
import com.evmevik.pay.model.PayNativeListData;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.evmevik.util.AppUtils;
import com.evmevik.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PayReportUtil {
    /**
     * Log tag for the error written when a main-thread-only reporter is called from another
     * thread.
     */
    public static final LogUtil.Tag TAG = new LogUtil.Tag("PayReportUtil");


    /**
     * 获取支持upi支付的应用包名
     */
    public static List<String> getUpiAppPackages() {
        Intent intent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("upi://pay"));
        PackageManager packageManager = PaySdk.getContext().getPackageManager();
        // Flag 0 adds no extra match filters. One ResolveInfo comes back per matching activity, so
        // a package with two such activities appears twice in the result. Callers only use
        // contains(), which duplicates do not affect. No match gives an empty list.
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(
                intent, 0
        );
        List<String> result = new ArrayList<>();
        for (ResolveInfo info : resInfo) {
            result.add(info.activityInfo.packageName);
        }
        return result;
    }


    /**
     * True when the calling thread is the one that owns the main Looper. The UI-only reporters use
     * this to drop events raised from background threads.
     */
    public static boolean isOnMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }


    public static boolean isPaytmInstalled() {
        PackageManager pm = PaySdk.getContext().getPackageManager();
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        for (int i = 0; i < packageInfoList.size(); i++) {
            if ("net.one97.paytm".equals(packageInfoList.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reports kyc_cancel with the order's identifiers, amount, contact and channel data plus the
     * given payChannel. Nothing is sent if the order or context is null.
     */
    public static void reportKycCancel(Context context, PayOrder payOrder, String payChannel) {
        if (payOrder == null || context == null) return;
        String phoneNumber = payOrder.getPhoneNumber();
        // A null or empty phone number is sent as an empty string, so the three kyc events always
        // carry a string phone field.
        phoneNumber = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
        Analytics.getInstance().report(context, "kyc_cancel", payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(), "uid", payOrder.getUid(), "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(), "phone", phoneNumber, "callback_url", payOrder.getCallbackUrl(),
                "pay_channel", payChannel, "channel_id", payOrder.getChannelId(), "order_name", payOrder.getOrderName(),
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Same payload as kyc_cancel under kyc_finish, with user_name and email appended as given;
     * these two are not normalised the way the phone is.
     */
    public static void reportKycFinish(Context context, PayOrder payOrder, String userName, String email, String payChannel) {
        if (payOrder == null || context == null) return;
        String phoneNumber = payOrder.getPhoneNumber();
        phoneNumber = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
        Analytics.getInstance().report(context, "kyc_finish", payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(), "uid", payOrder.getUid(), "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(), "phone", phoneNumber, "callback_url", payOrder.getCallbackUrl(),
                "pay_channel", payChannel, "channel_id", payOrder.getChannelId(), "order_name", payOrder.getOrderName(),
                "pay_sdk_anm", "pay_sdk", "user_name", userName, "email", email);
    }

    /**
     * Same payload as kyc_cancel under the kyc_launch event name.
     */
    public static void reportKycLaunch(Context context, PayOrder payOrder, String payChannel) {
        if (payOrder == null || context == null) return;
        String phoneNumber = payOrder.getPhoneNumber();
        phoneNumber = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
        Analytics.getInstance().report(context, "kyc_launch", payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(), "uid", payOrder.getUid(), "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(), "phone", phoneNumber, "callback_url", payOrder.getCallbackUrl(),
                "pay_channel", payChannel, "channel_id", payOrder.getChannelId(), "order_name", payOrder.getOrderName(),
                "pay_sdk_anm", "pay_sdk");
    }


    /**
     * Reports which recently opened payment entry was shown, deriving pay_type_name and
     * pay_order_name from data.viewType. Requires a non-null order and activity, and must run on
     * the main thread.
     */
    public static void reportRecentlyOpenedContent(Activity activity, PayOrder payOrder, PayNativeListData data) {
        if (payOrder == null || activity == null) return;
        // Checked after the null guards. An off-thread call logs an error and sends nothing.
        if (!isOnMainThread()) {
            LogUtil.logError(TAG, "Err -> Method must be called in UI thread.");
            return;
        }
        String orderNameText = "";
        String payTypeName = "";
        // viewType 3 takes the entry's code with the upi type name; 5 and 7 take the entry's data
        // field with the wallets or net_banking name. Any other viewType leaves both fields as
        // empty strings, and the event is still sent.
        switch (data.viewType) {
            case 3:
                orderNameText = data.code;
                payTypeName = PayNativePayType.UPI.getName();
                break;
            case 5:
                orderNameText = data.data;
                payTypeName = PayNativePayType.WALLETS.getName();
                break;
            case 7:
                orderNameText = data.data;
                payTypeName = PayNativePayType.NET_BANKING.getName();
                break;

        }

        // Unlike the kyc events, the phone number is passed straight from the order, without
        // empty-string normalisation.
        Analytics.getInstance().report(activity, "recently_op_content", payOrder.getUid(),
                "game_pay_mid", payOrder.getMid(), "m_order_id", payOrder.getmOrderId(), "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(), "unit", payOrder.getUnit(), "phone", payOrder.getPhoneNumber(),
                "callback_url", payOrder.getCallbackUrl(), "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(), "checksum", payOrder.getChecksum(),
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payTypeName,
                "pay_order_name", orderNameText);

    }

    /**
     * 上报应用激活
     */
    public static void reportAppActive(String channelId) {
        // An empty channel id is only logged; the event is still sent with that value.
        if (TextUtils.isEmpty(channelId)) {
            LogUtil.logError(TAG, "channel id is empty.");
        }

        // 生成 100000~999999 之间的随机数
        double d = Math.random();
        // Math.random() lies in [0, 1), so d*9+1 lies in [1, 10) and the product in [100000,
        // 1000000); truncation gives a six-digit number. For d = 0.5: (4.5 + 1) * 100000 = 550000.
        int i = (int) ((d * 9 + 1) * 100000);
        // The random six-digit string fills the identity slot that other events fill with the uid.
        // A new value is drawn on each call.
        String mid = String.valueOf(i);

        Analytics.getInstance()
                .report(PaySdk.getContext(), "app_active",
                        mid,
                        "channel_id", channelId,
                        "pay_sdk_anm", "pay_sdk");
    }

    /**
     * 上报获取支付配置的行为
     *
     * @param activity activity实例
     * @param payOrder 订单信息
     */
    public static void reportGetPayConfig(Activity activity, PayOrder payOrder) {

        // Reports get_pay_config with the standard order fields, including checksum. Skipped when
        // the order or activity is null.
        if (payOrder == null || activity == null) return;
        Analytics.getInstance().report(activity, "get_pay_config",
                payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(),
                "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(),
                "phone", payOrder.getPhoneNumber(),
                "callback_url", payOrder.getCallbackUrl(),
                "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(),
                "checksum", payOrder.getChecksum(),
                "pay_sdk_anm", "pay_sdk");
    }


    /**
     * Same order fields as get_pay_config, plus the caller's result string, under
     * get_pay_config_by_outside.
     */
    public static void reportGetPayConfigByOutside(Activity activity, PayOrder payOrder, String result) {
        if (payOrder == null || activity == null) return;

        Analytics.getInstance().report(activity, "get_pay_config_by_outside",
                payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(),
                "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(),
                "phone", payOrder.getPhoneNumber(),
                "callback_url", payOrder.getCallbackUrl(),
                "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(),
                "checksum", payOrder.getChecksum(),
                "result", result,
                "pay_sdk_anm", "pay_sdk");
    }


    /**
     * Failure variant of get_pay_config, carrying the caller's message under msg.
     */
    public static void reportGetPayConfigFail(Activity activity, PayOrder payOrder, String msg) {
        if (payOrder == null || activity == null) return;

        Analytics.getInstance().report(activity, "get_pay_config_fail",
                payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(),
                "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(),
                "phone", payOrder.getPhoneNumber(),
                "callback_url", payOrder.getCallbackUrl(),
                "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(),
                "checksum", payOrder.getChecksum(),
                "msg", msg,
                "pay_sdk_anm", "pay_sdk");
    }


    /**
     * Success variant of get_pay_config, carrying the caller's result string.
     */
    public static void reportGetPayConfigSuccess(Activity activity, PayOrder payOrder, String result) {
        if (payOrder == null || activity == null) return;

        Analytics.getInstance().report(activity, "get_pay_config_suc",
                payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(),
                "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(),
                "phone", payOrder.getPhoneNumber(),
                "callback_url", payOrder.getCallbackUrl(),
                "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(),
                "checksum", payOrder.getChecksum(),
                "result", result,
                "pay_sdk_anm", "pay_sdk");
    }


    public static void reportLoginSuccess(String gamePayMid, String uid, String channelId) {

        // Sent only when both the merchant id and the uid are non-empty; channelId may be empty.
        // Uses the SDK context, so no Activity is needed.
        if (!TextUtils.isEmpty(gamePayMid) && !TextUtils.isEmpty(uid)) {
            Analytics.getInstance().report(PaySdk.getContext(), "login_suc",
                    uid,
                    "game_pay_mid", gamePayMid,
                    "uid", uid,
                    "channel_id", channelId,
                    "pay_sdk_anm", "pay_sdk");
        }
    }


    /**
     * Reports pay_active with the order fields, six installed-app flags, the session length in
     * seconds, and the install and update times. Each flag is the string "1" when its condition
     * holds and "0" otherwise.
     */
    public static void reportPayActive(Activity activity, PayOrder payOrder) {
        if (payOrder == null || activity == null) return;
        // Session time is read from PayLifeCycle in milliseconds and defaults to 0 when unset.
        // Integer division drops the fraction, so 4500 ms is reported as "4".
        long sessionMills = PayLifeCycle.instance.getLong("app_session_time", 0L);
        long sessionSeconds = sessionMills / 1000;
        String first_install_time = String.valueOf(AppUtils.getFirstInstallTime());
        String last_update_time = String.valueOf(AppUtils.getLastUpdateTime());

        // Queried once and reused for the five package lookups below.
        List<String> upiAppPackages = getUpiAppPackages();
        String ptm_installed = "0", ptm_upi_installed = "0", gpay_installed = "0", phpe_installed = "0", airteltm_installed = "0", freecharge_installed = "0";
        if (isPaytmInstalled()) {
            ptm_installed = "1";
        }
        if (upiAppPackages.contains("net.one97.paytm")) {
            ptm_upi_installed = "1";
        }

        if (upiAppPackages.contains("com.google.android.apps.nbu.paisa.user")) {
            gpay_installed = "1";
        }
        if (upiAppPackages.contains("com.phonepe.app")) {
            phpe_installed = "1";
        }
        if (upiAppPackages.contains("com.myairtelapp")) {
            airteltm_installed = "1";
        }
        if (upiAppPackages.contains("com.freecharge.android")) {
            freecharge_installed = "1";
        }

        // The airteltm_installed value is sent under the key airtel_installed. The event carries
        // the keys written here, not the local variable names.
        Analytics.getInstance().report(activity, "pay_active",
                payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(),
                "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(),
                "phone", payOrder.getPhoneNumber(),
                "callback_url", payOrder.getCallbackUrl(),
                "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(),
                "checksum", payOrder.getChecksum(),
                "ptm_installed", ptm_installed,
                "ptm_upi_installed", ptm_upi_installed,
                "gpay_installed", gpay_installed,
                "phpe_installed", phpe_installed,
                "airtel_installed", airteltm_installed,
                "freecharge_installed", freecharge_installed,
                "session", String.valueOf(sessionSeconds),
                "first_install_time", first_install_time,
                "last_update_time", last_update_time,
                "pay_sdk_anm", "pay_sdk");


    }


    public static void reportPayGameButtonClick(Activity activity, String gamePayMid, String uid) {
        // Sent only with a non-empty merchant id and uid and a non-null activity; otherwise the
        // event is silently dropped.
        if (!TextUtils.isEmpty(gamePayMid) && !TextUtils.isEmpty(uid) && activity != null) {
            Analytics.getInstance().report(activity, "pay_game_btn_click",
                    uid,
                    "game_pay_mid", gamePayMid,
                    "uid", uid,
                    "pay_sdk_anm", "pay_sdk");
        }
    }


    public static void reportPayGameSuccessIssued(Activity activity, String gamePayMid, String uid, String m_orderId) {
        // Also requires a non-empty m_orderId, which is the only order field this event carries
        // beyond the two ids.
        if (!TextUtils.isEmpty(gamePayMid) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(m_orderId) && activity != null) {
            Analytics.getInstance().report(activity, "pay_game_suc_issued",
                    uid,
                    "game_pay_mid", gamePayMid,
                    "uid", uid,
                    "m_order_id", m_orderId,
                    "pay_sdk_anm", "pay_sdk");
        }
    }


    /**
     * Reports leaving the native pay screen with a fixed pay_channel literal. Skipped on null
     * input or when called off the main thread.
     */
    public static void reportPayNativeBack(Activity activity, PayOrder payOrder) {
        if (payOrder == null || activity == null) return;
        if (!isOnMainThread()) {
            LogUtil.logError(TAG, "Err -> Method must be called in UI thread.");
            return;
        }

        Analytics.getInstance().report(activity, "pay_native_back",
                payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(),
                "uid", payOrder.getUid(),
                "pay_channel", "cashfree",
                "pay_sdk_anm", "pay_sdk");
    }


    /**
     * Counterpart of pay_native_back for opening the native pay screen, with the same guards and
     * fields.
     */
    public static void reportPayNativeLaunch(Activity activity, PayOrder payOrder) {
        if (payOrder == null || activity == null) return;
        if (!isOnMainThread()) {
            LogUtil.logError(TAG, "Err -> Method must be called in UI thread.");
            return;
        }

        Analytics.getInstance().report(activity, "pay_native_launch",
                payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(),
                "uid", payOrder.getUid(),
                "pay_channel", "cashfree",
                "pay_sdk_anm", "pay_sdk");
    }


    /**
     * Reports backing out of a payment type. Only the order id is passed in, so uid and mid are
     * looked up through PayServiceNative. The event is dropped if the id is empty, no order is
     * found, either value is empty, or the call is off the main thread.
     */
    public static void reportPayNativePayTypeBack(Activity activity, String mOrderId, PayNativePayType payType) {
        if (TextUtils.isEmpty(mOrderId) || activity == null) return;
        PayOrder payOrder = PayServiceNative.getInstance().getPayOrder(mOrderId);
        String uid = null, mid = null;
        if (payOrder != null) {
            uid = payOrder.getUid();
            mid = payOrder.getMid();
        }

        // Covers both a missing order, where uid and mid stay null, and an order that lacks either
        // id.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(mid)) {
            return;
        }
        // The thread check comes after the lookup, so an off-thread call still performs the order
        // lookup before it logs the error.
        if (!isOnMainThread()) {
            LogUtil.logError(TAG, "Err -> Method must be called in UI thread.");
            return;
        }

        Analytics.getInstance().report(activity, "pay_native_pay_type_back",
                uid, "game_pay_mid", mid,
                "m_order_id", mOrderId,
                "pay_channel", "cashfree",
                "uid", uid,
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payType.getName()
        );
    }


    /**
     * Same lookup and guards as reportPayNativePayTypeBack. It also returns early when payType is
     * null, before any lookup is done.
     */
    public static void reportPayNativePayTypeClick(Activity activity, String mOrderId, PayNativePayType payType) {
        if (TextUtils.isEmpty(mOrderId) || payType == null || activity == null) return;
        PayOrder payOrder = PayServiceNative.getInstance().getPayOrder(mOrderId);
        String uid = null, mid = null;
        if (payOrder != null) {
            uid = payOrder.getUid();
            mid = payOrder.getMid();
        }

        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(mid)) {
            return;
        }
        if (!isOnMainThread()) {
            LogUtil.logError(TAG, "Err -> Method must be called in UI thread.");
            return;
        }

        Analytics.getInstance().report(activity, "pay_native_pay_type_click",
                uid, "game_pay_mid", mid,
                "m_order_id", mOrderId,
                "uid", uid,
                "pay_channel", "cashfree",
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payType.getName()
        );


    }


    /**
     * Same lookup and guards as reportPayNativePayTypeBack, under pay_native_pay_type_show.
     */
    public static void reportPayNativePayTypeShow(Activity activity, String mOrderId, PayNativePayType payType) {
        if (TextUtils.isEmpty(mOrderId) || activity == null) return;

        PayOrder payOrder = PayServiceNative.getInstance().getPayOrder(mOrderId);
        String uid = null, mid = null;
        if (payOrder != null) {
            uid = payOrder.getUid();
            mid = payOrder.getMid();
        }

        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(mid)) {
            return;
        }
        if (!isOnMainThread()) {
            LogUtil.logError(TAG, "Err -> Method must be called in UI thread.");
            return;
        }

        Analytics.getInstance().report(activity, "pay_native_pay_type_show",
                uid, "game_pay_mid", mid,
                "m_order_id", mOrderId,
                "uid", uid,
                "pay_channel", "cashfree",
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payType.getName()
        );


    }

    /**
     * Reports an order submission. Optional payment-method details come from pnOrder. payTask
     * supplies the option and pMid that PayOrder.getPayType and getPMidGroup turn into pay_channel
     * and p_mid_group.
     */
    public static void reportPayOrder(Activity activity, PayOrder payOrder, @Nullable PayNativeOrder pnOrder, PayTask payTask) {
        if (payOrder == null || activity == null) return;

        String phoneNumber = payOrder.getPhoneNumber();
        phoneNumber = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
        // order_pay_type is read from the order's extra info through toString(); a missing entry
        // becomes an empty string.
        Object extInfo = payOrder.getExtInfo("order_pay_type");
        String order_pay_type = extInfo != null ? extInfo.toString() : "";
        String pay_type_name = "", pay_order_name = "", pay_order_code = "", pay_order_level = "";

        // Without a PayNativeOrder, the four method fields are sent as empty strings. The order's
        // code goes to pay_order_name and its extra goes to pay_order_code.
        if (pnOrder != null) {
            pay_type_name = pnOrder.getPayTypeName();
            pay_order_name = pnOrder.getCode();
            pay_order_code = pnOrder.getExtra();
            pay_order_level = pnOrder.getLevelText();
        }


        PaymentOption payOption = null;
        String pMid = null;
        // With no task, getPayType and getPMidGroup both receive null for the option and for pMid.
        if (payTask != null) {
            payOption = payTask.paymentOption;
            pMid = payTask.pMid;
        }
        Analytics.getInstance().report(activity, "pay_order",
                payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(),
                "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(),
                "phone", phoneNumber,
                "callback_url", payOrder.getCallbackUrl(),
                "pay_channel", payOrder.getPayType(payOption, pMid),
                "p_mid_group", payOrder.getPMidGroup(payOption, pMid),
                "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(),
                "checksum", payOrder.getChecksum(),
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", pay_type_name,
                "pay_order_name", pay_order_name,
                "pay_order_code", pay_order_code,
                "pay_order_level", pay_order_level,
                "order_pay_type", order_pay_type
        );

    }


    /**
     * Failure counterpart of reportPayOrder. It sends the same fields except order_pay_type, plus
     * err_code and msg from payError; both are empty strings when payError is null.
     */
    public static void reportPayOrderFail(Activity activity, PayOrder payOrder, PayError payError, @Nullable PayNativeOrder pnOrder, PayTask payTask) {

        if (payOrder == null || activity == null) return;

        String phoneNumber = payOrder.getPhoneNumber();
        phoneNumber = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
        String pay_type_name = "", pay_order_name = "", pay_order_code = "", pay_order_level = "";

        if (pnOrder != null) {
            pay_type_name = pnOrder.getPayTypeName();
            pay_order_name = pnOrder.getCode();
            pay_order_code = pnOrder.getExtra();
            pay_order_level = pnOrder.getLevelText();
        }

        PaymentOption payOption = null;
        String pMid = null;
        if (payTask != null) {
            payOption = payTask.paymentOption;
            pMid = payTask.pMid;
        }
        Analytics.getInstance().report(activity, "pay_order_fail",
                payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(),
                "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(),
                "phone", phoneNumber,
                "callback_url", payOrder.getCallbackUrl(),
                "pay_channel", payOrder.getPayType(payOption, pMid),
                "p_mid_group", payOrder.getPMidGroup(payOption, pMid),
                "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(),
                "checksum", payOrder.getChecksum(),
                "err_code", payError != null ? String.valueOf(payError.getCode()) : "",
                "msg", payError != null ? payError.getMsg() : "",
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", pay_type_name,
                "pay_order_name", pay_order_name,
                "pay_order_code", pay_order_code,
                "pay_order_level", pay_order_level
        );
    }


    /**
     * Reports the home configuration result for an order, along with the standard order fields.
     */
    public static void reportPayOrderHomeConfig(Activity activity, PayOrder payOrder, String result) {
        if (payOrder == null || activity == null) return;

        Analytics.getInstance().report(activity, "pay_order_home_config",
                payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(),
                "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(),
                "phone", payOrder.getPhoneNumber(),
                "callback_url", payOrder.getCallbackUrl(),
                "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(),
                "checksum", payOrder.getChecksum(),
                "pay_sdk_anm", "pay_sdk",
                "result", result);
    }


    /**
     * Reports the final transaction outcome. orderId is sent separately from the order's
     * m_order_id, and the int result is turned into a string. pnOrder, payTask and payError are
     * handled as in reportPayOrderFail; unlike the other order events, it sends no checksum and
     * passes the phone unnormalised.
     */
    public static void reportPayOrderTransactionResult(Activity activity, PayOrder payOrder, String orderId, int result, PayError payError, @Nullable PayNativeOrder pnOrder, PayTask payTask) {
        if (payOrder == null || activity == null) return;

        String pay_type_name = "", pay_order_name = "", pay_order_code = "", pay_order_level = "";


        if (pnOrder != null) {
            pay_type_name = pnOrder.getPayTypeName();
            pay_order_name = pnOrder.getCode();
            pay_order_code = pnOrder.getExtra();
            pay_order_level = pnOrder.getLevelText();
        }

        PaymentOption payOption = null;
        String pMid = null;
        if (payTask != null) {
            payOption = payTask.paymentOption;
            pMid = payTask.pMid;
        }
        Analytics.getInstance().report(activity, "pay_order_transaction_result",
                payOrder.getUid(), "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getmOrderId(),
                "order_id", orderId,
                "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(),
                "phone", payOrder.getPhoneNumber(),
                "callback_url", payOrder.getCallbackUrl(),
                "pay_channel", payOrder.getPayType(payOption, pMid),
                "p_mid_group", payOrder.getPMidGroup(payOption, pMid),
                "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(),
                "result", String.valueOf(result),
                "err_code", payError != null ? String.valueOf(payError.getCode()) : "",
                "msg", payError != null ? payError.getMsg() : "",
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", pay_type_name,
                "pay_order_name", pay_order_name,
                "pay_order_code", pay_order_code,
                "pay_order_level", pay_order_level);
    }

    /**
     * Named payment-type tokens used as pay_type_name values. Instances are plain objects compared
     * by reference, and the constructor is public, so a new instance with the same name is a
     * different object.
     */
    public static class PayNativePayType {
        public static final PayNativePayType SIMPLE_PAY = new PayNativePayType("simplePay");
        public static final PayNativePayType ADD_CARD = new PayNativePayType("add_card");
        public static final PayNativePayType SAVE_CARD = new PayNativePayType("save_card");
        public static final PayNativePayType UPI = new PayNativePayType("upi");
        public static final PayNativePayType WALLETS = new PayNativePayType("wallets");
        public static final PayNativePayType NET_BANKING = new PayNativePayType("net_banking");

        public static final PayNativePayType CARD = new PayNativePayType("card");

        public static final PayNativePayType WEB_PAY = new PayNativePayType("webPay");

        public final String name;

        public PayNativePayType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Describes the payment method behind an order for analytics: a type, a code, an extra string
     * and a level. The reporters read these through getPayTypeName, getCode, getExtra and
     * getLevelText.
     */
    public static class PayNativeOrder {
        /**
         * Numeric priority tag whose text form is its value, so LOW prints as "1" and HIGH as "2".
         */
        public static class Level {
            public final int value;
            public static final Level LOW = new Level(1);
            public static final Level HIGH = new Level(2);

            public Level(int value) {
                this.value = value;
            }

            @NonNull
            @Override
            public String toString() {
                return String.valueOf(value);
            }
        }

        public final PayNativePayType payType;
        public final String code;
        public final String extra;
        public final Level level;

        /**
         * Shared instances that fromTask returns for card tasks; both carry an empty extra and the
         * HIGH level.
         */
        public static final PayNativeOrder ADD_CARD_ORDER = new PayNativeOrder(PayNativePayType.ADD_CARD, "add_card", "", Level.HIGH);
        public static final PayNativeOrder SAVE_CARD_ORDER = new PayNativeOrder(PayNativePayType.SAVE_CARD, "save_card", "", Level.HIGH);

        public PayNativeOrder(PayNativePayType payType, String code,
                              String extra, Level level) {
            this.payType = payType;
            this.code = code;
            this.extra = extra;
            this.level = level;
        }


        /**
         * Simple payments carry no code or extra and are always LOW.
         */
        public static class SimplePay extends PayNativeOrder {
            public SimplePay() {
                super(PayNativePayType.SIMPLE_PAY, "", "", PayNativeOrder.Level.LOW);
            }
        }

        /**
         * Like SimplePay, but typed as webPay.
         */
        public static class WebPay extends PayNativeOrder {
            public WebPay() {
                super(PayNativePayType.WEB_PAY, "", "", PayNativeOrder.Level.LOW);
            }
        }


        /**
         * The UPI app identifier becomes the code; extra is always empty.
         */
        public static class Upi extends PayNativeOrder {
            public Upi(String upiApp, Level level) {
                super(PayNativePayType.UPI, upiApp, "", level);
            }
        }

        /**
         * The bank code becomes the code and extra is passed through unchanged. Wallets below
         * follows the same layout.
         */
        public static class NetBanking extends PayNativeOrder {
            public NetBanking(String bankCode, String extra, Level level) {
                super(PayNativePayType.NET_BANKING, bankCode, extra, level);
            }
        }

        public static class Wallets extends PayNativeOrder {
            public Wallets(String walletCode, String extra, Level level) {
                super(PayNativePayType.WALLETS, walletCode, extra, level);
            }
        }


        /**
         * Maps a PayTask to its PayNativeOrder by checking the task's runtime type in order; the
         * first matching branch wins. A null task, an Option task with any other payment option,
         * or an unrecognised task type gives null, which the reporters turn into empty method
         * fields.
         */
        public static PayNativeOrder fromTask(PayTask task) {
            if (task != null) {
                if (task instanceof PayTask.Card) {
                    // A card that can be saved maps to SAVE_CARD_ORDER, any other card to
                    // ADD_CARD_ORDER; no new object is created.
                    boolean canSave = ((PayTask.Card) task).canSave();
                    if (canSave) return SAVE_CARD_ORDER;
                    else
                        return ADD_CARD_ORDER;
                } else if (task instanceof PayTask.Upi) {
                    PayTask.Upi upiTask = (PayTask.Upi) task;
                    // The task's pMid is used as the UPI code, so it is reported as
                    // pay_order_name.
                    return new Upi(upiTask.pMid, upiTask.level);
                } else if (task instanceof PayTask.Option) {
                    PayTask.Option paymentOptionTask = (PayTask.Option) task;
                    PaymentOption payOption = paymentOptionTask.paymentOption;
                    if (payOption == PaymentOption.WALLETS) {
                        // For wallets and net banking, the option code becomes the code and the
                        // task's pMid goes into extra, so it is reported as pay_order_code.
                        return new Wallets(paymentOptionTask.optionCode, paymentOptionTask.pMid, paymentOptionTask.level);
                    }

                    if (payOption == PaymentOption.NET_BANKING) {
                        return new NetBanking(paymentOptionTask.optionCode, paymentOptionTask.pMid, paymentOptionTask.level);
                    }
                } else if (task instanceof PayTask.SimplePay) {
                    return new SimplePay();
                } else if (task instanceof PayTask.WebPay) {
                    return new WebPay();
                }
            }

            return null;
        }


        public String getCode() {
            return code;
        }

        /**
         * Returns an empty string when no type was set.
         */
        public String getPayTypeName() {
            return payType != null ? payType.getName() : "";
        }

        public String getExtra() {
            return extra;
        }

        /**
         * String.valueOf on the Level calls its toString, giving "1" or "2"; a null level gives
         * the text "null".
         */
        public String getLevelText() {
            return String.valueOf(level);
        }


    }

}
