/*
 * Lists the payment methods, each paired with a display string used for lookup, with NULL as the
 * catch-all for an empty or unknown string.
 */
package com.evmevik.pay.model;

public enum PaymentOption {
    /**
     * card payment option
     */
    CARD("Card"),
    /**
     * UPI payment option
     */
    UPI("Upi"),
    /**
     * net banking payment option
     */
    NET_BANKING("Net Banking") ,
    /**
     * wallets payment option
     */
    WALLETS("Wallets"),
    /**
     * simple payment option
     */
    SimplePay("SimplePay"),
    /**
     * web payment option
     */
    WebPay("WebPay"),
    /**
     * deeplink payment option
     */
    DeeplinkPay("DeeplinkPay"),
    /**
     * unknown payment option
     */
    NULL("")
    ;

    public String name;

    PaymentOption(String name) {
        this.name = name;
    }

    /**
     * Compares exact, case-sensitive strings in declaration order. A null, empty or unmatched name
     * returns NULL; for example, "upi" gives NULL while "Upi" gives UPI.
     */
    public static PaymentOption get(String name) {
        if (CARD.name.equals(name)) return CARD;
        else if (UPI.name.equals(name)) return UPI;
        else if (NET_BANKING.name.equals(name)) return NET_BANKING;
        else if (WALLETS.name.equals(name)) return WALLETS;
        else if (SimplePay.name.equals(name)) return SimplePay;
        else if (WebPay.name.equals(name)) return WebPay;
        else if (DeeplinkPay.name.equals(name)) return DeeplinkPay;
        else if (NULL.name.equals(name)) return NULL;
        return NULL;
    }

    public static boolean isNetBanking(PaymentOption option) {
        return option == NET_BANKING;
    }

    public static boolean isWallets(PaymentOption option) {
        return option == WALLETS;
    }

    public String getName() {
        return name;
    }
}
