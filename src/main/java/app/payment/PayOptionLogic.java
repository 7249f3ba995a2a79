/*
 * Picks the payment channel for an order and loads its server pay config. startPay first tries the
 * order's own pay type. When that names an enabled channel known to some adapter, it reports it at
 * once. Otherwise it shows a loading dialog and requests config from ApiService; validateAndApply
 * then checks the response, caches it in PreferenceStore under historyKey, and copies per-option
 * pay types and pMid groups into the order's extras. Static helpers search PaySdk.getAdapters() in
 * list order to find channels, build order handlers, fall back by region, and read option values
 * back out of the order.
 */
package app.payment;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.base.paysdk.pay.model.PayOrder;
import com.base.paysdk.pay.model.PaymentMethod;
import com.evmevik.pay.model.PaymentOption;
import com.base.paysdk.pay.model.PaymentOptionInfo;
import com.base.paysdk.pay.mvp.main.PayNativeActivity;
import com.base.paysdk.pay.mvp.simple.SimplePayActivity;
import com.base.paysdk.pay.util.JsonUtils;
import com.base.paysdk.pay.util.PayReportUtil;

import pay.request.ApiService;
import channel.PayChannel;
import payment.PayTypeBase;
import app.maintainer.Logger;
import app.maintainer.PreferenceStore;
import pay.response.HistoryResponse;
import context.PayActivityContext;
import com.evmevik.pay.widget.dialog.LoadingDialog;
import pay.DefaultPayOrderHandler;
import pay.PayOrderHandler;
import pay.PayTask;
import net.jalvovia.ResponseCallback;
import pay.facade.PaySdk;

import java.util.List;

public class PayOptionLogic {

    public static final Logger.LogTag LOG = new Logger.LogTag("PayOptionLogic");
    public final PayOrder payOrder;
    /**
     * May be null; every notify method checks it first, so with no callback the results are
     * dropped.
     */
    public final PayOptionCallback callback;

    public PayOptionLogic(PayOrder payOrder, PayOptionCallback callback) {
        this.payOrder = payOrder;
        this.callback = callback;
    }

    /**
     * Each path ends in at most one callback method. onError is called for a missing order or mid.
     * onResult receives the pay type when no request is needed. Otherwise onError or
     * onConfigLoaded is called once the request answers.
     */
    public void startPay(Activity activity, boolean isLast) {
        if (payOrder == null) {
            dispatchError("PayOptionLogic: mPayOrder null");
            return;
        }

        String mMid = payOrder.getMid();
        String mRegion = payOrder.getCountry();
        String mChannelId = payOrder.getPayType();

        // An empty country is replaced by defaultRegion and written back into the order before the
        // mid check, so the order keeps "in" even when the call then fails on an empty mid.
        if (TextUtils.isEmpty(mRegion)) {
            mRegion = defaultRegion();
            payOrder.setCountry(mRegion);
        }

        if (TextUtils.isEmpty(mMid)) {
            dispatchError("PayOptionLogic: mid null");
            return;
        }
        if (!TextUtils.isEmpty(mChannelId)) {
            payOrder.putExtra("order_pay_type", mChannelId);
        }
        // No network call is made when the order's pay type already names a channel that some
        // adapter registers and reports enabled. An empty, unknown or disabled pay type falls
        // through to the server request.
        if (isChannelEnabled(mChannelId) && isConfigured(mRegion, mChannelId)) {
            notifySuccess(mChannelId);
            return;
        }

        // The dialog is dismissed first in both response branches, so it is closed before any
        // report or callback runs.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // pay config
        ApiService.INSTANCE.requestPayConfig(activity, payOrder, isLast, new ResponseCallback<HistoryResponse>() {
            @Override
            public void onFailure(Exception e, Object o) {
                loadingDialog.dismiss();
                // A failure without an exception object uses "network error" in both the failure
                // report and onError.
                String msg = e != null ? e.getMessage() : "network error";
                PayReportUtil.reportPayConfigFail(activity, getOrder(PayOptionLogic.this), "get config from server fail. " + msg);
                notifyErrorOf(PayOptionLogic.this, msg);
            }

            @Override
            public void onSuccess(HistoryResponse historyResponse, Object o, boolean isFromCache) {
                loadingDialog.dismiss();
                // Reporting happens before validation, so a response that validateAndApply later
                // rejects is reported first as a config success and then as a config failure.
                PayReportUtil.reportPayConfigSuccess(activity, getOrder(PayOptionLogic.this), JsonUtils.toJson(historyResponse));
                applyConfig(PayOptionLogic.this, historyResponse, activity);
            }
        }).execute();
    }

