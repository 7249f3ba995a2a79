/*
 * Drives a net-banking bank picker, and initWithIntent must run before loadBanks because it
 * resolves the order's NET_BANKING channel and creates bankList. loadBanks takes both lists from
 * the in-memory PayCache first. If both are empty, it requests them over the network and falls
 * back to async task 2 on a null, empty or failed response. Task 2 reads JSON copies from
 * PreferenceStore on the worker thread, and the lists are merged on the main thread. A successful
 * response is merged at once and then saved to both caches by task 1.
 */
package app.netbanking;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import app.maintainer.Logger;
import app.maintainer.PreferenceStore;
import app.payment.PayOptionLogic;

import com.base.paysdk.pay.model.NamedItem;
import com.base.paysdk.pay.model.OptionItem;
import com.base.paysdk.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.base.paysdk.pay.util.JsonUtils;
import com.base.paysdk.pay.util.PayCache;
import com.base.paysdk.pay.util.PayReportUtil;

import pay.response.NetBankingListResponse;

import channel.PayChannel;

import net.jalvovia.ResponseCallback;

import payment.PayCallback;

import pay.PayTask;
import pay.facade.PayLayoutIds;
import pay.facade.PayManager;
import pay.facade.PaySdk;
import pay.request.NetBankingListRequest;

import java.util.LinkedList;
import java.util.List;

public class NetBankingPresenter extends BasePaymentPresenter {
    public final Logger.LogTag logger = new Logger.LogTag("NetBankingPresenter");
    /**
     * Cleared in onDestroy; most methods here return early when it is null, so late callbacks do
     * not touch a destroyed Activity.
     */
    public ComponentActivity activity;
    public final NetBankingView<BasePaymentPresenter> view;
    /**
     * Raw options from memory, network or preferences; bankList below is the flattened display
     * list of title headers plus enabled options.
     */
    public List<OptionItem> allBanks;
    public List<OptionItem> popularBanks;
    public List<NamedItem> bankList;
    public String orderId;
    /**
     * Resolved channel: its name keys both caches, and its public key, when present, enables the
     * network request.
     */
    public PayChannel payType;

    public NetBankingPresenter(ComponentActivity activity, NetBankingView<BasePaymentPresenter> view) {
        this.activity = activity;
        this.view = view;
        view.attach(this);
    }

