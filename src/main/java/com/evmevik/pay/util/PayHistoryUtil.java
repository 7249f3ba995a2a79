/*
 * Remembers the last payment choice (a UPI client app, a wallet or a net banking bank) in shared
 * preferences and decides, for a new order, whether that choice can be offered again.
 * loadHistoryPayment reads the saved keys and requires them to match the order's pay type and the
 * cached pay config. For UPI it then looks for the saved app among the UPI packages; for wallets
 * and net banking it asks the server for the live list through the two check methods. Results go
 * back through Listener. saveHistory writes the keys after a payment, while clearHistory and
 * clearHistoryIfMatches reset the saved option so that later loads report unavailable.
 */
package com.evmevik.pay.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.evmevik.PaySdk;
import com.evmevik.PayServiceNative;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.IPayType;
import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.logic.PayTypeLogic;
import com.evmevik.pay.model.NetBanking;
import com.evmevik.pay.model.PayNativeListData;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.evmevik.pay.model.Wallets;
import com.evmevik.pay.network.request.NetBankingListRequest;
import com.evmevik.pay.network.request.WalletsListRequest;
import com.evmevik.pay.network.response.NetBankingListResponse;
import com.evmevik.pay.network.response.PayConfigResponse;
import com.evmevik.pay.network.response.WalletsListResponse;
import com.evmevik.util.LogUtil;
import com.evmevik.util.SharedPreferencesUtil;

public class PayHistoryUtil {

    public static LogUtil.Tag getTag() {
        return TAG;
    }

    /**
     * Callback for the availability checks below; onAvailable carries the ready-made list entry to
     * show for the remembered choice.
     */
    public interface Listener {
        void onUnavailable();

        void onAvailable(PayNativeListData data);
    }

    public static final LogUtil.Tag TAG = new LogUtil.Tag("PayHistoryUtil");

