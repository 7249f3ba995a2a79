/*
 * Remembers the user's last payment choice in preferences and, for a later order, checks whether
 * that choice can be offered again. saveHistory writes the history keys. restorePaymentState reads
 * them back, checks the cached config with hasWalletRecord or hasPaymentRecord, and then either
 * matches an installed UPI app or hands off to checkWallets or checkNetBanking. Those two fetch
 * the current list from the server and answer through HistoryCallback. clearHistory resets the
 * saved option when the remote list no longer contains the saved code or a direct launch fails.
 * clearHistoryIfMatches lets callers drop one specific remembered choice.
 */
package com.base.paysdk.pay.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.base.paysdk.pay.model.OptionEntry;
import com.base.paysdk.pay.model.OptionItem;
import com.base.paysdk.pay.model.PayOrder;
import com.base.paysdk.pay.model.PaymentMethod;
import com.evmevik.pay.model.PaymentOption;

import channel.PayChannel;
import pay.facade.PayManager;
import pay.facade.PaySdk;
import net.jalvovia.ResponseCallback;
import app.maintainer.Logger;
import app.maintainer.PreferenceUtil;
import app.payment.PayOptionLogic;
import pay.request.NetBankingListRequest;
import pay.request.WalletsListRequest;
import pay.response.HistoryResponse;
import pay.response.NetBankingListResponse;
import pay.response.WalletResponse;
import pay.PayTask;

public class PayHistoryUtil {

    /**
     * Receives the result of a restore. onSelected gets the PaymentMethod to preselect, and
     * onNoResult signals that nothing can be restored.
     */
    public interface HistoryCallback {

        void onSelected(PaymentMethod paymentMethod);

        void onNoResult();
    }

    /**
     * Shared log tag. getLogger returns the same tag for use inside the anonymous response
     * callbacks.
     */
    public static final Logger.LogTag LOG = new Logger.LogTag("PayHistoryUtil");

    public static Logger.LogTag getLogger() {
        return LOG;
    }

