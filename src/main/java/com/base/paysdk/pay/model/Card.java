/*
 * Card record filled from JSON through the serialized names, duplicated by the copy constructor,
 * and passed between Android components as a Parcel of five strings written and read in one fixed
 * order; isAddCard is a local flag that is kept outside the parcel.
 */
package com.base.paysdk.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Card extends NamedItem implements Parcelable {

    @SerializedName("bankName")
    private String mBankName;
    @SerializedName("cardId")
    private String mCardId;
    @SerializedName("cardScheme")
    private String mCardScheme;
    @SerializedName("cardType")
    private String mCardType;
    @SerializedName("maskedCard")
    private String mMaskedCard;
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
    private boolean isAddCard = false;

    public Card(){

    }

    /**
     * Reads the fields in the order writeToParcel wrote them; isAddCard stays false and the
     * inherited name stays null.
     */
    public Card(Parcel in) {
        this.mBankName = in.readString();
        this.mCardId = in.readString();
        this.mCardScheme = in.readString();
        this.mCardType = in.readString();
        this.mMaskedCard = in.readString();
    }

    /**
     * Copies the five strings and isAddCard but not the inherited name; a null source yields an
     * empty card.
     */
    public Card(Card card) {
        if (null != card) {
            this.mBankName = card.mBankName;
            this.mCardId = card.mCardId;
            this.mCardScheme = card.mCardScheme;
            this.mCardType = card.mCardType;
            this.mMaskedCard = card.mMaskedCard;
            this.isAddCard = card.isAddCard;
        }
    }

    public int describeContents() {
        return 0;
    }

    public String getCardId() {
        return this.mCardId;
    }

    public String getMaskedCard() {
        return this.mMaskedCard;
    }

    public boolean isAddCard() {
        return isAddCard;
    }

    public void setAddCard(boolean addCard) {
        isAddCard = addCard;
    }

    /**
     * Any change in order here must be matched in the Parcel constructor, or every later field is
     * read into the wrong slot.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mBankName);
        dest.writeString(this.mCardId);
        dest.writeString(this.mCardScheme);
        dest.writeString(this.mCardType);
        dest.writeString(this.mMaskedCard);
    }
}
