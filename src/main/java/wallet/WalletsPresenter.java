/*
 * Presents the wallets for one order. init reads orderId and creates the list, and loadWallets
 * takes wallets from PayCache or requests them from the network. Work keyed by async type then
 * follows: in onAsyncTaskStarted, type 1 saves a non-empty list to PayCache and preferences, and
 * type 2 reloads the preference cache when the list is empty. After type 2 finishes,
 * updateAvailableWallets filters and shows the list. A click starts a payment task that closes the
 * view when it completes.
 */
package wallet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.base.paysdk.pay.model.NamedItem;
import com.base.paysdk.pay.model.OptionEntry;
import com.base.paysdk.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.base.paysdk.pay.util.JsonUtils;
import com.base.paysdk.pay.util.PayCache;
import com.base.paysdk.pay.util.PayReportUtil;

import app.maintainer.Logger;
import app.maintainer.PreferenceStore;
import app.payment.PayOptionLogic;

import pay.response.WalletResponse;

import net.jalvovia.ResponseCallback;

import payment.PayCallback;

import pay.PayTask;
import pay.facade.PayLayoutIds;
import pay.facade.PayManager;
import pay.request.WalletsListRequest;

import java.util.ArrayList;
import java.util.List;

public class WalletsPresenter extends WalletBasePresenter {
    /**
     * Set to null in onDestroy, and the methods that use it check for null, so work arriving after
     * destruction is dropped.
     */
    public ComponentActivity activity;
    /**
     * Created in init and cleared or filled by updateAvailableWallets, so init must run before any
     * wallet update.
     */
    public List<NamedItem> availableWallets;
    public final Logger.LogTag logger = new Logger.LogTag("WalletsPresenter");
    public String orderId;
    public final WalletView<WalletBasePresenter> view;
    /**
     * Raw wallets from PayCache, the network or the preference cache, before filtering.
     */
    public List<OptionEntry> wallets;

    public WalletsPresenter(ComponentActivity componentActivity, WalletView<WalletBasePresenter> walletView) {
        this.activity = componentActivity;
        this.view = walletView;
        walletView.attach(this);
    }

    @Override
    public String getOrderId() {
        return this.orderId;
    }

    @Override
    public void init(Intent intent) {
        if (intent != null) {
            this.orderId = intent.getStringExtra("orderId");
        }
        // With no orderId the view is asked to finish, but the title and list are still set up
        // below.
        if (this.orderId == null) {
            Logger.error(this.logger, "mOrderId can not null");
            WalletView<WalletBasePresenter> walletView = this.view;
            if (walletView != null) {
                walletView.finishView();
            }
        }
        WalletView<WalletBasePresenter> walletView = this.view;
        if (walletView != null) {
            walletView.showTitle(PayManager.getInstance().getPayType(this.orderId));
        }
        this.availableWallets = new ArrayList();
    }

    @Override
    public void startPayment() {
        Context context = this.activity;
        if (context != null) {
            PayReportUtil.reportNativePayTypeShow(this.activity, this.orderId, PayReportUtil.PayType.WALLETS);
        }
    }

    @Override
    public void cancelPayment() {
        Context context = this.activity;
        if (context != null) {
            PayReportUtil.reportNativePayTypeBack(this.activity, this.orderId, PayReportUtil.PayType.WALLETS);
        }
    }

    @Override
    public void onAsyncTaskFinished(int asyncType) {
        super.onAsyncTaskFinished(asyncType);
        Logger.info(this.logger, "asyncTaskFinish " + asyncType);
        // Only type 2 needs to refilter, because on the success path the list was already shown
        // before type 1 was started.
        if (asyncType == 2) {
            updateAvailableWallets();
        }
    }