    /**
     * Builds a view type 3 list entry from an installed app's label and icon, with the package
     * name as its code. An app that is not installed makes getPackageInfo throw
     * NameNotFoundException to the caller. An empty label or a null icon yields null.
     */
    public static PayNativeListData buildListDataFromPackage(Context context, String pkg) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        PackageInfo pi = pm.getPackageInfo(pkg, 256);
        if (pi != null) {
            String name = pi.applicationInfo.loadLabel(pm).toString();
            Drawable icon = pi.applicationInfo.loadIcon(pm);
            if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(name) && icon != null) {
                return new PayNativeListData.Builder(3, name).code(pkg).enable(1).icon(icon).build();
            }
        }
        return null;
    }

    /**
     * Fails fast with onUnavailable when the input is missing or the pay type has no business
     * code. Otherwise it fetches the live bank list asynchronously and answers from the response
     * callbacks, so the result never arrives before this method returns.
     */
    public static void checkNetBankingAvailability(final Context context, PayOrder order, final String payType, final PayNativeListData data, final Listener callback) {
        if (context == null || data == null || TextUtils.isEmpty(payType)) {
            if (callback != null) {
                callback.onUnavailable();
            }
            return;
        }
        IPayType pt = PayTypeLogic.findPayType(payType);
        String bizCode = null;
        if (pt != null) {
            bizCode = pt.getPayTypeCode();
        }

        if (TextUtils.isEmpty(bizCode)) {
            if (callback != null) {
                callback.onUnavailable();
            }
            return;
        }

        LogUtil.logInfo(TAG, "checkNetBanking code:" + data.code);

        final Context appContext = context.getApplicationContext();
        // The application context is used for the request so that the network call does not hold
        // on to the caller's context.
        NetBankingListRequest.createRequest(appContext, order, bizCode, PayServiceNative.getInstance().isDebugMode(), new ResponseListener<NetBankingListResponse>() {
            @Override
            public void onSuccess(NetBankingListResponse resp, Object tag, boolean isCache) {
                LogUtil.logInfo(getTag(), "checkNetBanking onResponseSuccess");
                // Both caches are refreshed from any non-empty response before the saved bank is
                // looked up, so they are updated even when the bank turns out to be gone.
                if (resp != null && resp.getAllList() != null && resp.getAllList().size() != 0) {
                    NetCacheManager.putNetBankings(payType, resp.getAllList());
                    NetCacheManager.putNetBankingsByType(payType, resp.getPopularList());

                    // Available only if the saved code appears in the list and is enabled. The
                    // first such match returns at once, so a non-empty list without a match falls
                    // through to clearing the history.
                    for (NetBanking nb : resp.getAllList()) {
                        if (nb.isEnable() && TextUtils.equals(data.code, nb.getCode())) {
                            if (callback != null) {
                                callback.onAvailable(data);
                            }
                            return;
                        }
                    }

                    // the saved bank is no longer offered
                    PayHistoryUtil.clearHistory(context);
                }

                // Reached for a null or empty response and after a failed match; an empty list
                // reports unavailable but keeps the saved history.
                if (callback != null) {
                    callback.onUnavailable();
                }
            }

            @Override
            public void onError(Exception e, Object tag) {
                // A network failure reports unavailable but leaves the history in place, so it can
                // be tried again on the next load.
                LogUtil.logInfo(getTag(), "checkNetBanking onResponseFailure");
                if (callback != null) {
                    callback.onUnavailable();
                }
            }
        }).execute();
    }

    /**
     * Works like the net banking check, but also requires PayTypeLogic to support the wallet code
     * for this pay type. The wallet with code "1009" is handed off to PaymentOptionUtil instead of
     * the list request.
     */
    public static void checkWalletsAvailability(final Context context, final PayOrder order, final String payType, boolean isSupportedPayType, final PayNativeListData data, Listener listener) {
        if (context == null || data == null) {
            if (listener != null) {
                listener.onUnavailable();
            }
            return;
        }

        LogUtil.logInfo(TAG, "checkWallets code:" + data.code);

        // On this path only the unavailable callback is overridden, so this method itself never
        // calls onAvailable; an unavailable result also clears the saved history.
        if ("1009".equals(data.code) && isSupportedPayType) {
            PaymentOptionUtil.startPaymentOption(context.getApplicationContext(), payType, PaymentOption.WALLETS, "1009", new PaymentOptionUtil.OptionStatusListener() {
                @Override
                public void onUnavailable() {
                    if (listener != null) {
                        listener.onUnavailable();
                    }
                    PayHistoryUtil.clearHistory(context);
                }
            });
            return;
        }

        final Context appContext = context.getApplicationContext();
        WalletsListRequest.createRequest(appContext, order, PayServiceNative.getInstance().isDebugMode(), new ResponseListener<WalletsListResponse>() {
            @Override
            public void onSuccess(WalletsListResponse response, Object tag, boolean isCache) {
                LogUtil.logInfo(getTag(), "checkWallets onResponseSuccess");
                if (response != null && response.getAllList() != null && response.getAllList().size() != 0) {
                    // Wallets are cached without a pay type key, unlike net banking.
                    NetCacheManager.putWallets(response.getAllList());

                    for (Wallets nw : response.getAllList()) {
                        // A wallet that is enabled and has the saved code still counts as
                        // unavailable if the pay type does not support it.
                        if (nw.isEnable() && TextUtils.equals(data.code, nw.getCode())
                                && PayTypeLogic.isOptionSupported(payType, PaymentOption.WALLETS, nw.getCode())) {
                            if (listener != null) {
                                listener.onAvailable(data);
                            }
                            return;
                        }
                    }

                    // the saved wallet is no longer offered
                    PayHistoryUtil.clearHistory(context);
                }
                if (listener != null) {
                    listener.onUnavailable();
                }
            }

            @Override
            public void onError(Exception e, Object tag) {
                LogUtil.logInfo(getTag(), "checkWallets onResponseFailure");
                if (listener != null) {
                    listener.onUnavailable();
                }
            }
        }).execute();
    }

    /**
     * Resets only the saved option to NULL and leaves the name, code, icon and client keys in
     * place. loadHistoryPayment reads those keys only when the option is wallets, net banking or
     * UPI, so a NULL option is enough to stop the choice from being reused.
     */
    public static void clearHistory(Context context) {
        if (context == null) {
            return;
        }
        LogUtil.logInfo(TAG, "clearHistory");
        SharedPreferencesUtil.putValue(context, "historyPaymentOption", PaymentOption.NULL);
    }

    /**
     * True if any config entry has the given view type and enable equal to 1; a null config or
     * list gives false.
     */
    public static boolean hasEnabledViewType(PayConfigResponse configResponse, int viewType) {
        if (configResponse == null || configResponse.getConfigList() == null) {
            return false;
        }

        for (PayNativeListData data : configResponse.getConfigList()) {
            if (data.viewType == viewType && data.enable == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Entries without a code are skipped, so a null or empty code argument never matches and the
     * method returns false.
     */
    public static boolean hasEnabledCode(PayConfigResponse configResponse, String code) {
        if (configResponse == null || configResponse.getConfigList() == null) {
            return false;
        }
        for (PayNativeListData data : configResponse.getConfigList()) {
            if (TextUtils.isEmpty(data.code)) {
                continue;
            }
            if (data.code.equals(code) && data.enable == 1) {
                return true;
            }
        }
        return false;
    }

    public static void loadHistory(PayOrder order, boolean isSupportedPayType, Listener listener) {
        loadHistoryPayment(order, isSupportedPayType, listener);
    }

    /**
     * Delivers exactly one listener call on every path except the wallet "1009" hand-off inside
     * checkWalletsAvailability. Any mismatch in the saved data falls through to onUnavailable at
     * the end.
     */
    public static void loadHistoryPayment(PayOrder order, boolean isSupportedPayType, Listener listener) {
        if (order == null) {
            if (listener != null) {
                listener.onUnavailable();
            }
            return;
        }
        Application context = PaySdk.getApplication();

        // With nothing saved, the default name resolves to PaymentOption.NULL, which matches none
        // of the branches below.
        PaymentOption historyPaymentOption = PaymentOption.get(SharedPreferencesUtil.getString2(context, "historyPaymentOption", PaymentOption.NULL.getName()));
        String historyPayType = SharedPreferencesUtil.getString2(context, "historyPayType", null);
        PayConfigResponse configResponse = null;
        // A failure here is only printed; configResponse stays null, and both hasEnabled helpers
        // then return false, so wallets, net banking and UPI all report unavailable.
        try {
            configResponse = PayTypeLogic.getCachedConfig(order.getMid(), order.getCountry(), order.getChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (PaymentOption.isWallets(historyPaymentOption) || PaymentOption.isNetBanking(historyPaymentOption)) {
            String historyName = SharedPreferencesUtil.getString2(context, "historyName", null);
            String historyCode = SharedPreferencesUtil.getString2(context, "historyCode", null);
            String historyIcon = SharedPreferencesUtil.getString2(context, "historyIcon", null);
            String payType = order.getPayType(historyPaymentOption, historyCode);
            // The saved choice is reused only if the order resolves the same pay type it was saved
            // under. For example, a wallet saved under pay type A is not offered for an order
            // whose pay type is B.
            if (!TextUtils.isEmpty(historyName) && !TextUtils.isEmpty(historyIcon) && !TextUtils.isEmpty(payType) && TextUtils.equals(historyPayType, payType)) {
                // Net banking entries use view type 7 and wallet entries use 5; the data is built
                // from the saved strings, including the icon.
                int viewType = historyPaymentOption == PaymentOption.NET_BANKING ? 7 : 5;
                PayNativeListData data = new PayNativeListData.Builder(viewType, historyName).code(historyCode).enable(1).icon(historyIcon).build();
                if (PaymentOption.isWallets(historyPaymentOption)) {
                    // Wallets need their exact saved code to be enabled in the config, while net
                    // banking only needs some enabled entry of view type 8.
                    if (hasEnabledCode(configResponse, historyCode)) {
                        checkWalletsAvailability(context, order, historyPayType, isSupportedPayType, data, listener);
                    } else if (listener != null) {
                        listener.onUnavailable();
                    }
                    return;
                } else if (PaymentOption.isNetBanking(historyPaymentOption)) {
                    if (hasEnabledViewType(configResponse, 8)) {
                        checkNetBankingAvailability(context, order, historyPayType, data, listener);
                    } else if (listener != null) {
                        listener.onUnavailable();
                    }
                    return;
                }
            }
        } else if (historyPaymentOption == PaymentOption.UPI) {

            // UPI needs an enabled entry of view type 4 in the config before the saved client is
            // considered.
            if (!hasEnabledViewType(configResponse, 4)) {
                if (listener != null) {
                    listener.onUnavailable();
                }
                return;
            }

            String historyClient = SharedPreferencesUtil.getString2(context, "historyClient", null);
            String payType = order.getPayType(PaymentOption.UPI, null);

            if (TextUtils.isEmpty(historyClient) || TextUtils.isEmpty(payType) || !TextUtils.equals(payType, historyPayType)) {
                if (listener != null) {
                    listener.onUnavailable();
                }
                return;
            }

            try {
                // The saved client must still be among the UPI packages for this pay type. If it
                // is no longer installed, the exception is caught and the method falls through to
                // unavailable.
                for (String pkg : UpiUtil.getUpiArgs(context, historyPayType)) {
                    if (TextUtils.equals(pkg, historyClient)) {
                        PayNativeListData data = buildListDataFromPackage(context, pkg);
                        if (data != null) {
                            if (listener != null) {
                                listener.onAvailable(data);
                            }
                            return;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onUnavailable();
        }
    }

    /**
     * Only UPI tasks and wallet or net banking options are saved; any other option leaves the
     * earlier history untouched. For wallets and net banking the task must be a PayTask.Option.
     * The option and pay type are written in every saved case because loadHistoryPayment checks
     * both before reusing anything.
     */
    public static void saveHistory(Context context, String payType, PaymentOption option, PayTask task) {
        if (context == null || TextUtils.isEmpty(payType)) {
            return;
        }

        if (task instanceof PayTask.Upi) {
            SharedPreferencesUtil.putValue(context, "historyClient", ((PayTask.Upi) task).code);
            SharedPreferencesUtil.putValue(context, "historyPaymentOption", option.getName());
            SharedPreferencesUtil.putValue(context, "historyPayType", payType);
        } else if (PaymentOption.isWallets(option) || PaymentOption.isNetBanking(option)) {
            PayTask.Option to = (PayTask.Option) task;
            SharedPreferencesUtil.putValue(context, "historyName", to.name);
            SharedPreferencesUtil.putValue(context, "historyCode", to.code);
            SharedPreferencesUtil.putValue(context, "historyIcon", to.icon);
            SharedPreferencesUtil.putValue(context, "historyPaymentOption", option.getName());
            SharedPreferencesUtil.putValue(context, "historyPayType", payType);
        }
    }

    /**
     * Clears the history only when the saved option equals the given one and its saved code
     * (wallets, net banking) or client (UPI) equals task.code. This relies on saveHistory having
     * written that key together with the option.
     */
    public static void clearHistoryIfMatches(PaymentOption option, PayTask task) {
        Application context = PaySdk.getApplication();

        // Options are compared by name because the option is stored in preferences as its name
        // string.
        if (!SharedPreferencesUtil.getString2(context, "historyPaymentOption", PaymentOption.NULL.getName()).equals(option.getName())) {
            return;
        }

        if (PaymentOption.isWallets(option) || PaymentOption.isNetBanking(option)) {
            String historyCode = SharedPreferencesUtil.getString2(context, "historyCode", null);
            if (historyCode.equals(task.code)) {
                LogUtil.logDebug(TAG, "clear " + historyCode);
                PayHistoryUtil.clearHistory(context);
            }
        } else if (option == PaymentOption.UPI) {
            String historyClient = SharedPreferencesUtil.getString2(context, "historyClient", null);
            if (historyClient.equals(task.code)) {
                LogUtil.logDebug(TAG, "clear " + historyClient);
                PayHistoryUtil.clearHistory(context);
            }
        }
    }
}
