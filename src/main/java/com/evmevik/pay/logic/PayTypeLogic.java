/*
 * Picks the SDK pay type that will handle an order. It either accepts a preselected pay type
 * directly, or fetches a server config, checks it, caches it and records per-option pay types and
 * pMid groups on the order. Results reach the caller through PayOptionCallBack. Static helpers
 * resolve a pay type from the cached config or country fallbacks, pick an order implementation,
 * and look up per-option values, falling back from a specific code to "all" and then to the
 * order's selected value. All pay type lookups go through the adapter factories registered in
 * PaySdk.
 */
package com.evmevik.pay.logic;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evmevik.PaySdk;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.IPayAdapterFactory;
import com.evmevik.pay.IPayType;
import com.evmevik.pay.impl.PayImplListener;
import com.evmevik.pay.impl.pay.AbstractPayOrderImpl;
import com.evmevik.pay.impl.pay.DefaultPayOrderImpl;
import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.model.PayNativeListData;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.evmevik.pay.model.PaymentOptionInfo;
import com.evmevik.pay.network.request.PayConfigRequest;
import com.evmevik.pay.network.response.PayConfigResponse;
import com.evmevik.pay.util.GsonUtils;
import com.evmevik.pay.util.PayReportUtil;
import com.evmevik.pay.widget.dialog.LoadingDialog;
import com.evmevik.util.ACache;
import com.evmevik.util.LogUtil;

import java.util.List;

/**
 * 选择支付方式 逻辑处理类
 */
public class PayTypeLogic {

    private static final LogUtil.Tag TAG = new LogUtil.Tag("PayOptionLogic");

    /**
     * Country used when none is given, both by requestConfig (through getDefaultCountry) and by
     * resolvePayType.
     */
    private static final String sDefaultCountry = "in";

    /**
     * Every path through requestConfig ends in a call to one of these methods, or in a network
     * callback that leads to one.
     */
    public interface PayOptionCallBack {

        /**
         * Receives the preselected pay type when it is registered and enabled; no config request
         * or loading dialog happens then.
         */
        void onSuccess(String payType);

        /**
         * Called only after the config has been cached and its pay types and pMid groups stored on
         * the order.
         */
        void onConfig(PayConfigResponse config);

        void onError(String msg);
    }

    public final PayOptionCallBack mCallBack;
    public final PayOrder mPayOrder;

    public PayTypeLogic(PayOrder payOrder,
            PayOptionCallBack callBack) {
        this.mPayOrder = payOrder;
        this.mCallBack = callBack;
    }

    /**
     * Used by the network listener and handleConfig so that every error goes through the same
     * null-checked path.
     */
    public final void notifyError(String msg) {
        callbackError(msg);
    }

    private PayOrder getOrder() {
        return mPayOrder;
    }

    /**
     * A null callback turns this and the two methods below into no-ops.
     */
    public void callbackSuccess(String payType) {
        PayOptionCallBack callBack = mCallBack;
        if (callBack != null) {
            callBack.onSuccess(payType);
        }
    }

    public void callbackError(String msg) {
        PayOptionCallBack callBack = mCallBack;
        if (callBack != null) {
            callBack.onError(msg);
        }
    }

    public void callbackConfig(PayConfigResponse config) {
        PayOptionCallBack callBack = mCallBack;
        if (callBack != null) {
            callBack.onConfig(config);
        }
    }

    /**
     * 检查 SDK 及支付页面是否可用，可用时返回 null，否则返回错误信息
     */
    public static String checkSupport() {
        if (PaySdk.getContext() == null) {
            return "Please init first";
        }
        // Each registered factory must report itself available, and the first one that does not
        // names the error; with no factories registered the loop passes.
        for (IPayAdapterFactory factory : PaySdk.getPayAdapterFactories()) {
            if (!factory.isAvailable()) {
                return "not support " + factory.getName() + ", please contact us";
            }
        }
        // Looking the activities up by name makes a missing class return an error message instead
        // of failing when the page is opened.
        try {
            Class.forName("com.evmevik.pay.mvp.simple.SimplePayActivity");
        } catch (ClassNotFoundException e) {
            return "not support SimplePay, please contact us";
        }
        try {
            Class.forName("com.evmevik.pay.mvp.main.PayNativeActivity");
            return null;
        } catch (ClassNotFoundException e) {
            return "not support PayNative, please contact us";
        }
    }

