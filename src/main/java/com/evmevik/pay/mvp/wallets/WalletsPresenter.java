/*
 * Drives the wallet-choice screen. handleIntent reads the order id and shows the amount.
 * loadWallets then takes the wallet list from the memory cache, else from a network request, else
 * from the disk cache through background task serial 2. A successful network load is saved to both
 * caches through serial 1. refreshWalletList keeps enabled wallets whose pay type is set and
 * supported, puts a header in front and hands the rows to the view. A click pays through PayTask,
 * and the page closes when that task finishes. handleIntent must run first, because it creates the
 * row list that refreshWalletList fills.
 */
package com.evmevik.pay.mvp.wallets;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.evmevik.PayServiceNative;
import com.evmevik.R;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.impl.PayTaskCallback;
import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.logic.PayTypeLogic;
import com.evmevik.pay.model.HeaderListData;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.evmevik.pay.model.Wallets;
import com.evmevik.pay.network.request.WalletsListRequest;
import com.evmevik.pay.network.response.WalletsListResponse;
import com.evmevik.pay.util.GsonUtils;
import com.evmevik.pay.util.NetCacheManager;
import com.evmevik.pay.util.PayReportUtil;
import com.evmevik.util.ACache;
import com.evmevik.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WalletsPresenter extends WalletsContract.Presenter {
    private final LogUtil.Tag tag = new LogUtil.Tag("WalletsPresenter");
    /**
     * Set to null in onDestroy. The methods below that use it check for null first, so callbacks
     * that arrive later do nothing with it.
     */
    private ComponentActivity activity;
    private final WalletsContract.IView<WalletsContract.Presenter> view;
    private String orderId;
    /**
     * Wallets currently held, shared by loadWallets, the network callbacks, the task methods and
     * refreshWalletList.
     */
    private List<Wallets> wallets;
    /**
     * Rows handed to the view. It is created in handleIntent and refilled in place, so the view
     * always receives this same list object.
     */
    private List<HeaderListData> headerList;

    public WalletsPresenter(ComponentActivity activity, WalletsContract.IView<WalletsContract.Presenter> view) {
        this.activity = activity;
        this.view = view;
        this.view.attach(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        if (orderId == null) {
            LogUtil.logError(tag, "mOrderId can not null");
            if (view != null) {
                view.finishPage();
            }
        }
        if (view != null) {
            view.showOrderInfo(PayServiceNative.getInstance().getPayAmount(orderId));
        }
        headerList = new ArrayList<>();
    }
    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void reportPageShow() {
        if (activity != null) {
            PayReportUtil.reportPayNativePayTypeShow(activity, orderId, PayReportUtil.PayNativePayType.WALLETS);
        }
    }
    @Override
    public void reportPageHide() {
        if (activity != null) {
            PayReportUtil.reportPayNativePayTypeBack(activity, orderId, PayReportUtil.PayNativePayType.WALLETS);
        }
    }

    @Override
    public void onDataLoaded(int taskSerial) {
        super.onDataLoaded(taskSerial);
        LogUtil.logInfo(tag, "asyncTaskFinish " + taskSerial);
        if (taskSerial == 2) {
            refreshWalletList();
        }
    }
    @Override
    public void onDataLoading(int taskSerial) {
        super.onDataLoading(taskSerial);
        LogUtil.logInfo(tag, "startAsyncTask " + taskSerial);
        if (activity == null) {
            return;
        }
        // Serial 1 follows a successful network load. It stores the list in NetCacheManager and,
        // as JSON, in ACache under getCacheKey().
        if (taskSerial == 1) {
            if (wallets != null && wallets.size() != 0) {
                NetCacheManager.putWallets(wallets);
                String jsonString = GsonUtils.toJson(wallets);
                // If the JSON is empty there is nothing useful to write, so the disk cache keeps
                // its previous value.
                if (TextUtils.isEmpty(jsonString)) {
                    return;
                }
                if (activity != null) {
                    ACache.get(activity.getApplicationContext()).put(getCacheKey(), jsonString);
                    LogUtil.logInfo(tag, "save cache finish");
                }
            }
        } else if (taskSerial == 2) {
            // Serial 2 follows a network error or an empty reply. It reads the disk cache only
            // when no wallets are held; a parse failure is printed and leaves wallets unchanged.
            if (wallets == null || wallets.size() == 0) {
                String jsonStr = ACache.get(activity.getApplicationContext()).getAsString(getCacheKey());
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        LogUtil.logInfo(tag, "load cache");
                        wallets = GsonUtils.fromJsonArray(jsonStr, Wallets.class);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }
    @Override
    public void loadWallets() {
        if (activity == null) {
            return;
        }
        wallets = NetCacheManager.getWallets();
        // 如果内存中有缓存优先加载内存缓存
        if (wallets.size() > 0) {
            refreshWalletList();
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        PayOrder payOrder = PayServiceNative.getInstance().getPayOrder(orderId);
        // The request is built from this order's PayOrder and the debug flag.
        WalletsListRequest.createRequest(activity, payOrder, PayServiceNative.getInstance().isDebugMode(), new ResponseListener<WalletsListResponse>() {
            @Override
            public void onError(Exception e, Object o) {
                LogUtil.logError(tag, "onResponseFailure :" + (e != null ? e.getMessage() : "null"));
                startLoadTask(2, true);
            }
            @Override
            public void onSuccess(WalletsListResponse walletsListResponse, Object o, boolean b) {
                if (walletsListResponse != null && walletsListResponse.getAllList() != null && walletsListResponse.getAllList().size() != 0) {
                    wallets = walletsListResponse.getAllList();
                    refreshWalletList();
                    startLoadTask(1, false);
                } else {
                    LogUtil.logError(tag, "wallets list null");
                    startLoadTask(2, true);
                }
            }
        }).execute();
    }

    @Override
    public void onWalletClick(Wallets wallet) {
        LogUtil.logInfo(tag, "itemClick:" + wallet.getName());
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        new PayTask.Option.Builder()
                .setName(wallet.getName())
                .setCode(wallet.getCode())
                .setIcon(wallet.getIcon())
                .setLevel(PayReportUtil.PayNativeOrder.Level.HIGH)
                .setPaymentOption(PaymentOption.WALLETS)
                .build().pay(orderId, new PayTaskCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (view != null) {
                            view.finishPage();
                        }
                    }
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                }, activity);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the activity cleared, the null checks in this class skip their work once the screen
        // is gone.
        activity = null;
    }

    /**
     * Debug mode and normal mode use different disk-cache keys, so a list saved in one mode is not
     * read in the other.
     */
    private String getCacheKey() {
        boolean isDebug = PayServiceNative.getInstance().isDebugMode();
        return isDebug ? "wallets_debug_cache" : "wallets_cache";
    }

    private void refreshWalletList() {
        // Example: wallets A (empty pay type), B (disabled) and C (enabled, pay type supported)
        // give the rows [header, C]. If no wallet passes, the rows are left empty and get no
        // header.
        if (activity == null) {
            return;
        }
        if (this.wallets != null && !this.wallets.isEmpty()) {
            this.headerList.clear();
            Iterator<Wallets> localIterator = this.wallets.iterator();
            while (true) {
                if (!localIterator.hasNext()) {
                    break;
                }
                Wallets wallets = localIterator.next();
                String payType = PayServiceNative.getInstance().getPayType(this.orderId, PaymentOption.WALLETS, wallets.getCode());
                if (TextUtils.isEmpty(payType)) {
                    // A wallet with an empty pay type is skipped; the remaining wallets are
                    // still listed.
                    continue;
                }
                // A wallet is listed only when it is enabled and PayTypeLogic supports its pay
                // type for WALLETS with its code.
                if (wallets.isEnable() && PayTypeLogic.isOptionSupported(payType, PaymentOption.WALLETS, wallets.getCode())) {
                    this.headerList.add(wallets);
                }
            }
            if (!this.headerList.isEmpty()) {
                // The header text is the R.string.wallets string in upper case.
                this.headerList.add(0, new HeaderListData(activity.getString(R.string.wallets).toUpperCase()));
            }
        }
        // The view is updated even when wallets is null or empty. In that case the rows were not
        // cleared and still hold whatever they held before.
        if(view != null){
            view.showWalletList(headerList);
            view.notifyDataChanged();
        }
    }
}
