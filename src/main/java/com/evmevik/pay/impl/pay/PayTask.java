/*
 * Defines payment tasks that each drive one order through a fixed sequence against a
 * PayOrderHandler, which is looked up from PayManager by order id. A caller builds a task and then
 * calls start. Start attaches an outer PayTaskListener, which can be cleared when a LifecycleOwner
 * is destroyed, and signals onStart. It then records the order id, stores the payment option for
 * that order and asks the handler to request the order, with the task itself as the callback. When
 * onPayOrderFinish arrives, the task forwards it and calls dispatchPay, which fetches the handler
 * again and calls the pay method for the subclass. Errors and request completion are forwarded to
 * the outer listener, each followed by onFinish.
 */
package com.evmevik.pay.impl.pay;

import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evmevik.pay.model.PaymentOption;

import b9.PayTaskListener;

import lb.Logger;

import q9.Analytics;

import v3.PayOrderHandler;
import v3.PayManager;

/**
 * @基本功能: task
 */
public abstract class PayTask extends PayTaskListener {

    /**
     * Payment kind of this task. It is set by the CardPayTask and UpiPayTask builder constructors,
     * by the WebPayTask, SimplePayTask and DeeplinkPayTask constructors, and from the
     * OptionPayTask builder. Only OptionPayTask.start passes this field to PayManager; the other
     * subclasses pass a fixed constant.
     */
    public PaymentOption paymentOption;

    public final Logger.LogTag logger = new Logger.LogTag("PayTask");

    /**
     * Outer callback that receives forwarded events. It is set by attach and reset to null on
     * ON_DESTROY of the attached owner, after which events are only logged instead of forwarded
     * (onPayOrderFinish still dispatches).
     */
    public PayTaskListener listener;

    /**
     * Filled only by the OptionPayTask and UpiPayTask builders; the other tasks leave it null.
     */
    public String vpa;

    /**
     * Order key for PayManager lookups. Subclasses assign it in start only after the base start
     * has run, so it is not yet set to the new id while onStart is forwarded.
     */
    public String orderId;

    /**
     * Logs the message and whether a listener is attached, then forwards the error and closes the
     * exchange with onFinish. With no listener the error is only logged. Overrides must call super
     * to keep this forwarding.
     */
    @SuppressWarnings("ConstantConditions")
    @CallSuper
    @Override
    public void onError(String msg) {
        Logger.error(logger, "onError :" + msg + ", " + (listener != null));
        if (listener == null) {
            return;
        }
        listener.onError(msg);
        listener.onFinish();

    }

    /**
     * Forwards the order-request completion if a listener is attached, then always calls
     * dispatchPay, so the pay step begins even after the listener has been cleared.
     */
    @CallSuper
    @Override
    public void onPayOrderFinish() {
        Logger.info(logger, "onPayOrderFinish " + (listener != null));
        if (listener != null) {
            listener.onPayOrderFinish();
        }
        dispatchPay();
    }