    @Override
    public void onAsyncTaskStarted(int asyncType) {
        super.onAsyncTaskStarted(asyncType);
        Logger.info(this.logger, "startAsyncTask " + asyncType);
        if (this.activity != null) {
            if (asyncType == 1) {
                List<OptionEntry> list = this.wallets;
                // An empty list is never saved, so an empty result cannot overwrite a good cache.
                if (!(list == null || list.size() == 0)) {
                    PayCache.setPayOrders(this.wallets);
                    String walletsJson = JsonUtils.toJson(this.wallets);
                    if (!TextUtils.isEmpty(walletsJson)) {
                        Context context = this.activity;
                        if (context != null) {
                            PreferenceStore.getInstance(context.getApplicationContext()).put(getCacheKey(), walletsJson);
                            Logger.info(this.logger, "save cache finish");
                        }
                    }
                }
            } else if (asyncType == 2) {
                List<OptionEntry> list = this.wallets;
                // The preference cache is read only when nothing is in memory. A parse failure
                // leaves wallets unchanged, and the later update then shows the existing, possibly
                // empty, list and hides loading.
                if (list == null || list.size() == 0) {
                    String cachedJson = PreferenceStore.getInstance(this.activity.getApplicationContext()).getAsString(getCacheKey());
                    if (!TextUtils.isEmpty(cachedJson)) {
                        try {
                            Logger.info(this.logger, "load cache");
                            this.wallets = JsonUtils.parseList(cachedJson, OptionEntry.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadWallets() {
        if (this.activity != null) {
            this.wallets = PayCache.getPayOrders();
            // When wallets are already cached in memory, the request and the loading indicator are
            // skipped.
            if (this.wallets.size() > 0) {
                updateAvailableWallets();
                return;
            }
            WalletView<WalletBasePresenter> walletView = this.view;
            if (walletView != null) {
                walletView.showLoading();
            }
            PayOrder payOrder = PayManager.getInstance().getOrder(this.orderId);
            WalletsListRequest.create(this.activity, payOrder, PayManager.getInstance().isDebug(), new ResponseCallback<WalletResponse>() {
                @Override
                public void onSuccess(WalletResponse walletResponse, Object obj, boolean flag) {
                    // A null or empty response is handled like a failure and falls back to the
                    // cached list through type 2.
                    if (walletResponse == null || walletResponse.getWallets() == null || walletResponse.getWallets().size() == 0) {
                        Logger.error(WalletsPresenter.this.logger, "wallets list null");
                        WalletsPresenter.this.executeAsyncTask(2, true);
                        return;
                    }
                    WalletsPresenter.this.wallets = walletResponse.getWallets();
                    WalletsPresenter.this.updateAvailableWallets();
                    // The list is shown first and only then saved for later use through type 1.
                    WalletsPresenter.this.executeAsyncTask(1, false);
                }

                @Override
                public void onFailure(Exception exc, Object obj) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("onResponseFailure :");
                    sb.append(exc != null ? exc.getMessage() : "null");
                    Logger.error(WalletsPresenter.this.logger, sb.toString());
                    WalletsPresenter.this.executeAsyncTask(2, true);
                }
            }).execute();
        }
    }

    @Override
    public void onItemClick(final OptionEntry walletItem) {
        Logger.info(this.logger, "itemClick:" + walletItem.getName());
        // A payment needs a live activity and a non-empty orderId, otherwise the click is only
        // logged.
        if (this.activity != null && !TextUtils.isEmpty(this.orderId)) {
            // The task is built from the wallet's name, code and icon and tagged as a WALLETS
            // option. onStart shows loading and onComplete closes the view.
            new PayTask.OptionPayTask.OptionPayTaskBuilder().setOrderId(walletItem.getName()).setOptionId(walletItem.getCode()).setExtra(walletItem.getIcon()).setPaymentInfo(PayReportUtil.PayMethodInfo.PayMethodKind.KIND_TWO).setPaymentOption(PaymentOption.WALLETS).build().start(this.orderId, new PayCallback() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    if (WalletsPresenter.this.view != null) {
                        WalletsPresenter.this.view.finishView();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (WalletsPresenter.this.view != null) {
                        WalletsPresenter.this.view.showLoading();
                    }
                }
            }, this.activity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.activity = null;
    }

    public final String getCacheKey() {
        // Debug and release results are cached under separate keys so the two modes never read
        // each other's lists.
        return PayManager.getInstance().isDebug() ? "wallets_debug_cache" : "wallets_cache";
    }

    public final void updateAvailableWallets() {
        if (this.activity == null) {
            return;
        }
        List<OptionEntry> list = this.wallets;
        if (list != null && !list.isEmpty()) {
            // Clearing first lets the method run repeatedly without duplicating entries.
            this.availableWallets.clear();
            for (OptionEntry optionEntry : this.wallets) {
                PaymentOption paymentOption = PaymentOption.WALLETS;
                String buildPayParams = PayManager.getInstance().buildPayParams(this.orderId, paymentOption, optionEntry.getCode());
                // A wallet with empty pay params is skipped; the remaining wallets are still
                // listed.
                if (TextUtils.isEmpty(buildPayParams)) {
                    continue;
                }
                // A wallet is listed only when it is enabled and PayOptionLogic supports its pay
                // params and code.
                if (optionEntry.isEnable() && PayOptionLogic.supportsOption(buildPayParams, paymentOption, optionEntry.getCode())) {
                    this.availableWallets.add(optionEntry);
                }
            }
            // The header is prepended only when at least one wallet survives. For example, three
            // wallets with one disabled give a header plus two entries.
            if (!this.availableWallets.isEmpty()) {
                this.availableWallets.add(0, new NamedItem(this.activity.getString(PayLayoutIds.walletsHeader).toUpperCase()));
            }
        }
        // The view is updated even when wallets is null or empty, so the loading indicator is
        // hidden on every path that reaches here.
        WalletView<WalletBasePresenter> walletView = this.view;
        if (walletView != null) {
            walletView.showWallets(this.availableWallets);
            this.view.hideLoading();
        }
    }
}