    /**
     * Builds an entry for an installed app from its label and icon. The package name becomes the
     * code. Throws NameNotFoundException when the package is not installed, and returns null if
     * the label or icon is empty. The packageName emptiness check runs only after the lookup has
     * succeeded.
     */
    public static PaymentMethod buildInstalledAppInfo(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS);
        if (packageInfo == null) {
            return null;
        }
        String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        Drawable appIcon = packageInfo.applicationInfo.loadIcon(packageManager);
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(appName) || appIcon == null) {
            return null;
        }
        // Installed-app entries are type 3 and always enabled.
        return new PaymentMethod.PaymentMethodBuilder(3, appName)
                .code(packageName)
                .enable(1)
                .iconDrawable(appIcon)
                .build();
    }

    /**
     * Confirms a remembered net-banking bank against the server's current bank list and answers
     * through the callback. If any input is missing, or the channel for payType has no public key
     * to send as merchantSign, onNoResult is called before any request is made.
     */
    public static void checkNetBanking(final Context context,
                                       PayOrder payOrder,
                                       final String payType,
                                       final PaymentMethod paymentMethod,
                                       final HistoryCallback callback) {
        if (context == null || paymentMethod == null || TextUtils.isEmpty(payType)) {
            if (callback != null) {
                callback.onNoResult();
            }
            return;
        }
        PayChannel payChannel = PayOptionLogic.findChannel(payType);
        String merchantSign = payChannel != null ? payChannel.getPublicKey() : null;
        if (TextUtils.isEmpty(merchantSign)) {
            if (callback != null) {
                callback.onNoResult();
            }
            return;
        }
        Logger.info(LOG, "checkNetBanking code:" + paymentMethod.code);
        NetBankingListRequest
                .create(context.getApplicationContext(), payOrder, merchantSign, PayManager.getInstance().isDebug(), new ResponseCallback<NetBankingListResponse>() {
                    @Override
                    public void onSuccess(NetBankingListResponse response, Object tag, boolean cached) {
                        Logger.info(getLogger(), "checkNetBanking onResponseSuccess");
                        // A non-empty list is cached under payType (all banks and popular banks)
                        // even when the remembered bank is then not found. A null or empty list
                        // skips caching and clearing and goes straight to onNoResult.
                        if (response != null && response.getAllBanks() != null && response.getAllBanks().size() != 0) {
                            PayCache.putChannelList(payType, response.getAllBanks());
                            PayCache.putDetailList(payType, response.getPopularBanks());
                            // The first enabled bank whose code equals the remembered code selects
                            // the method. If none matches, the loop ends and the history is
                            // cleared so later restores do not retry a bank that is gone.
                            for (OptionItem item : response.getAllBanks()) {
                                if (!item.isEnable()) {
                                    continue;
                                }
                                if (!TextUtils.equals(paymentMethod.code, item.getCode())) {
                                    continue;
                                }
                                if (callback != null) {
                                    callback.onSelected(paymentMethod);
                                }
                                return;
                            }
                            clearHistory(context);
                        }
                        if (callback != null) {
                            callback.onNoResult();
                        }
                    }

                    @Override
                    public void onFailure(Exception e, Object tag) {
                        // A network failure does not clear the history, so the same choice can be
                        // tried again next time.
                        Logger.info(getLogger(), "checkNetBanking onResponseFailure");
                        if (callback != null) {
                            callback.onNoResult();
                        }
                    }
                }).execute();
    }

    /**
     * Confirms a remembered wallet against the server wallet list. isGod only affects the "1009"
     * shortcut below.
     */
    public static void checkWallets(final Context context,
                                    final PayOrder payOrder,
                                    final String payType,
                                    boolean isGod,
                                    final PaymentMethod paymentMethod,
                                    final HistoryCallback callback) {
        if (context == null || paymentMethod == null) {
            if (callback != null) {
                callback.onNoResult();
            }
            return;
        }
        Logger.info(LOG, "checkWallets code:" + paymentMethod.code);
        // wallet "1009" is handed to the pay channel instead of being looked up in the wallet list
        if ("1009".equals(paymentMethod.code) && isGod) {
            // This path makes no request. The channel is asked to pay directly, and only a failed
            // launch reaches the callback (onNoResult) and clears the history. A successful launch
            // does not call the HistoryCallback here.
            PaymentLauncher.launchPayment(context.getApplicationContext(), payType, PaymentOption.WALLETS, "1009", new PaymentLauncher.LaunchCallback() {
                @Override
                public void onLaunchFailed() {
                    if (callback != null) {
                        callback.onNoResult();
                    }
                    clearHistory(context);
                }
            });
            return;
        }
        WalletsListRequest.create(context.getApplicationContext(), payOrder, PayManager.getInstance().isDebug(), new ResponseCallback<WalletResponse>() {
            @Override
            public void onSuccess(WalletResponse response, Object tag, boolean cached) {
                Logger.info(getLogger(), "checkWallets onResponseSuccess");
                // A matching wallet must be enabled, have the remembered code and be supported for
                // payType by PayOptionLogic. If none qualifies, the history is cleared before
                // onNoResult. As with net banking, an empty response neither clears nor caches.
                if (response != null && response.getWallets() != null && response.getWallets().size() != 0) {
                    // 将钱包列表保存至缓存
                    PayCache.setPayOrders(response.getWallets());
                    for (OptionEntry option : response.getWallets()) {
                        if (!option.isEnable()) {
                            continue;
                        }
                        if (!TextUtils.equals(paymentMethod.code, option.getCode())) {
                            continue;
                        }
                        if (!PayOptionLogic.supportsOption(payType, PaymentOption.WALLETS, option.getCode())) {
                            continue;
                        }
                        if (callback != null) {
                            callback.onSelected(paymentMethod);
                        }
                        return;
                    }
                    clearHistory(context);
                }
                if (callback != null) {
                    callback.onNoResult();
                }
            }

            @Override
            public void onFailure(Exception e, Object tag) {
                Logger.info(getLogger(), "checkWallets onResponseFailure");
                if (callback != null) {
                    callback.onNoResult();
                }
            }
        }).execute();
    }

    /**
     * Only the option key is reset to NULL. Name, code, icon, client and pay type stay stored
     * until the next saveHistory overwrites them.
     */
    public static void clearHistory(Context context) {
        if (context == null) {
            return;
        }
        Logger.info(LOG, "clearHistory");
        PreferenceUtil.put(context, "historyPaymentOption", PaymentOption.NULL);
    }

    /**
     * True if any enabled method in the cached config has the given numeric type. A null response
     * or method list gives false, which makes the restore end in onNoResult.
     */
    public static boolean hasPaymentRecord(HistoryResponse historyResponse, int paymentType) {
        if (historyResponse == null || historyResponse.getMethods() == null) {
            return false;
        }
        for (PaymentMethod paymentMethod : historyResponse.getMethods()) {
            if (paymentMethod.type != paymentType) {
                continue;
            }
            if (paymentMethod.enable != 1) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Matches by code instead of type. Entries with an empty code are skipped, and a null
     * walletCode never matches because equals(null) is false.
     */
    public static boolean hasWalletRecord(HistoryResponse historyResponse, String walletCode) {
        if (historyResponse == null || historyResponse.getMethods() == null) {
            return false;
        }
        for (PaymentMethod paymentMethod : historyResponse.getMethods()) {
            if (TextUtils.isEmpty(paymentMethod.code)) {
                continue;
            }
            if (!paymentMethod.code.equals(walletCode)) {
                continue;
            }
            if (paymentMethod.enable != 1) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Plain delegate to restorePaymentState.
     */
    public static void restorePayment(PayOrder payOrder, boolean isGod, PayHistoryUtil.HistoryCallback callback) {
        restorePaymentState(payOrder, isGod, callback);
    }

    /**
     * Reads preferences through PaySdk's Application, not a caller context. Every branch that does
     * not hand off to checkWallets or checkNetBanking ends in a single onSelected or onNoResult
     * call.
     */
    public static void restorePaymentState(PayOrder payOrder, boolean isGod, final PayHistoryUtil.HistoryCallback callback) {
        if (payOrder == null) {
            if (callback != null) {
                callback.onNoResult();
            }
            return;
        }
        Application app = PaySdk.getApplication();
        PaymentOption option = PaymentOption.get(PreferenceUtil.getString(app, "historyPaymentOption", PaymentOption.NULL.getName()));
        String payType = PreferenceUtil.getString(app, "historyPayType", null);
        HistoryResponse historyResponse = null;
        try {
            // If loading the cached config throws, historyResponse stays null, so every record
            // check below fails and the caller gets onNoResult.
            historyResponse = PayOptionLogic.loadCachedConfig(payOrder.getMid(), payOrder.getCountry(), payOrder.getChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (PaymentOption.isWallets(option) || PaymentOption.isNetBanking(option)) {
            String name = PreferenceUtil.getString(app, "historyName", null);
            String code = PreferenceUtil.getString(app, "historyCode", null);
            String icon = PreferenceUtil.getString(app, "historyIcon", null);
            // The saved pay type must equal the label the order gives for this option and code.
            // Otherwise the choice was saved under a different channel and is not restored.
            String payTypeAsc = payOrder.getOptionLabel(option, code);
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(icon) || TextUtils.isEmpty(payTypeAsc) || !TextUtils.equals(payType, payTypeAsc)) {
                if (callback != null) {
                    callback.onNoResult();
                }
                return;
            }
            // Net banking is rebuilt as type 7 and wallets as type 5, using the saved name, code
            // and icon.
            final PaymentMethod paymentMethod = new PaymentMethod.PaymentMethodBuilder(option == PaymentOption.NET_BANKING ? 7 : 5, name).code(code).enable(1).icon(icon).build();
            if (PaymentOption.isWallets(option)) {
                if (!hasWalletRecord(historyResponse, code)) {
                    if (callback != null) {
                        callback.onNoResult();
                    }
                    return;
                }
                checkWallets(app, payOrder, payType, isGod, paymentMethod, callback);
                return;
            }
            if (PaymentOption.isNetBanking(option)) {
                // For net banking, the cached config only needs some enabled type-8 method. The
                // specific bank is checked later by checkNetBanking.
                if (!hasPaymentRecord(historyResponse, 8)) {
                    if (callback != null) {
                        callback.onNoResult();
                    }
                    return;
                }
                checkNetBanking(app, payOrder, payType, paymentMethod, callback);
                return;
            }
            if (callback != null) {
                callback.onNoResult();
            }
        } else if (PaymentOption.UPI == option) {
            // UPI needs an enabled type-4 method in the cached config before the installed apps
            // are checked.
            if (!hasPaymentRecord(historyResponse, 4)) {
                if (callback != null) {
                    callback.onNoResult();
                }
                return;
            }
            String clientPackage = PreferenceUtil.getString(app, "historyClient", null);
            String payTypeAsc = payOrder.getOptionLabel(option, null);
            if (!TextUtils.isEmpty(clientPackage) && !TextUtils.isEmpty(payTypeAsc) && TextUtils.equals(payTypeAsc, payType)) {
                try {
                    // Walks the packages the channel reports for payType and selects the first one
                    // equal to the saved client that builds a PaymentMethod. A
                    // NameNotFoundException ends the loop and falls through to onNoResult.
                    for (String upiPackage : PaymentAppUtil.getInstalledPackages(app, payType)) {
                        if (!TextUtils.equals(upiPackage, clientPackage)) {
                            continue;
                        }
                        PaymentMethod paymentMethod = buildInstalledAppInfo(app, upiPackage);
                        if (paymentMethod == null) {
                            continue;
                        }
                        if (callback != null) {
                            callback.onSelected(paymentMethod);
                        }
                        return;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (callback != null) {
                callback.onNoResult();
            }
        } else {
            if (callback != null) {
                callback.onNoResult();
            }
        }
    }

    /**
     * UPI is detected by the task's class and stores only the client token. For wallet and
     * net-banking options, the task must be a PayTask.OptionPayTask, whose optionId, paymentToken
     * and extra are stored as name, code and icon. Any other combination writes nothing.
     */
    public static void saveHistory(Context context, String payType, PaymentOption option, PayTask payTask) {
        if (context == null || TextUtils.isEmpty(payType)) {
            return;
        }
        if (payTask instanceof PayTask.UpiPayTask) {
            PreferenceUtil.put(context, "historyClient", ((PayTask.UpiPayTask) payTask).paymentToken);
            PreferenceUtil.put(context, "historyPaymentOption", option.getName());
            PreferenceUtil.put(context, "historyPayType", payType);
        } else if (PaymentOption.isWallets(option) || PaymentOption.isNetBanking(option)) {
            PayTask.OptionPayTask optPayTask = (PayTask.OptionPayTask) payTask;
            PreferenceUtil.put(context, "historyName", optPayTask.optionId);
            PreferenceUtil.put(context, "historyCode", optPayTask.paymentToken);
            PreferenceUtil.put(context, "historyIcon", optPayTask.extra);
            PreferenceUtil.put(context, "historyPaymentOption", option.getName());
            PreferenceUtil.put(context, "historyPayType", payType);
        }
    }

    /**
     * Clears the history only when the saved option equals the given option and the saved code
     * (wallets or net banking) or client (UPI) equals the task's paymentToken. Other options leave
     * it untouched.
     */
    public static void clearHistoryIfMatches(PaymentOption option, PayTask payTask) {
        Application app = PaySdk.getApplication();
        String historyOption = PreferenceUtil.getString(app, "historyPaymentOption", PaymentOption.NULL.getName());
        if (!historyOption.equals(option.getName())) {
            return;
        }
        if (PaymentOption.isWallets(option) || PaymentOption.isNetBanking(option)) {
            String historyCode = PreferenceUtil.getString(app, "historyCode", null);
            if (historyCode.equals(payTask.paymentToken)) {
                Logger.debug(LOG, "clear " + historyCode);
                clearHistory(app);
            }
        } else if (PaymentOption.UPI == option) {
            String historyClient = PreferenceUtil.getString(app, "historyClient", null);
            if (historyClient.equals(payTask.paymentToken)) {
                Logger.debug(LOG, "clear " + historyClient);
                clearHistory(app);
            }
        }
    }
}