    /**
     * Runs the inherited PayTaskListener behaviour first, then forwards request completion
     * followed by onFinish. Without a listener only the log line remains.
     */
    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        Logger.debug(logger, "onRequestFinish " + (listener != null));
        if (listener == null) {
            return;
        }
        listener.onRequestFinish();
        listener.onFinish();

    }

    /**
     * Called from start right after attach, so the start signal reaches the listener passed to
     * that same call.
     */
    @CallSuper
    @Override
    public void onStart() {
        Logger.info(logger, "onStart " + (listener != null));
        if (listener == null) {
            return;
        }
        listener.onStart();
    }

    /**
     * 分发
     */
    public abstract void dispatchPay();

    /**
     * 绑定
     *
     * @param taskListener 倾听者
     * @param owner        生命周期所有者
     */
    public void attach(PayTaskListener taskListener, LifecycleOwner owner) {
        // The new listener replaces any earlier one before the owner check, so a null owner still
        // attaches it, just without automatic clearing.
        this.listener = taskListener;
        if (owner != null) {
            // A new observer is added on each call. On ON_DESTROY it nulls this task's listener
            // field, not the argument, and unregisters itself, so a destroyed screen receives no
            // further callbacks.
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        listener = null;
                        owner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Attach must come before onStart so the start signal reaches the new listener. The base
     * version does not store orderId; each subclass does that after calling super.
     */
    @CallSuper
    public void start(String orderId, PayTaskListener listener, LifecycleOwner owner) {
        attach(listener, owner);
        onStart();
    }

    /**
     * Card payment that registers PaymentOption.CARD for the order and pays through payByCard.
     */
    public static class CardPayTask extends PayTask {

        public String cardAlias;

        @Override
        public void dispatchPay() {
            // A null or empty orderId and a missing handler each end in onError, which also sends
            // onFinish; the card payment is dispatched only when both are present.
            if (!TextUtils.isEmpty(orderId)) {
                PayOrderHandler payOrderHandler = PayManager.getPayService(orderId);
                if (payOrderHandler != null) {
                    payOrderHandler.payByCard(this);
                } else {
                    onError("card task payService is null");
                }
            } else {
                onError("card task orderId is null");
            }
        }

        @Override
        public void start(String orderId, PayTaskListener listener, LifecycleOwner owner) {
            super.start(orderId, listener, owner);
            // Stored only after super.start, so onStart runs before the id is known; dispatchPay
            // later relies on this value to find the handler again.
            this.orderId = orderId;
            PayOrderHandler payOrderHandler = PayManager.getPayService(orderId);
            if (payOrderHandler != null) {
                PayManager.getInstance().setPaymentOption(orderId, PaymentOption.CARD);
                payOrderHandler.requestOrder(this);
            } else {
                onError("card task payService is null");
            }
        }

        /**
         * True only for a non-null, non-empty alias.
         */
        public boolean hasCardAlias() {
            return !TextUtils.isEmpty(cardAlias);
        }

        private CardPayTask(String cardNumber, String expiryDate, String cvv, String holderName, String token) {
            paymentOption = PaymentOption.CARD;
        }

        /**
         * Leaves paymentOption null, but start still registers CARD with PayManager because it
         * uses the constant.
         */
        public CardPayTask() {

        }

        /**
         * Collects card entry values through chained setters that each return the same builder.
         */
        public static class Builder {

            public String cardNumber;
            public String expiryDate;
            public String cvv;
            public String holderName;
            public boolean saveCard;
            public String token;

            public String cardAlias;

            public Builder setCardAlias(String cardAlias) {
                this.cardAlias = cardAlias;
                return this;
            }

            public Builder setToken(String token) {
                this.token = token;
                return this;
            }

            public Builder setSaveCard(boolean saveCard) {
                this.saveCard = saveCard;
                return this;
            }

            public Builder setExpiryDate(String expiryDate) {
                this.expiryDate = expiryDate;
                return this;
            }

            public Builder setHolderName(String holderName) {
                this.holderName = holderName;
                return this;
            }

            public Builder setCardNumber(String cardNumber) {
                this.cardNumber = cardNumber;
                return this;
            }

            public Builder setCvv(String cvv) {
                this.cvv = cvv;
                return this;
            }

            /**
             * The alias is copied onto the task after construction, where hasCardAlias reads it.
             */
            public CardPayTask build() {
                CardPayTask cardPayTask = new CardPayTask(cardNumber, expiryDate, cvv, holderName, token);
                cardPayTask.cardAlias = this.cardAlias;
                return cardPayTask;
            }

        }
    }

    /**
     * Option payment whose payment kind comes from its builder instead of a constant; it pays
     * through payByOption.
     */
    public static class OptionPayTask extends PayTask {

        public String name;

        public String extra;

        public Analytics.Tracker.Callback callback;

        @Override
        public void dispatchPay() {
            if (!TextUtils.isEmpty(orderId)) {
                PayOrderHandler payOrderHandler = PayManager.getPayService(orderId);
                if (payOrderHandler != null) {
                    payOrderHandler.payByOption(this);
                } else {
                    onError("option task payService is null");
                }
            } else {
                onError("option task orderId is null");
            }
        }

        @Override
        public void start(String orderId, PayTaskListener listener, LifecycleOwner owner) {
            super.start(orderId, listener, owner);
            this.orderId = orderId;
            PayOrderHandler payOrderHandler = PayManager.getPayService(orderId);
            if (payOrderHandler != null) {
                // Unlike the other tasks, this passes the task's own paymentOption, which stays
                // null when the public no-arg constructor was used.
                PayManager.getInstance().setPaymentOption(orderId, paymentOption);
                payOrderHandler.requestOrder(this);
            } else {
                onError("option task payService is null");
            }
        }

        public static class Builder {

            public String vpa;
            public String extra;
            public Analytics.Tracker.Callback callback;
            public String name;
            public PaymentOption paymentOption;

            public Builder setVpa(String vpa) {
                this.vpa = vpa;
                return this;
            }

            public Builder setExtra(String extra) {
                this.extra = extra;
                return this;
            }

            public Builder setCallback(Analytics.Tracker.Callback callback) {
                this.callback = callback;
                return this;
            }

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Builder setPaymentOption(PaymentOption paymentOption) {
                this.paymentOption = paymentOption;
                return this;
            }

            /**
             * Passes all five builder values through the private constructor; any value never set
             * stays null.
             */
            public OptionPayTask build() {
                return new OptionPayTask(name, vpa, paymentOption, callback, extra);
            }
        }

        public OptionPayTask() {

        }

        private OptionPayTask(String name, String vpa, PaymentOption paymentOption, Analytics.Tracker.Callback callback, String extra) {
            this.name = name;
            this.vpa = vpa;
            this.paymentOption = paymentOption;
            this.callback = callback;
            this.extra = extra;
        }

    }

    /**
     * UPI payment carrying a VPA and an analytics callback; it registers PaymentOption.UPI and
     * pays through payByUpi.
     */
    public static class UpiPayTask extends PayTask {

        public Analytics.Tracker.Callback callback;

        @Override
        public void dispatchPay() {
            if (!TextUtils.isEmpty(orderId)) {
                PayOrderHandler payOrderHandler = PayManager.getPayService(orderId);
                if (payOrderHandler != null) {
                    payOrderHandler.payByUpi(this);
                } else {
                    onError("upi task payService is null");
                }
            } else {
                onError("upi task orderId is null");
            }
        }

        @Override
        public void start(String orderId, PayTaskListener listener, LifecycleOwner owner) {
            super.start(orderId, listener, owner);
            this.orderId = orderId;
            PayOrderHandler payOrderHandler = PayManager.getPayService(orderId);
            if (payOrderHandler != null) {
                PayManager.getInstance().setPaymentOption(orderId, PaymentOption.UPI);
                payOrderHandler.requestOrder(this);
            } else {
                onError("upi task payService is null");
            }
        }

        public static class Builder {

            public String vpa;
            public Analytics.Tracker.Callback callback;

            public Builder setVpa(String vpa) {
                this.vpa = vpa;
                return this;
            }

            public Builder setCallback(Analytics.Tracker.Callback callback) {
                this.callback = callback;
                return this;
            }

            public UpiPayTask build() {
                return new UpiPayTask(vpa, callback);
            }
        }

        /**
         * Leaves vpa, callback and paymentOption null, but start still registers UPI.
         */
        public UpiPayTask() {

        }

        private UpiPayTask(String vpa, Analytics.Tracker.Callback callback) {
            this.vpa = vpa;
            this.callback = callback;
            paymentOption = PaymentOption.UPI;
        }
    }

    /**
     * Web payment with no extra data; its private constructor means instances come only from its
     * Builder.
     */
    public static class WebPayTask extends PayTask {

        @Override
        public void dispatchPay() {
            if (!TextUtils.isEmpty(orderId)) {
                PayOrderHandler payOrderHandler = PayManager.getPayService(orderId);
                if (payOrderHandler != null) {
                    payOrderHandler.payByWeb(this);
                } else {
                    onError("webPay task payService is null");
                }
            } else {
                onError("webPay task orderId is null");
            }
        }

        @Override
        public void start(String orderId, PayTaskListener listener, LifecycleOwner owner) {
            super.start(orderId, listener, owner);
            this.orderId = orderId;
            PayOrderHandler payOrderHandler = PayManager.getPayService(orderId);
            if (payOrderHandler != null) {
                PayManager.getInstance().setPaymentOption(orderId, PaymentOption.WebPay);
                payOrderHandler.requestOrder(this);
            } else {
                onError("webPay task payService is null");
            }
        }

        /**
         * Shortcut with no listener and no owner, so events are only logged and no lifecycle
         * observer is registered.
         */
        public void start(String orderId) {
            start(orderId, null, null);
        }

        private WebPayTask() {
            paymentOption = PaymentOption.WebPay;
        }

        public static class Builder {
            public WebPayTask build() {
                return new WebPayTask();
            }
        }

    }

    /**
     * Simple payment that registers PaymentOption.SimplePay and pays through payBySimple;
     * instances come only from its Builder.
     */
    public static class SimplePayTask extends PayTask {

        @Override
        public void dispatchPay() {
            if (!TextUtils.isEmpty(orderId)) {
                PayOrderHandler payOrderHandler = PayManager.getPayService(orderId);
                if (payOrderHandler != null) {
                    payOrderHandler.payBySimple(this);
                } else {
                    onError("simple task payService is null");
                }
            } else {
                onError("simple task orderId is null");
            }
        }

        @Override
        public void start(String orderId, PayTaskListener listener, LifecycleOwner owner) {
            super.start(orderId, listener, owner);
            this.orderId = orderId;
            PayOrderHandler payOrderHandler = PayManager.getPayService(orderId);
            if (payOrderHandler != null) {
                PayManager.getInstance().setPaymentOption(orderId, PaymentOption.SimplePay);
                payOrderHandler.requestOrder(this);
            } else {
                onError("simple task payService is null");
            }
        }

        /**
         * Same shortcut as in WebPayTask: no listener, no owner, events only logged.
         */
        public void start(String orderId) {
            start(orderId, null, null);
        }

        private SimplePayTask() {
            paymentOption = PaymentOption.SimplePay;
        }

        public static class Builder {
            public SimplePayTask build() {
                return new SimplePayTask();
            }
        }
    }

    /**
     * Deeplink payment that pays through payByDeeplink. Unlike the Web and Simple tasks, its
     * constructor is public, and it also sets DeeplinkPay.
     */
    public static class DeeplinkPayTask extends PayTask {

        @Override
        public void dispatchPay() {
            if (!TextUtils.isEmpty(orderId)) {
                PayOrderHandler payOrderHandler = PayManager.getPayService(orderId);
                if (payOrderHandler != null) {
                    payOrderHandler.payByDeeplink(this);
                } else {
                    onError("DeeplinkPay task payService is null");
                }
            } else {
                onError("DeeplinkPay task orderId is null");
            }
        }

        @Override
        public void start(String orderId, PayTaskListener listener, LifecycleOwner owner) {
            super.start(orderId, listener, owner);
            this.orderId = orderId;
            PayOrderHandler payOrderHandler = PayManager.getPayService(orderId);
            if (payOrderHandler != null) {
                PayManager.getInstance().setPaymentOption(orderId, PaymentOption.DeeplinkPay);
                payOrderHandler.requestOrder(this);
            } else {
                onError("DeeplinkPay task payService is null");
            }
        }

        public void start(String orderId) {
            start(orderId, null, null);
        }

        public DeeplinkPayTask() {
            paymentOption = PaymentOption.DeeplinkPay;
        }

        public static class Builder {
            public DeeplinkPayTask build() {
                return new DeeplinkPayTask();
            }
        }

    }
}