    /**
     * 请求配置信息
     */
    public void requestConfig(Activity act, boolean cacheOk) {
        // Failures are reported through onError and never thrown, so callers rely on the callback
        // alone.
        if (mPayOrder == null) {
            callbackError("PayOptionLogic: mPayOrder null");
            return;
        }

        final String mid = mPayOrder.getMid();
        String country = mPayOrder.getCountry();
        String selectPayType = mPayOrder.getSelectPayType();

        // The default country is written back to the order before the mid check, so later cache
        // keys and validation see it even if this call then fails.
        if (TextUtils.isEmpty(country)) {
            country = getDefaultCountry();
            mPayOrder.setCountry(country);
        }
        if (TextUtils.isEmpty(mid)) {
            callbackError("PayOptionLogic: mid null");
            return;
        }

        // not null 则不请求后台配置了直接支付
        if (!TextUtils.isEmpty(selectPayType)) {
            mPayOrder.putExtInfo("order_pay_type", selectPayType);
        }

        // Both checks need the type to be registered; the first also requires it to be enabled,
        // and the second ignores country. For example, a registered, enabled "cashfree" ends here
        // in onSuccess("cashfree").
        if (isPayTypeAvailable(selectPayType)) {
            if (isValidPayType(country, selectPayType)) {
                callbackSuccess(selectPayType);
                return;
            }
        }

        // The dialog is shown before the request and dismissed first in both listener methods, so
        // it closes before any callback runs.
        final LoadingDialog dialog = new LoadingDialog(act);
        dialog.show();

        PayConfigRequest.Companion.create(act, mPayOrder, cacheOk,
                new ResponseListener<PayConfigResponse>() {
                    @Override
                    public void onError(Exception error, Object tag) {
                        dialog.dismiss();
                        // A null exception gives "network error"; an exception whose message is
                        // null passes null on as the error text.
                        String errTips = error != null ? error.getMessage() :
                                "network error";
                        PayReportUtil
                                .reportGetPayConfigFail(act, getOrder(),
                                        "get config from server fail. " + errTips);
                        notifyError(errTips);
                    }

                    @Override
                    public void onSuccess(PayConfigResponse response, Object tag,
                            boolean fromCache) {
                        // fromCache is not used here, so cached and fresh responses are handled
                        // alike.
                        dialog.dismiss();

                        PayReportUtil
                                .reportGetPayConfigSuccess(act, getOrder(), GsonUtils.toJson(response));
                        handleConfig(response, act);
                    }
                }).execute();
    }

    /**
     * A config is accepted only with status exactly 1, non-empty uiType, default sdk pay type and
     * default pMid group, and a registered default sdk pay type. Caching and applying come before
     * callbackConfig, so the receiver sees the order already filled in.
     */
    public final void handleConfig(PayConfigResponse response, Activity act) {
        if (response == null
                || response.getStatus() == null
                || response.getStatus() != 1
                || TextUtils.isEmpty(response.getUiType())
                || TextUtils.isEmpty(response.getDefaultSdkPayType())
                || TextUtils.isEmpty(response.getDefaultPMidGroup())) {
            PayReportUtil
                    .reportGetPayConfigFail(act, getOrder(), "pay config is invalid.");
            notifyError("pay config is invalid.");
        } else if (!isValidPayType(mPayOrder.getCountry(), response.getDefaultSdkPayType())) {
            PayReportUtil
                    .reportGetPayConfigFail(act, getOrder(), "pay config is invalid.");
            notifyError("pay config is invalid.");
        } else {
            cacheConfig(mPayOrder, response);
            applyPayTypes(mPayOrder, response);
            applyPMidGroups(mPayOrder, response);
            callbackConfig(response);
        }
    }