    /**
     * Null and empty count alike as no data everywhere below.
     */
    public final boolean isListNotEmpty(List<OptionItem> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Returns null when no channel was resolved. Otherwise a channel named "X" in debug mode with
     * isAll true gives "X_banking_all_debug_cache", keeping debug and release data under separate
     * keys.
     */
    public final String buildCacheKey(boolean isAll) {
        if (payType == null) {
            return null;
        }
        String suffix;
        if (PayManager.getInstance().isDebug()) {
            suffix = isAll ? "banking_all_debug_cache" : "banking_popular_debug_cache";
        } else {
            suffix = isAll ? "banking_all_cache" : "banking_popular_cache";
        }
        return payType.getName() + "_" + suffix;
    }

    /**
     * Closes the screen and logs the reason; initWithIntent uses it when the order or channel
     * cannot be resolved.
     */
    public final void finishWithError(String message) {
        NetBankingView<BasePaymentPresenter> view = this.view;
        if (view != null) {
            view.finishView();
        }
        Logger.error(logger, message);
    }

    /**
     * Only fills allBanks while it is still null or empty, so data already taken from memory or
     * the network is not overwritten. A parse failure resets it to null, and the merge then shows
     * no all-banks group.
     */
    @WorkerThread
    public final void loadAllCache(PreferenceStore store) {
        if (store == null) {
            return;
        }
        if (!isListNotEmpty(allBanks)) {
            String json = store.getAsString(buildCacheKey(true));
            if (!TextUtils.isEmpty(json)) {
                try {
                    Logger.info(logger, "load all cache");
                    allBanks = JsonUtils.parseList(json, OptionItem.class);
                } catch (Exception e) {
                    allBanks = null;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same rules as loadAllCache, applied to the popular list under the non-all key.
     */
    @WorkerThread
    public final void loadPopularCache(PreferenceStore store) {
        if (store == null) {
            return;
        }
        if (!isListNotEmpty(popularBanks)) {
            String json = store.getAsString(buildCacheKey(false));
            if (!TextUtils.isEmpty(json)) {
                try {
                    Logger.info(logger, "load popular cache");
                    popularBanks = JsonUtils.parseList(json, OptionItem.class);
                } catch (Exception e) {
                    popularBanks = null;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds bankList in place. Example: 2 enabled popular and 3 enabled all-bank options give
     * popular header, 2 items, all header, 3 items, for 7 entries. A group whose options are all
     * disabled gets no header.
     */
    public final void mergeBankLists() {
        if (activity == null) {
            return;
        }
        // Throws if initWithIntent has not run yet, since bankList is created there.
        bankList.clear();
        if (isListNotEmpty(popularBanks)) {
            for (OptionItem item : popularBanks) {
                if (item.isEnable()) {
                    bankList.add(item);
                }
            }
            if (!bankList.isEmpty()) {
                bankList.add(0, new NamedItem(activity.getString(PayLayoutIds.pay_popular_banks_title)));
            }
        }
        if (isListNotEmpty(allBanks)) {
            // Marks where the all-banks group starts: the header is inserted at that index, and
            // the size comparison shows whether any enabled option was added.
            int size = bankList.size();
            for (OptionItem item : allBanks) {
                if (item.isEnable()) {
                    bankList.add(item);
                }
            }
            if (bankList.size() > size) {
                bankList.add(size, new NamedItem(activity.getString(PayLayoutIds.pay_all_banks_title)));
            }
        }
        NetBankingView<BasePaymentPresenter> view = this.view;
        if (view != null) {
            view.showBankList(bankList);
            view.hideLoading();
        }
    }

    /**
     * Writes each non-empty list both to PayCache in memory, which loadBanks reads first, and as
     * JSON to PreferenceStore, which task 2 reads. Empty lists are skipped so stored data is never
     * replaced by nothing.
     */
    @WorkerThread
    public final void saveCache() {
        PreferenceStore store = PreferenceStore.getInstance(PaySdk.getApplication());
        String payTypeName = payType != null ? payType.getName() : null;
        if (isListNotEmpty(allBanks)) {
            PayCache.putChannelList(payTypeName, allBanks);
            String json = JsonUtils.toJson(allBanks);
            if (!TextUtils.isEmpty(json)) {
                store.put(buildCacheKey(true), json);
                Logger.info(logger, "save all cache finish");
            }
        }
        if (isListNotEmpty(popularBanks)) {
            PayCache.putDetailList(payTypeName, popularBanks);
            String json = JsonUtils.toJson(popularBanks);
            if (!TextUtils.isEmpty(json)) {
                store.put(buildCacheKey(false), json);
                Logger.info(logger, "save popular cache finish");
            }
        }
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    /**
     * Checks run in order: order id, order, channel label, channel. A failed order, label or
     * channel check finishes the view and stops setup.
     */
    @Override
    public void initWithIntent(Intent intent) {
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        if (orderId == null) {
            Logger.error(logger, "mOrderId can not null");
            NetBankingView<BasePaymentPresenter> view = this.view;
            if (view != null) {
                view.finishView();
            }
        }
        NetBankingView<BasePaymentPresenter> view = this.view;
        if (view != null) {
            view.showTitle(PayManager.getInstance().getPayType(orderId));
        }
        // Created before any early return, so mergeBankLists can still clear it when a later setup
        // step fails.
        bankList = new LinkedList<>();
        PayOrder order = PayManager.getInstance().getOrder(orderId);
        if (order == null) {
            finishWithError("init payOrder is null, finish Activity");
            return;
        }
        String payType = order.getOptionLabel(PaymentOption.NET_BANKING, null);
        if (TextUtils.isEmpty(payType)) {
            finishWithError("init payType is null, finish Activity");
            return;
        }
        // When this is null, buildCacheKey returns null and loadBanks skips the network request
        // and goes to the preference cache.
        this.payType = PayOptionLogic.findChannel(payType);
        if (this.payType == null) {
            finishWithError("init mPayTypeImpl is null, finish Activity");
        }
    }

    @Override
    public void openPayPage() {
        if (activity != null) {
            PayReportUtil.reportNativePayTypeShow(activity, orderId, PayReportUtil.PayType.NET_BANKING);
        }
    }

    @Override
    public void openOrderDetail() {
        if (activity != null) {
            PayReportUtil.reportNativePayTypeBack(activity, orderId, PayReportUtil.PayType.NET_BANKING);
        }
    }

    /**
     * Only task 2 needs a merge here; task 1 runs after a successful response that was already
     * merged.
     */
    @Override
    @MainThread
    public void onAsyncTaskFinished(int id) {
        super.onAsyncTaskFinished(id);
        Logger.info(logger, "asyncTaskFinish " + id);
        if (2 == id) {
            mergeBankLists();
        }
    }

    // task 1 stores the fetched lists, task 2 reads the cached ones back
    @Override
    @WorkerThread
    public void onAsyncTaskStarted(int id) {
        super.onAsyncTaskStarted(id);
        // Skips the cache work once onDestroy has cleared the activity.
        if (activity == null) {
            return;
        }
        Logger.info(logger, "startAsyncTask " + id);
        if (1 == id) {
            saveCache();
        } else if (2 == id) {
            // Both loaders share one store instance, and each fills only a list that is still
            // empty.
            PreferenceStore store = PreferenceStore.getInstance(PaySdk.getApplication());
            loadAllCache(store);
            loadPopularCache(store);
        }
    }

    /**
     * Tries memory first, then the network when the channel has a public key, then preferences.
     * One non-empty list from memory is enough to skip the fetch and merge straight away.
     */
    @Override
    public void loadBanks() {
        if (activity == null) {
            return;
        }
        String payTypeName = payType != null ? payType.getName() : null;
        String payTypeConst = payType != null ? payType.getPublicKey() : null;
        allBanks = PayCache.getChannelList(payTypeName);
        popularBanks = PayCache.getDetailList(payTypeName);
        if (!isListNotEmpty(allBanks) && !isListNotEmpty(popularBanks)) {
            NetBankingView<BasePaymentPresenter> view = this.view;
            if (view != null) {
                view.showLoading();
            }
            if (TextUtils.isEmpty(payTypeConst)) {
                // Without a public key the request is skipped and the preference cache is read
                // instead.
                executeAsyncTask(2, true);
            } else {
                PayOrder order = PayManager.getInstance().getOrder(orderId);
                NetBankingListRequest.create(activity, order, payTypeConst, PayManager.getInstance().isDebug(), new ResponseCallback<NetBankingListResponse>() {
                    @Override
                    public void onSuccess(NetBankingListResponse response, Object tag, boolean fromCache) {
                        if (response == null) {
                            Logger.error(logger, "response null");
                            executeAsyncTask(2, true);
                        } else {
                            allBanks = response.getAllBanks();
                            popularBanks = response.getPopularBanks();
                            // A response whose two lists are both empty is handled like a failure.
                            if (!isListNotEmpty(allBanks) && !isListNotEmpty(popularBanks)) {
                                executeAsyncTask(2, true);
                            } else {
                                // Merging first shows the data right away; task 1 then saves it on
                                // the worker thread.
                                mergeBankLists();
                                executeAsyncTask(1, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception ex, Object tag) {
                        Logger.error(logger, "onResponseFailure :" + (ex != null ? ex.getMessage() : "null"));
                        executeAsyncTask(2, true);
                    }
                }).execute();
            }
        } else {
            mergeBankLists();
        }
    }

    /**
     * Does nothing without an order id. Starts a NET_BANKING option pay task built from the chosen
     * item's name, code and icon; the screen closes when payment starts and shows loading on
     * completion.
     */
    @Override
    public void payWithBank(OptionItem item) {
        if (!TextUtils.isEmpty(orderId)) {
            new PayTask.OptionPayTask.OptionPayTaskBuilder()
                    .setOrderId(item.getName())
                    .setOptionId(item.getCode())
                    .setExtra(item.getIcon())
                    .setPaymentOption(PaymentOption.NET_BANKING)
                    .setPaymentInfo(PayReportUtil.PayMethodInfo.PayMethodKind.KIND_TWO)
                    .build()
                    .start(orderId, new PayCallback() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            if (view != null) {
                                view.finishView();
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            if (view != null) {
                                view.showLoading();
                            }
                        }
                    }, activity);
        }
    }

    /**
     * Clearing the activity turns later activity-checked calls into no-ops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }
}