    /**
     * Maps a numeric pay type to an option name and looks the option up by that name. Both 3 and 4
     * give "Upi", and both 7 and 8 give "Net Banking". Any value not listed, such as 1 or 9, asks
     * for the empty name.
     */
    public static PaymentOption toPaymentOption(int payType) {
        final String optionName;
        switch (payType) {
            case 2:
                optionName = "Card";
                break;
            case 3:
            case 4:
                optionName = "Upi";
                break;
            case 5:
            case 6:
                optionName = "Wallets";
                break;
            case 7:
            case 8:
                optionName = "Net Banking";
                break;
            case 10:
                optionName = "SimplePay";
                break;
            default:
                optionName = "";
                break;
        }
        return PaymentOption.get(optionName);
    }

    public interface PayOptionCallback {
        void onResult(String result);

        void onConfigLoaded(HistoryResponse result);

        void onError(String msg);
    }

    /**
     * Returns null when everything passes; otherwise it returns the first problem found. The
     * checks run in this order: a missing application, the first adapter in list order that
     * reports itself unsupported, the SimplePay activity class, then the PayNative activity class.
     */
    public static String checkSupport() {
        if (PaySdk.getApplication() == null) {
            return "Please init first";
        }
        for (PayTypeBase adapter : PaySdk.getAdapters()) {
            if (!adapter.isSupported()) {
                return "not support " + adapter.getName() + ", please contact us";
            }
        }

        // Touch the activity classes to check that they are bundled.
        try {
            // The dead throw lets the compiler accept the catch below; the real failure comes from
            // loading the activity class when its class literal is resolved.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Class<?> ensure_simple_pay = SimplePayActivity.class;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return "not support SimplePay, please contact us";
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Class<?> ensure_pay_native = PayNativeActivity.class;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return "not support PayNative, please contact us";
        }
        return null;
    }

    /**
     * True only when the channel id is non-empty and some adapter's findChannel returns a channel
     * for it. Unlike isChannelEnabled, a registered but disabled channel still counts.
     */
    public static boolean isConfigured(String region, String mChannelId) {
        if (TextUtils.isEmpty(mChannelId)) {
            return false;
        }
        if (!hasChannel(mChannelId)) {
            return false;
        }
        return true;
    }

    /**
     * These static accessors let the anonymous ResponseCallback in startPay reach this instance
     * through PayOptionLogic.this.
     */
    public static PayOrder getOrder(PayOptionLogic payOptionLogic) {
        return payOptionLogic.payOrder;
    }

    public static void notifyErrorOf(PayOptionLogic payOptionLogic, String msg) {
        payOptionLogic.notifyError(msg);
    }

    public static void applyConfig(PayOptionLogic payOptionLogic, HistoryResponse historyResponse, Activity activity) {
        payOptionLogic.validateAndApply(historyResponse, activity);
    }

    /**
     * Asks the order which channel serves the task's option and token. It gives that channel to
     * the first adapter that both claims it and returns a handler; an adapter that claims it but
     * returns null does not end the search. A null order, an empty label or no willing adapter
     * yields a DefaultPayOrderHandler.
     */
    public static PayOrderHandler createChannel(Activity activity, PayActivityContext context, PayOrder payOrder, PayTask task) {

        if (payOrder != null) {
            // create by channel
            String mChannelId = payOrder.getOptionLabel(task.paymentOption, task.paymentToken);
            if (!TextUtils.isEmpty(mChannelId)) {
                for (PayTypeBase adapter : PaySdk.getAdapters()) {
                    if (adapter.canHandle(mChannelId)) {
                        PayOrderHandler payOrderHandler = adapter.createHandler(activity, context, mChannelId);
                        if (payOrderHandler != null) {
                            return payOrderHandler;
                        }
                    }
                }
            }
        }
        return new DefaultPayOrderHandler(activity, context);
    }

    public static String defaultRegion() {
        return "in";
    }

    /**
     * Chooses a channel without a network call: a cached config wins when its pay type is
     * registered, otherwise the region decides. Example: with nothing cached, a null region
     * becomes "in", matches no case below, and yields "webpay" for a WebPayTask or "cashfree" for
     * a null task.
     */
    public static String resolveChannel(String mid, String region, String mChannelId, PayTask task) {
        HistoryResponse localConfig = loadCachedConfig(mid, region, mChannelId);
        String localChannel = (localConfig != null && localConfig.getPayType() != null) ? localConfig.getPayType() : "";

        // validate config
        if (isConfigured(region, localChannel)) {
            return localChannel;
        }

        // Filling in the region here also keeps the switch below from receiving null, which would
        // throw NullPointerException.
        if (TextUtils.isEmpty(region)) {
            region = defaultRegion();
        }

        // default pay type by region
        switch (region) {
            // For "id" and "all" the only choice is payermax. If no adapter registers it, null is
            // returned and callers must treat that as no channel.
            case "id":
            case "all":
                if (hasChannel("payermax")) {
                    return "payermax";
                }
                return null; // NOT support
            default:
                break;
        }
        final String fallback;
        // Only a WebPayTask gets "webpay"; any other task, or none, gets "cashfree".
        if (task != null
                && !(task instanceof PayTask.UpiPayTask)
                && !(task instanceof PayTask.CardPayTask)
                && !(task instanceof PayTask.OptionPayTask)
                && task instanceof PayTask.WebPayTask) {
            fallback = "webpay";
        } else {
            fallback = "cashfree";
        }
        return fallback;
    }