    /**
     * Maps a config row's view type to a payment option name; for example 4 gives "Upi" and 9
     * falls to the default, the empty name.
     */
    public static PaymentOption toPaymentOption(int viewType) {
        String payMethod;
        switch (viewType) {
            case 2:
                payMethod = "Card";
                break;
            case 3:
            case 4:
                payMethod = "Upi";
                break;
            case 5:
            case 6:
                payMethod = "Wallets";
                break;
            case 7:
            case 8:
                payMethod = "Net Banking";
                break;
            case 10:
                payMethod = "SimplePay";
                break;
            default:
                payMethod = "";
                break;
        }
        return PaymentOption.get(payMethod);
    }

    /**
     * The country argument takes no part in the result; only a non-empty, registered pay type
     * counts as valid.
     */
    public static boolean isValidPayType(String country, String payType) {
        if (TextUtils.isEmpty(payType)) {
            return false;
        }
        return hasPayType(payType);
    }

    /**
     * Stored under the same key getCachedConfig reads, so the order's mid, country and channel id
     * must match those later passed to resolvePayType.
     */
    public static void cacheConfig(PayOrder payOrder, PayConfigResponse response) {
        if (payOrder != null && response != null) {
            final String key = buildHistoryKey(payOrder.getMid(), payOrder.getCountry(),
                    payOrder.getChannelId());
            String value = GsonUtils.toJson(response);
            ACache.get(PaySdk.getContext()).put(key, value);
        }
    }

    /**
     * Nulls become empty parts; for example mid "m1", country "in" and a null channel give
     * "history_pay_type_m1_in_".
     */
    public static String buildHistoryKey(String mid, String country, String payChannel) {
        return "history_pay_type_"
                + (mid != null ? mid : "") + '_'
                + (country != null ? country : "") + '_'
                + (payChannel != null ? payChannel : "");
    }

    /**
     * Factories are asked in registration order and the first match wins, so two factories
     * claiming the same name resolve to the earlier one.
     */
    @Nullable
    public static IPayType findPayType(String payType) {
        if (TextUtils.isEmpty(payType)) {
            return null;
        }

        List<IPayAdapterFactory> configs = PaySdk.getPayAdapterFactories();
        for (IPayAdapterFactory config : configs) {
            IPayType payInfo = config.findPayType(payType);
            if (payInfo != null) {
                return payInfo;
            }
        }
        return null;
    }

    public static boolean hasPayType(String payType) {
        return findPayType(payType) != null;
    }

    /**
     * Unlike applyPayTypes, rows here are not filtered by adapter support, so every row records
     * its pMid group.
     */
    public static void applyPMidGroups(PayOrder payOrder, PayConfigResponse response) {
        if (payOrder == null
                || response == null
                || response.getDefaultPMidGroup() == null
                || response.getConfigList() == null) {
            return;
        }

        List<PayNativeListData> configList = response.getConfigList();
        if (configList == null || configList.size() <= 0) {
            return;
        }

        for (PayNativeListData configData : configList) {
            int viewType = configData.viewType;
            PaymentOption paymentOption = toPaymentOption(viewType);
            // An empty code stores the group under "all", the key getPMidGroup falls back to for
            // codes that have no entry.
            if (TextUtils.isEmpty(configData.code)) {
                // all
                payOrder.putExtPMidGroup(
                        new PaymentOptionInfo(paymentOption, "all"),
                        configData.pMidGroup);
            } else {
                payOrder.putExtPMidGroup(
                        new PaymentOptionInfo(paymentOption, configData.code), configData.pMidGroup);
            }
        }
    }

