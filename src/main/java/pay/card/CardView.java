/*
 * MVP view contract for the card screen, tied to a CardPresenter subtype through BaseView; the
 * presenter calls one show method per state.
 */
package pay.card;

import app.lifecycle.BaseView;

public interface CardView<K extends CardPresenter> extends BaseView<K> {

    void showSuccess();

    /**
     * Loading state
     */
    void showLoading();


    void showVerified();

    void showVerifyFailed();

    /**
     * Receives the value of getMaskedCard from the saved card.
     */
    void showCardInfo(String maskedCard);

    void showCardList();

    void showDeleteFailed();

    void showError();
}