    /**
     * Null parts become empty strings, so mid "m1", region null and channel "c" give
     * "history_pay_type_m1__c". Writer and reader must pass the same three values for their keys
     * to meet.
     */
    public static String historyKey(String mid, String region, String mChannelId) {
        return "history_pay_type_"
                + (mid == null ? "" : mid)
                + "_"
                + (region == null ? "" : region)
                + "_"
                + (mChannelId == null ? "" : mChannelId);
    }

    /**
     * Looks up the pMid group in three steps: the exact (option, value) entry, then the (option,
     * "all") entry, then the order-wide pMid group. An empty value is treated as "all", so the
     * second step is skipped then. Example: value "x" with no entry for x but one for "all"
     * returns the "all" entry. A null order yields "".
     */
    public static String getOptionValue(PayOrder payOrder, PaymentOption option, String value) {
        if (payOrder != null) {
            if (TextUtils.isEmpty(value)) {
                value = "all";
            }
            String result = payOrder.getExtPMidGroup(new PaymentOptionInfo(option, value));
            if (TextUtils.isEmpty(result)) {
                if (!"all".equals(value)) {
                    result = payOrder.getExtPMidGroup(new PaymentOptionInfo(option, "all"));
                }
            }
            if (TextUtils.isEmpty(result)) {
                return payOrder.getPMidGroup();
            }
            return result;
        }
        return "";
    }

    /**
     * Returns null when nothing is stored under the key; otherwise the stored JSON is parsed as a
     * HistoryResponse.
     */
    public static HistoryResponse loadCachedConfig(String mid, String region, String mChannelId) {
        final String mSpHistoryPayType = historyKey(mid, region, mChannelId);
        final String cache = PreferenceStore.getInstance(PaySdk.getApplication()).getAsString(mSpHistoryPayType);
        if (!TextUtils.isEmpty(cache)) {
            return JsonUtils.fromJson(cache, HistoryResponse.class);
        }
        return null;
    }

    /**
     * Same three-step lookup as getOptionValue, but over pay types, ending at the order's own pay
     * type.
     */
    public static String getOptionLabel(PayOrder payOrder, PaymentOption option, String value) {
        if (payOrder != null) {
            if (TextUtils.isEmpty(value)) {
                value = "all";
            }
            String result = payOrder.getExtPayType(new PaymentOptionInfo(option, value));
            if (TextUtils.isEmpty(result)) {
                if (!"all".equals(value)) {
                    result = payOrder.getExtPayType(new PaymentOptionInfo(option, "all"));
                }
            }
            if (TextUtils.isEmpty(result)) {
                return payOrder.getPayType();
            }
            return result;
        }
        return "";
    }

    /**
     * Checks only the exact (option, value) entry, with no "all" or order-wide fallback, so it can
     * be false while getOptionLabel still returns a value.
     */
    public static boolean hasOptionValue(PayOrder payOrder, PaymentOption option, String value) {
        if (payOrder != null) {
            String result = payOrder.getExtPayType(new PaymentOptionInfo(option, value));
            return !TextUtils.isEmpty(result);
        }
        return false;
    }

