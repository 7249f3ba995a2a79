/*
 * Lists the saved cards for one order, with a header row above them and an add-card entry at the
 * end. parseIntent resolves the order, and loadCards then fills the shared cards list. When the
 * order has no real phone or no phone number, no lookup is made. Otherwise a non-empty cache is
 * used, or the cards are fetched from the network and written back to the cache. Every path ends
 * in populateCardList, which rebuilds the view's list from cards.
 */
package com.evmevik.pay.mvp.card.option;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.evmevik.PayServiceNative;
import com.evmevik.R;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.model.Card;
import com.evmevik.pay.model.HeaderListData;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.network.request.CardListRequest;
import com.evmevik.pay.network.response.CardListResponse;
import com.evmevik.pay.util.CardUtil;
import com.evmevik.pay.util.NetCacheManager;
import com.evmevik.pay.util.PayReportUtil;
import com.evmevik.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CardOptionPresenter implements CardOptionContract.IPresenter {
    public final LogUtil.Tag logTag = new LogUtil.Tag("CardOptionPresenter");

    public String orderId;
    /**
     * Looked up from orderId in parseIntent. While it is null, fetchCards returns without touching
     * the view.
     */
    public PayOrder order;
    public ComponentActivity activity;
    public final CardOptionContract.IView<CardOptionContract.IPresenter> view;
    /**
     * Keeps its previous contents whenever a load path does not replace it, such as a failed
     * request or an order without a phone.
     */
    public final List<Card> cards = new ArrayList<>();

    public CardOptionPresenter(ComponentActivity activity, final CardOptionContract.IView<CardOptionContract.IPresenter> view){
        this.activity = activity;
        this.view = view;
        this.view.attach(this);
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void parseIntent(Intent intent) {
        // A null intent leaves orderId and order unchanged; the check below then decides between
        // showing the amount and showing an error.
        if(null != intent){
            orderId = intent.getStringExtra("orderId");
            order = PayServiceNative.getInstance().getPayOrder(orderId);
        }
        if((null != orderId) && (null != order)){
            if(null != view){
                view.showPayAmount(order.getPayAmount());
            }
        } else {
            LogUtil.logError(logTag,"mOrderId can not null");
            if(null != view){
                view.showError();
            }
        }
    }

    @Override
    public void reportPageStart() {
        if(null != activity){
            PayReportUtil.reportPayNativePayTypeShow(activity,orderId, PayReportUtil.PayNativePayType.CARD);
        }
    }

    @Override
    public void reportPageEnd() {
        if(null != activity){
            PayReportUtil.reportPayNativePayTypeBack(activity,orderId, PayReportUtil.PayNativePayType.CARD);
        }
    }

    @Override
    public void loadCards() {
        fetchCards();
    }

    public void populateCardList(){
        if(view != null) {
            view.clearCardList();
        }
        // Cards are added straight into this list, so Card is a HeaderListData. For example, two
        // saved cards with an activity present give four rows: the header, the two cards, and the
        // add-card entry.
        List<HeaderListData> cardList = new ArrayList<>();
        if(null != activity){
            // After onDestroy the activity is null, so the header row and the add-card entry are
            // both left out and only the saved cards are shown.
            cardList.add(new HeaderListData(activity.getString(R.string.card_list_header)));
        }
        if(cards.size() > 0){
            cardList.addAll(cards);
        }
        if(null != activity){
            Card addCard = new Card();
            addCard.setAddCard(true);
            addCard.setName(activity.getString(R.string.add_card));
            cardList.add(addCard);

        }
        if(null != view){
            view.showCardList(cardList);
        }
    }

    public final void fetchCards(){
        if(null == view || null == activity || null == order){
            return;
        }
        // Orders without a real phone skip any lookup and show cards as they stand.
        if(!order.isRealPhone()){
            populateCardList();
            return;
        }
        String phone = CardUtil.getPhoneNumber(order);
        if(TextUtils.isEmpty(phone)){
            populateCardList();
            return;
        }
        List<Card> cacheCards = NetCacheManager.getCards();
        // An empty cache counts as no cache, so a user with no saved cards triggers a network
        // request on every load.
        if(cacheCards.size() > 0){
            LogUtil.logInfo(logTag,"use local card cache");
            cards.clear();
            cards.addAll(cacheCards);
            populateCardList();
            return;
        }
        // Loading is shown only for the network path; the view is cleared again when
        // populateCardList runs in the callback.
        view.showLoading();
        CardListRequest request = CardListRequest.createRequest(this.activity, phone, "cashfree", order.getMid(), PayServiceNative.getInstance().isDebugMode(),new ResponseListener<CardListResponse>() {
            @Override
            public void onError(Exception e, Object customObj) {
                if(null != e){
                    LogUtil.logError(logTag,"card onResponseFailure :" + e.getMessage());
                } else {
                    LogUtil.logError(logTag,"card onResponseFailure");
                }
                // On failure, cards is not cleared, so any previously loaded cards are shown
                // again.
                populateCardList();
            }

            @Override
            public void onSuccess(CardListResponse response, Object customObj, boolean formCache) {
                if(null != response){
                    if(response.isSuc() && (null != response.getCardList())){
                        LogUtil.logInfo(logTag,"card success :" + response.getCardList().size());
                        // Reverses the response list in place before copying it; for example, a
                        // response of A, B, C is shown as C, B, A. The cache then holds this
                        // reversed order, so later cache hits show the same order.
                        Collections.reverse(response.getCardList());
                        cards.clear();
                        cards.addAll(response.getCardList());
                        NetCacheManager.putCards(cards);
                    } else {
                        // Reached for an unsuccessful response or a null card list; cards stays
                        // unchanged, but the list is still rebuilt.
                        LogUtil.logError(logTag,"card Error :" + response.getMsg());
                    }
                }
                populateCardList();
            }
        });
        request.execute();
    }

    @Override
    public void onDestroy() {
        // Afterwards fetchCards returns early, but a request already in flight still calls
        // populateCardList when it completes.
        activity = null;
    }
}