    /**
     * Rows are skipped when their sdkPayType has no registered adapter or does not support the
     * row's payment option. For wallets, the specific code must also be supported. For other
     * options, as in applyPMidGroups, an empty code is stored under "all".
     */
    public static void applyPayTypes(PayOrder payOrder, PayConfigResponse response) {
        if (payOrder == null
                || response == null
                || response.getDefaultSdkPayType() == null
                || response.getConfigList() == null) {
            return;
        }

        List<PayNativeListData> configList = response.getConfigList();
        if (configList == null || configList.size() <= 0) {
            return;
        }

        for (PayNativeListData configData : configList) {
            int viewType = configData.viewType;
            PaymentOption paymentOption = toPaymentOption(viewType);
            String sdkPayType = configData.sdkPayType;

            // A null or empty sdkPayType finds nothing, so the row is skipped.
            IPayType payInfo = findPayType(sdkPayType);
            if (payInfo == null || !payInfo.supportsPaymentOption(paymentOption)) {
                continue;
            }

            // Wallet rows are stored only under their own code, never under "all", and only when
            // the adapter supports that code.
            if (paymentOption == PaymentOption.WALLETS) {
                if (payInfo.supportsOption(paymentOption, configData.code)) {
                    payOrder.putExtPayType(
                            new PaymentOptionInfo(paymentOption, configData.code), sdkPayType);
                }
            } else {
                payOrder.putExtPayType(
                        new PaymentOptionInfo(paymentOption,
                                TextUtils.isEmpty(configData.code) ? "all" : configData.code),
                        sdkPayType);
            }
        }
    }

    /**
     * Takes the pay type from the order for the task's option and code, then asks factories in
     * order; the first that supports the type and returns an implementation wins. A null order, an
     * empty pay type or no match gives the default implementation.
     */
    public static AbstractPayOrderImpl createPayOrderImpl(Activity activity,
            PayImplListener listener,
            PayOrder payOrder, PayTask payTask) {

        if (payOrder != null) {
            String payType = payOrder.getPayType(payTask.paymentOption, payTask.payCode);
            if (!TextUtils.isEmpty(payType)) {
                List<IPayAdapterFactory> configs = PaySdk.getPayAdapterFactories();
                for (IPayAdapterFactory config : configs) {
                    // 判断 是否支持该 payType
                    if (!config.supportsPayType(payType)) {
                        continue;
                    }

                    // 找到 payType 实现类
                    AbstractPayOrderImpl payOrderImpl = config
                            .createPayOrderImpl(activity, listener, payType);
                    if (payOrderImpl != null) {
                        return payOrderImpl;
                    }
                }
            }
        }

        // 返回默认实现类
        return new DefaultPayOrderImpl(activity, listener);
    }

    /**
     * Prefers the registered default sdk pay type of the cached config, which is looked up with
     * the country as passed, before any defaulting. Otherwise the choice depends on the country:
     * "id" and "all" give "payermax" if registered, else null. Every other country gives
     * "cashfree", or "webpay" for a web pay task, without a registration check. For example, a
     * null country with no cache becomes "in" and returns "cashfree".
     */
    public static String resolvePayType(String mid, String country, String payChannel,
            PayTask payTask) {
        PayConfigResponse response = getCachedConfig(mid, country, payChannel);
        String payType = "";
        if (response != null && response.getDefaultSdkPayType() != null) {
            payType = response.getDefaultSdkPayType();
        }
        if (isValidPayType(country, payType)) {
            return payType;
        }
        // 印尼币的sdk支付方式
        if (TextUtils.isEmpty(country)) {
           country = sDefaultCountry;
        }
        switch (country){
            case "id":
            case "all":
              if (hasPayType("payermax")) {
                  return "payermax";
              }
              return null;
            default:
                String defaultPayType =
                        "cashfree";
                // Gives "webpay" only for a WebPay task that is not also a Upi, Card or Option
                // task; a null task keeps "cashfree".
                if (payTask != null
                        && !(payTask instanceof PayTask.Upi)
                        && !(payTask instanceof PayTask.Card)
                        && !(payTask instanceof PayTask.Option)
                        && payTask instanceof PayTask.WebPay) {
                    defaultPayType = "webpay";
                }
                // 默认使用 cashfree，网页支付任务使用 webpay
                return defaultPayType;
        }
    }

    public static String getDefaultCountry() {
        return sDefaultCountry;
    }

