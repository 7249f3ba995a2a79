/*
 * Builds and handles the native payment-method list for one order. init fetches the PayOrder from
 * PayServiceNative and shows its amount. loadConfig takes a cached config or requests one from the
 * server, and both paths end in rebuildList. rebuildList sorts and filters the entries through
 * classifyItem into items, shows enabled copies, then starts the googlePay check and the history
 * insert. The googlePay and history fields are set during classification and read afterwards, and
 * onItemClick routes a tapped entry by viewType to a sub-activity or a pay task.
 */
package com.evmevik.pay.mvp.main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.evmevik.PaySdk;
import com.evmevik.PayServiceNative;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.impl.PayTaskCallback;
import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.logic.PayTypeLogic;
import com.evmevik.pay.model.PayNativeListData;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.evmevik.pay.mvp.card.option.CardOptionActivity;
import com.evmevik.pay.mvp.netbanking.NetBankingActivity;
import com.evmevik.pay.mvp.upi.UpiClientActivity;
import com.evmevik.pay.mvp.wallets.WalletsActivity;
import com.evmevik.pay.network.request.PayConfigRequest;
import com.evmevik.pay.network.response.PayConfigResponse;
import com.evmevik.pay.util.GsonUtils;
import com.evmevik.pay.util.PayHistoryUtil;
import com.evmevik.pay.util.PayReportUtil;
import com.evmevik.pay.util.PaymentOptionUtil;
import com.evmevik.pay.util.UpiUtil;
import com.evmevik.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayNativeMainPresenter implements PayNativeMainContract.IPresenter {

    public static final LogUtil.Tag TAG = new LogUtil.Tag("PayNativeMain");
    public ComponentActivity activity;
    public PayNativeMainContract.IView view;
    /**
     * Entries that passed classification, in configList's sorted order; they are cleared and
     * refilled on each classifyItems call that has a non-empty configList.
     */
    public final List<PayNativeListData> items = new ArrayList<>();
    /**
     * Raw config entries from the cache or the server; this stays null until a config with more
     * than two entries arrives.
     */
    public List<PayNativeListData> configList;
    /**
     * Kept apart from activity because onDestroy clears activity, while addGooglePayItem reads
     * only this context.
     */
    public final Context appContext;

    //wallet
    public int googlePayPriority = -1;
    /**
     * This flag and googlePayPriority above are set only by a viewType 5 entry with code "1009";
     * while the priority is still -1, addGooglePayItem does nothing.
     */
    public boolean googlePayEnabled = false;

    //history
    public int upiPriority = -1;
    /**
     * upiPriority and historyEnabled come from the viewType 0 entry, and upiPriority is later used
     * as the index at which the history item is inserted into the shown list.
     */
    public boolean historyEnabled = false;

    /**
     * Set by init; onItemClick and most add and load helpers skip their work while it is null.
     */
    public PayOrder payOrder;

    public PayNativeMainPresenter(ComponentActivity activity, PayNativeMainContract.IView view) {
        this.activity = activity;
        this.view = view;
        this.appContext = activity.getApplicationContext();
    }

    @Override
    public void onItemClick(PayNativeListData item) {
        if (item == null) {
            return;
        }
        LogUtil.logDebug(TAG, "onItemClick :" + item.viewType);

        // Clicks after onDestroy, or before init has found the order, are ignored.
        if (activity == null || payOrder == null) {
            LogUtil.logDebug(TAG, "onItemClick error:" + activity + ", " + payOrder);
            return;
        }

        String orderId = payOrder.getmOrderId();

        // Types 4, 6, 8 and 9 open a sub-activity for result, each with its own request code.
        // Types 3, 5, 7 and 10 start a pay task directly. Any other type, such as 1, does nothing
        // on click.
        switch (item.viewType) {
            case 4:
                if (!TextUtils.isEmpty(orderId)) {
                    UpiClientActivity.startForResult(activity, orderId, 10004);
                }
                PayReportUtil.reportPayNativePayTypeClick(activity, orderId, PayReportUtil.PayNativePayType.UPI);

                break;

            case 3:
                if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(item.code)) {
                    // Pays directly through the UPI app whose package name is item.code. This
                    // callback is the only click callback that reports data loaded on finish; the
                    // others only show progress on start.
                    new PayTask.Upi.Builder()
                            .setCode(item.code)
                            .setLevel(PayReportUtil.PayNativeOrder.Level.LOW)
                            .build()
                            .execute(orderId, new PayTaskCallback() {
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    if (view != null) {
                                        view.onDataLoaded();
                                    }
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (view != null) {
                                        view.showProgress();
                                    }
                                }
                            }, activity);
                }

                break;

            case 6:
                WalletsActivity.startForResult(activity, orderId, 10002);
                PayReportUtil.reportPayNativePayTypeClick(activity, orderId, PayReportUtil.PayNativePayType.WALLETS);

                break;

            case 5:
            case 7:
                if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(item.code)) {

                    // viewType 5 runs as a wallet option and 7 as a net-banking option, each using
                    // the entry's name, code and icon.
                    new PayTask.Option.Builder()
                            .setName(item.data)
                            .setCode(item.code)
                            .setIconUri(item.iconUri)
                            .setLevel(PayReportUtil.PayNativeOrder.Level.LOW)
                            .setPaymentOption(item.viewType == 5 ? PaymentOption.WALLETS : PaymentOption.NET_BANKING)
                            .build()
                            .execute(orderId, new PayTaskCallback() {

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (view != null) {
                                        view.showProgress();
                                    }
                                }
                            }, activity);
                }

                break;

            case 9:
                CardOptionActivity.startForResult(activity, orderId, 10003);
                PayReportUtil.reportPayNativePayTypeClick(activity, orderId, PayReportUtil.PayNativePayType.CARD);

                break;

            case 8:
                NetBankingActivity.startForResult(activity, orderId, 10001);
                PayReportUtil.reportPayNativePayTypeClick(activity, orderId, PayReportUtil.PayNativePayType.NET_BANKING);

                break;
            case 10:
                LogUtil.logDebug(TAG, "click other payment");
                if (!TextUtils.isEmpty(orderId)) {
                    new PayTask.SimplePay.Builder().build().execute(orderId, new PayTaskCallback() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            if (view != null) {
                                view.showProgress();
                            }
                        }
                    }, activity);
                }
                break;
        }
    }

    @Override
    public void init(String orderId) {
        // An empty id leaves payOrder unchanged and shows no amount.
        if (!TextUtils.isEmpty(orderId)) {
            payOrder = PayServiceNative.getInstance().getPayOrder(orderId);
            if (payOrder != null && view != null) {
                view.showAmount(payOrder.getPayAmount());
            }
        }
    }

    @Override
    public void loadConfig() {
        if (view != null) {
            view.showProgress();
        }

        PayConfigResponse config = null;
        try {
            // Any failure here, including a null payOrder, is caught and leaves config null, so
            // the code falls through to the server request.
            config = PayTypeLogic.getCachedConfig(payOrder.getMid(), payOrder.getCountry(), payOrder.getChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cache is used only with more than two entries: a cached list of 3 is shown directly,
        // while a list of 2 triggers a fresh server request.
        if (config != null && config.getConfigList() != null && config.getConfigList().size() > 2) {
            PayReportUtil.reportPayOrderHomeConfig(activity, payOrder, "load cache: " + GsonUtils.toJson(config));
            configList = config.getConfigList();
            rebuildList();
        } else {
            PayConfigRequest.Companion.create(activity, payOrder, PayServiceNative.getInstance().isDebugMode(), new ResponseListener<PayConfigResponse>() {
                @Override
                public void onError(Exception e, Object tag) {
                    // The list is rebuilt even on failure, so progress is still hidden and
                    // configList keeps whatever it already held.
                    rebuildList();
                }

                @Override
                public void onSuccess(PayConfigResponse response, Object tag, boolean isCache) {
                    // Same more-than-two rule as for the cache; a smaller response is neither
                    // cached nor applied, but the list is still rebuilt.
                    if (response != null && response.getConfigList() != null && response.getConfigList().size() > 2) {
                        PayTypeLogic.cacheConfig(payOrder, response);
                        PayReportUtil.reportPayOrderHomeConfig(activity, payOrder, "get config from server: " + GsonUtils.toJson(response));
                        configList = response.getConfigList();
                    }
                    rebuildList();
                }
            }).send();
        }
    }

    @Override
    public void onDestroy() {
        // Late network, pay-task and history callbacks check view for null and skip the screen
        // once it is cleared, and later clicks are ignored.
        activity = null;
        view = null;
    }

    public final void rebuildList() {
        classifyItems();
        if (view != null) {
            // The view is handed copies made by PayNativeListData.copy rather than the entries
            // held in items.
            final List<PayNativeListData> toShowList = new ArrayList<>();
            for (PayNativeListData item :
                    items) {
                if (item.isEnable()) {
                    toShowList.add(PayNativeListData.copy(item));
                }
            }
            view.showList(toShowList);
            // Both calls run after showList, so a history entry is inserted into the list just
            // shown, at index upiPriority.
            addGooglePayItem();
            //update history item
            if (historyEnabled) {
                loadHistory();
            }
        }
        if (view != null) {
            view.hideProgress();
            view.onDataLoaded();
        }
    }

    public final void classifyItems() {
        // With no config, items is left untouched, so a first load with no usable config shows an
        // empty list.
        if (configList == null || configList.size() == 0) {
            return;
        }
        items.clear();
        // Sorts configList in place by PayNativeListData's natural order, which fixes the order of
        // items and so of the shown list.
        Collections.sort(configList);
        for (PayNativeListData item : configList) {
            // Disabled entries are skipped here, so classifyItem sees only enabled ones, and the
            // googlePay and history flags it sets are true whenever they are set.
            if (!item.isEnable()) {
                continue;
            }
            classifyItem(item);
        }
    }

    /**
     * Each viewType has its own admission rule. Type 3 must be an offered and installed UPI app.
     * Type 5 is split by code into the googlePay fields, a supported wallet, or a wallet whose app
     * is not installed. Type 7 needs the order's net-banking type and type 10 needs SimplePay
     * support. Types 1, 4, 6, 8 and 9 are always added, and any other type is dropped.
     */
    public final void classifyItem(PayNativeListData item) {
        // view type 0 holds the history entry's position and switch
        if (item.viewType == 0) {
            upiPriority = item.priority;
            historyEnabled = item.isEnable();
        } else if (item.viewType == 3) {
            addUpiItem(item);
        } else if (item.viewType == 5 && "1009".equals(item.code)) {
            googlePayPriority = item.priority;
            googlePayEnabled = item.isEnable();
        } else if (item.viewType == 5 && "1006".equals(item.code)) {
            addWalletItem(item);
        } else if (item.viewType == 5) {
            addInstalledWalletItem(item);
        } else if (item.viewType == 7) {
            if (payOrder != null && PayTypeLogic.hasExtPayType(payOrder, PaymentOption.NET_BANKING, item.code)) {
                items.add(item);
            }
        } else if (item.viewType == 1
                || item.viewType == 9
                || item.viewType == 4
                || item.viewType == 6
                || item.viewType == 8) {
            items.add(item);
        } else if (item.viewType == 10) {
            if (payOrder == null) {
                return;
            }
            String payType = payOrder.getPayType(PaymentOption.SimplePay, item.code);
            if (PayTypeLogic.isOptionSupported(payType, PaymentOption.SimplePay, item.code)) {
                items.add(item);
            }
        }
    }

    public final void addWalletItem(PayNativeListData item) {
        if (payOrder == null) {
            return;
        }
        String payType = payOrder.getPayType(PaymentOption.WALLETS, item.code);
        if (PayTypeLogic.isOptionSupported(payType, PaymentOption.WALLETS, item.code)) {
            items.add(item);
        }
    }

    public final void addUpiItem(PayNativeListData item) {
        String payTypes = payOrder != null ? payOrder.getPayType(PaymentOption.UPI, null) : null;
        if (activity == null) {
            return;
        }
        // item.code must match one of these UPI app arguments and is also used below as a package
        // name. The entry passes only if it matches and that package is installed.
        String[] upiAppArgs = UpiUtil.getUpiArgs(activity, payTypes);
        boolean hasThisUpi = false;
        for (String upi :
                upiAppArgs) {
            if (!TextUtils.equals(upi, item.code)) {
                continue;
            }
            hasThisUpi = true;
            break;
        }
        if (!hasThisUpi) {
            return;
        }

        PackageManager pm = activity.getApplicationContext().getPackageManager();
        try {
            PackageInfo pmInfo = pm.getPackageInfo(item.code, 256);
            if (pmInfo != null) {
                String name = pmInfo.applicationInfo.loadLabel(pm).toString();
                Drawable drawable = pmInfo.applicationInfo.loadIcon(pm);

                if (TextUtils.isEmpty(item.code) || TextUtils.isEmpty(name) || drawable == null) {
                    return;
                }
                // The entry itself is changed: its data and iconDrawable are replaced by the
                // installed app's label and icon before it is added.
                item.data = name;
                item.iconDrawable = drawable;
                items.add(item);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed ends up here, and the entry is not added.
            e.printStackTrace();
        }
    }

    public final void addInstalledWalletItem(PayNativeListData item) {
        if (payOrder == null) {
            return;
        }
        String payType = payOrder.getPayType(PaymentOption.WALLETS, item.code);
        if (!PayTypeLogic.isOptionSupported(payType, PaymentOption.WALLETS, item.code)) {
            return;//set hide
        }
        // getUpiArgs is given the wallet pay type here, and each value it returns is looked up as
        // an installed package.
        String[] upiAppArgs = UpiUtil.getUpiArgs(activity, payType);
        boolean hasInstall = false;
        PackageManager pm = PaySdk.getContext().getApplicationContext().getPackageManager();
        for (String upi :
                upiAppArgs) {
            try {
                PackageInfo pmInfo = pm.getPackageInfo(upi, 256);
                if (pmInfo != null) {
                    String name = pmInfo.applicationInfo.loadLabel(pm).toString();
                    // Matches the app label against item.data ignoring case, plus the one extra
                    // label pairing written out in the condition.
                    if (name.equalsIgnoreCase(item.data) ||
                            (name.equalsIgnoreCase("Airtel") && item.data.equalsIgnoreCase("Airtel money"))) {
                        hasInstall = true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Example: if one listed package is installed with a label equal to item.data, hasInstall
        // becomes true and the entry is left out; if none is installed, the entry is added.
        if (!hasInstall) {
            //if found , just hide it
            items.add(item);
        }
    }

    /**
     * check google wallet priority
     */
    public final void addGooglePayItem() {
        // Returns unless a "1009" entry was classified (priority no longer -1), the order is known
        // and the flag is set. The callback handles only the unavailable case, by logging.
        if (appContext == null || googlePayPriority == -1 || payOrder == null || !googlePayEnabled) {
            return;
        }
        PaymentOptionUtil.startPaymentOption(appContext, payOrder.getPayType(PaymentOption.WALLETS, "1009"),
                PaymentOption.WALLETS, "1009", new PaymentOptionUtil.OptionStatusListener() {

                    @Override
                    public void onUnavailable() {
                        LogUtil.logError(TAG, "GooglePay is not ready");
                    }

                }
        );
    }

    /**
     * history || googlePay
     */
    public final void loadHistory() {
        if (payOrder == null) {
            return;
        }
        PayHistoryUtil.loadHistory(payOrder, googlePayEnabled, new PayHistoryUtil.Listener() {
            @Override
            public void onUnavailable() {
                LogUtil.logInfo(TAG, "startLoadHistory onFail");
            }

            @Override
            public void onAvailable(PayNativeListData listData) {
                LogUtil.logInfo(TAG, "startLoadHistory onSuccess :" + listData.data);
                // Skipped once onDestroy has cleared the view, so a late result does nothing.
                if (view != null) {
                    // upiPriority, taken from the viewType 0 entry's priority, is used directly as
                    // the list index; for example, a priority of 2 puts the history item at index
                    // 2.
                    view.insertHistoryItem(upiPriority, listData);
                    PayReportUtil.reportRecentlyOpenedContent(activity, payOrder, listData);
                }
            }
        });
    }
}
