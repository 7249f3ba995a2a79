/*
 * Screen for paying an order by card, acting as the view of a CardPresenter. onCreate binds the
 * fields and buttons, makes a CardPresenterImpl unless attach already supplied one, hands it the
 * intent and starts the card flow. The pay button sends the entered fields to submitCard. The
 * presenter answers through the show callbacks, which switch between the saved-card view and the
 * new-card fields or report a failure in a toast.
 */
package com.base.paysdk.pay.mvp.card.option;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.paysdk.pay.mvp.base.AbstractBasePayActivity;
import com.base.paysdk.pay.widget.CardExpiryEditView;
import com.base.paysdk.pay.widget.CardNumberEditView;

import pay.card.CardPresenter;
import pay.card.CardPresenterImpl;
import pay.card.CardView;
import paysdk.R;

/**
 * Card payment screen of an order: a saved card (when the intent carries one) or the fields of a
 * new card, paid through the CardPresenter.
 */
public class CardOptionActivity extends AbstractBasePayActivity implements CardView<CardPresenter> {
    public CardPresenter presenter;
    public CardNumberEditView numberView;
    public CardExpiryEditView expiryView;
    public EditText cvvView;
    public EditText holderView;
    public EditText postalView;
    public TextView cardInfoView;

    /**
     * Nothing is launched for an empty orderId or a null activity; the result comes back to the
     * caller under requestCode.
     */
    public static void start(Activity activity, String orderId, int requestCode) {
        if (!TextUtils.isEmpty(orderId) && activity != null) {
            Intent intent = new Intent(activity, CardOptionActivity.class);
            intent.putExtra("orderId", orderId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_option;
    }

    @Override
    public String getOrderId() {
        // Null until a presenter exists.
        return presenter != null ? presenter.getOrderId() : null;
    }

    @Override
    public void attach(CardPresenter basePresenter) {
        presenter = basePresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.card_list_header);
        numberView = findViewById(R.id.et_card_number);
        expiryView = findViewById(R.id.et_card_expiry);
        cvvView = findViewById(R.id.et_card_cvv);
        holderView = findViewById(R.id.et_card_holder);
        postalView = findViewById(R.id.et_card_postal);
        cardInfoView = findViewById(R.id.tv_card_info);
        // Views are bound and listeners set before the presenter starts, so its callbacks find
        // every view.
        findViewById(R.id.btn_pay).setOnClickListener(v -> submit());
        findViewById(R.id.btn_delete).setOnClickListener(v -> {
            if (presenter != null) {
                presenter.deleteCard();
            }
        });
        // A presenter already given through attach is kept.
        if (presenter == null) {
            presenter = new CardPresenterImpl(this, this);
        }
        // The intent is read before the flow starts, so the flow works on the order the intent
        // carries.
        presenter.handleIntent(getIntent());
        presenter.launchCardFlow();
    }

    public final void submit() {
        if (presenter != null) {
            // Arguments go in the order holder, number, CVV, expiry, postal code; the number and
            // expiry views supply their own trimmed and formatted text.
            presenter.submitCard(holderView.getText().toString().trim(), numberView.getTextTrim(),
                    cvvView.getText().toString().trim(), expiryView.getTextInterval(),
                    postalView.getText().toString().trim());
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and only then does the presenter get
        // launchCardFlowSecondary.
        super.onBackPressed();
        if (presenter != null) {
            presenter.launchCardFlowSecondary();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void showSuccess() {
        // Success just closes the screen; the result is whatever was set before.
        finish();
    }

    @Override
    public void showVerified() {
        hideLoading();
    }

    @Override
    public void showVerifyFailed() {
        hideLoading();
        // Verify, delete and general errors all end the loading dialog and show the same
        // pay_failed toast.
        Toast.makeText(this, R.string.pay_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * A saved card is shown by its masked number; the new-card fields are hidden.
     */
    @Override
    public void showCardInfo(String maskedCard) {
        cardInfoView.setText(maskedCard);
        cardInfoView.setVisibility(View.VISIBLE);
        // The CVV field stays visible, so it is still entered for a saved card.
        numberView.setVisibility(View.GONE);
        expiryView.setVisibility(View.GONE);
        holderView.setVisibility(View.GONE);
        postalView.setVisibility(View.GONE);
    }

    /**
     * The new-card fields are shown, also after a saved card was deleted.
     */
    @Override
    public void showCardList() {
        hideLoading();
        cardInfoView.setVisibility(View.GONE);
        numberView.setVisibility(View.VISIBLE);
        expiryView.setVisibility(View.VISIBLE);
        holderView.setVisibility(View.VISIBLE);
        postalView.setVisibility(View.VISIBLE);
        // The delete button is hidden, as there is no saved card left to delete.
        findViewById(R.id.btn_delete).setVisibility(View.GONE);
    }

    @Override
    public void showDeleteFailed() {
        hideLoading();
        Toast.makeText(this, R.string.pay_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError() {
        hideLoading();
        Toast.makeText(this, R.string.pay_failed, Toast.LENGTH_SHORT).show();
    }
}