    /**
     * The first adapter in PaySdk.getAdapters() order that knows the name wins, so if two adapters
     * register the same name the earlier one is used.
     */
    @Nullable
    public static PayChannel findChannel(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return null;
        }
        for (PayTypeBase adapter : PaySdk.getAdapters()) {
            PayChannel payChannel = adapter.findChannel(channel);
            if (payChannel != null) {
                return payChannel;
            }
        }
        return null;
    }

    public static boolean isChannelEnabled(String channel) {
        PayChannel channelInfo = findChannel(channel);
        return channelInfo != null && channelInfo.isEnabled();
    }

    public static boolean hasChannel(String channel) {
        return findChannel(channel) != null;
    }

    /**
     * With no channel name, any adapter accepting the code is enough. With a name, only that
     * channel is asked, and an unknown name gives false. An empty channelId or a null option
     * always gives false.
     */
    public static boolean supportsOption(String channel, PaymentOption type, String channelId) {
        if (!TextUtils.isEmpty(channelId) && type != null) {
            if (TextUtils.isEmpty(channel)) {
                for (PayTypeBase adapter : PaySdk.getAdapters()) {
                    if (adapter.supportsCode(type, channelId)) {
                        return true;
                    }
                }
                return false;
            }
            PayChannel channelInfo = findChannel(channel);
            if (channelInfo != null) {
                return channelInfo.isOptionSupported(type, channelId);
            }
        }
        return false;
    }

    /**
     * Writes each method's pMid group into the order, keyed by its option and code, using "all"
     * for an empty code so getOptionValue's second step finds it. Nothing is written unless the
     * response has both a pMid group and a methods list.
     */
    public static void applyOptionValues(PayOrder payOrder, HistoryResponse historyResponse) {
        if (payOrder != null && historyResponse != null && historyResponse.getPMidGroup() != null) {
            if (historyResponse.getMethods() == null) {
                return;
            }
            List<PaymentMethod> methods = historyResponse.getMethods();
            if (methods != null && methods.size() > 0) {
                for (PaymentMethod method : methods) {
                    PaymentOption option = toPaymentOption(method.type);
                    if (TextUtils.isEmpty(method.code)) {
                        payOrder.putExtPMidGroup(new PaymentOptionInfo(option, "all"), method.pMidGroup);
                    } else {
                        payOrder.putExtPMidGroup(new PaymentOptionInfo(option, method.code), method.pMidGroup);
                    }
                }
            }
        }
    }

    /**
     * Records a method's sdkPayType for its option only when that pay type names a registered
     * channel that treats the option as simple pay. For wallets, the channel must also support the
     * method's code. The code is stored as given, with no "all" substitution.
     */
    public static void applyOptionSettings(PayOrder payOrder, HistoryResponse historyResponse) {
        if (payOrder != null && historyResponse != null && historyResponse.getPayType() != null) {
            if (historyResponse.getMethods() == null) {
                return;
            }
            List<PaymentMethod> methods = historyResponse.getMethods();
            if (methods != null && methods.size() > 0) {
                for (PaymentMethod method : methods) {
                    PaymentOption option = toPaymentOption(method.type);
                    String sdkPayType = method.sdkPayType;
                    PayChannel payChannel = findChannel(sdkPayType);
                    if (payChannel != null && payChannel.isSimplePay(option)) {
                        if (option == PaymentOption.WALLETS) {
                            if (payChannel.isOptionSupported(option, method.code)) {
                                payOrder.putExtPayType(new PaymentOptionInfo(option, method.code), sdkPayType);
                            }
                        } else {
                            payOrder.putExtPayType(new PaymentOptionInfo(option, method.code), sdkPayType);
                        }
                    }
                }
            }
        }
    }

    /**
     * The key uses the order's channel id rather than its pay type. loadCachedConfig therefore
     * finds this entry only when it is given the same mid, country and channel id.
     */
    public static void cacheConfig(PayOrder payOrder, HistoryResponse historyResponse) {
        if (payOrder != null && historyResponse != null) {
            final String mid = payOrder.getMid();
            final String region = payOrder.getCountry();
            final String mChannelId = payOrder.getChannelId();
            final String mSpHistoryPayType = historyKey(mid, region, mChannelId);
            final String mServerPayType = JsonUtils.toJson(historyResponse);
            PreferenceStore.getInstance(PaySdk.getApplication()).put(mSpHistoryPayType, mServerPayType);
        }
    }

    public final void notifyError(String msg) {
        dispatchError(msg);
    }

    /**
     * A config is accepted only with status 1, a non-empty config id, pay type and pMid group, and
     * a pay type that some adapter registers. On acceptance it is cached, and its settings and
     * values are copied into the order before onConfigLoaded, so the callback sees a filled-in
     * order. Any rejection is reported and then sent to onError with the same message.
     */
    public final void validateAndApply(HistoryResponse historyResponse, Activity activity) {
        if (historyResponse == null || historyResponse.getStatus() == null || historyResponse.getStatus() != 1 || TextUtils.isEmpty(historyResponse.getConfigId()) || TextUtils.isEmpty(historyResponse.getPayType()) || TextUtils.isEmpty(historyResponse.getPMidGroup())) {
            PayReportUtil.reportPayConfigFail(activity, payOrder, "pay config is invalid.");
            notifyError("pay config is invalid.");
        } else {
            if (isConfigured(payOrder.getCountry(), historyResponse.getPayType())) {
                cacheConfig(payOrder, historyResponse);
                applyOptionSettings(payOrder, historyResponse);
                applyOptionValues(payOrder, historyResponse);
                notifyConfigLoaded(historyResponse);
                return;
            }
            PayReportUtil.reportPayConfigFail(activity, payOrder, "pay config is invalid.");
            notifyError("pay config is invalid.");
        }
    }

    public void notifySuccess(String result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void dispatchError(String msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }

    public void notifyConfigLoaded(HistoryResponse result) {
        if (callback != null) {
            callback.onConfigLoaded(result);
        }
    }
}