    public static PayConfigResponse getCachedConfig(String mid, String country,
            String payChannel) {
        final String key = buildHistoryKey(mid, country, payChannel);

        // A missing or empty cache entry returns null rather than a parsed empty config.
        String val = ACache.get(PaySdk.getContext()).getAsString(key);
        if (!TextUtils.isEmpty(val)) {
            return GsonUtils.fromJson(val, PayConfigResponse.class);
        }
        return null;
    }

    /**
     * Empty, unregistered or disabled pay types all give false.
     */
    public static boolean isPayTypeAvailable(String payTypeStr) {
        IPayType payInfo = findPayType(payTypeStr);
        if (payInfo == null) {
            return false;
        }
        return payInfo.isEnabled();
    }

    /**
     * Lookup order: the exact (option, code) entry, then (option, "all") when the code was
     * specific, then the order's selected pMid group. For example, code "paytm" with no entry of
     * its own uses the "all" entry if present. A null order gives "".
     */
    public static String getPMidGroup(PayOrder order, PaymentOption paymentOption,
            String payCode) {
        if (order != null) {
            if (TextUtils.isEmpty(payCode)) {
                payCode = "all";
            }
            PaymentOptionInfo paymentOptionInfo = new PaymentOptionInfo(paymentOption, payCode);

            String pMidGroup = order.getExtPMidGroup(paymentOptionInfo);
            if (TextUtils.isEmpty(pMidGroup)) {
                if (!"all".equals(payCode)) {
                    pMidGroup = order.getExtPMidGroup(
                            new PaymentOptionInfo(paymentOption, "all"));
                }
            }
            if (TextUtils.isEmpty(pMidGroup)) {
                pMidGroup = order.getSelectPMidGroup();
            }
            return pMidGroup;
        }
        return "";
    }

    /**
     * An empty code or null option is never supported. Without a pay type, any factory supporting
     * the option and code is enough. With one, only that type's own support counts, and an
     * unregistered type gives false.
     */
    public static boolean isOptionSupported(String payType, PaymentOption paymentOption,
            String payCode) {
        if (TextUtils.isEmpty(payCode) || paymentOption == null) {
            return false;
        }
        if (TextUtils.isEmpty(payType)) {
            // 不是指定支付方式
            List<IPayAdapterFactory> configs = PaySdk.getPayAdapterFactories();
            for (IPayAdapterFactory config : configs) {
                if (config.supportsOption(paymentOption, payCode)) {
                    return true;
                }
            }
        } else {
            // 选择指定支付方式
            IPayType payInfo = findPayType(payType);
            if (payInfo != null) {
                return payInfo.supportsOption(paymentOption, payCode);
            }
        }

        return false;
    }

    /**
     * Checks only the exact key, with no "all" fallback and no mapping of an empty code to "all",
     * unlike getPayType.
     */
    public static boolean hasExtPayType(PayOrder order, PaymentOption paymentOption,
            String payCode) {
        if (order != null) {
            return !TextUtils
                    .isEmpty(order.getExtPayType(new PaymentOptionInfo(paymentOption, payCode)));
        }
        return false;
    }

    /**
     * Reads the keys written by applyPayTypes: the exact code first, then "all", then the order's
     * selected pay type. For example, a wallet code with no entry of its own falls back to "all"
     * only if a non-wallet row stored one for that option.
     */
    public static String getPayType(PayOrder order, PaymentOption paymentOption, String payCode) {
        if (order != null) {
            if (TextUtils.isEmpty(payCode)) {
                payCode = "all";
            }
            PaymentOptionInfo paymentOptionInfo = new PaymentOptionInfo(paymentOption, payCode);
            String payType = order.getExtPayType(paymentOptionInfo);
            if (TextUtils.isEmpty(payType)) {
                if (!"all".equals(payCode)) {
                    // 走到这里是 payCode 具体下标，无法获取 payType，尝试获取 all 下标的 payType
                    payType = order.getExtPayType(
                            new PaymentOptionInfo(paymentOption, "all"));
                }
            }
            if (TextUtils.isEmpty(payType)) {
                payType = order.getSelectPayType();
            }
            return payType;
        }
        return "";
    }
}
