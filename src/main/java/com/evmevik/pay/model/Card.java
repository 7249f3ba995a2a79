/*
 * Card model filled from JSON through the SerializedName keys and passed between Android
 * components as a Parcelable. The copy constructor accepts null and copies all six fields,
 * including isAddCard; the parcel carries the five string fields.
 */
package com.evmevik.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Card extends HeaderListData implements Parcelable {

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

    private boolean isAddCard;

    public Card(Card card) {
        super();
        if (card != null) {
            mBankName = card.mBankName;
            mCardId = card.mCardId;
            mCardScheme = card.mCardScheme;
            mCardType = card.mCardType;
            mMaskedCard = card.mMaskedCard;
            isAddCard = card.isAddCard;
        }
    }

    public Card() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; reordering either side
     * shifts every later field.
     */
    public Card(Parcel parcel) {
        mBankName = parcel.readString();
        mCardId = parcel.readString();
        mCardScheme = parcel.readString();
        mCardType = parcel.readString();
        mMaskedCard = parcel.readString();
    }

    public String getCardId() {
        return mCardId;
    }

    public String getMaskedCard() {
        return mMaskedCard;
    }

    public boolean isAddCard() {
        return isAddCard;
    }

    public void setAddCard(boolean addCard) {
        isAddCard = addCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mBankName);
        parcel.writeString(mCardId);
        parcel.writeString(mCardScheme);
        parcel.writeString(mCardType);
        parcel.writeString(mMaskedCard);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a Card from a Parcel; it delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
        public Card createFromParcel(Parcel source) {
            return new Card(source);
        }

        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

}
