/*
 * Payment tasks that sit as a PayCallback between the payment service and a caller's listener.
 * start stores the listener, optionally ties it to a lifecycle and fires onStart. Each subclass
 * then stores the order id, looks up that order's PayClient through PayManager.getReporter,
 * records its payment option and registers itself as the client's payment listener. On
 * onPayOrderFinish the task forwards the event and calls execute, which repeats the lookup and
 * registers the task through a subclass-specific setter. Nothing is forwarded while the listener
 * is null; events are only logged.
 */
package pay;

import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.maintainer.Logger;

import com.evmevik.pay.model.PaymentOption;
import com.base.paysdk.pay.util.PayReportUtil;

import pay.facade.PayClient;
import pay.facade.PayManager;

import payment.PayCallback;

public abstract class PayTask extends PayCallback {
    /**
     * Every subclass logs under the same PayTask tag.
     */
    public final Logger.LogTag logger = new Logger.LogTag("PayTask");
    /**
     * Null when a task is started through startWithOrderId, or after the attached lifecycle is
     * destroyed.
     */
    public PayCallback listener;
    /**
     * Each subclass sets this only after super.start returns, so it is still unset while onStart
     * runs.
     */
    public String orderId;
    /**
     * Taken from the first constructor argument of UpiPayTask and OptionPayTask; other tasks leave
     * it null.
     */
    public String paymentToken;
    /**
     * Set by the constructors that take payment details. The no-argument constructors of
     * UpiPayTask, OptionPayTask and CardPayTask leave it null.
     */
    public PaymentOption paymentOption;

    /**
     * Called from onPayOrderFinish to register the task for the next stage with the order's
     * PayClient.
     */
    public abstract void execute();

    /**
     * The base start ignores orderId. attach must come before onStart so the new listener receives
     * the start event.
     */
    @CallSuper
    public void start(String orderId, PayCallback callback, @Nullable LifecycleOwner lifecycleOwner) {
        attach(callback, lifecycleOwner);
        // 启动支付
        onStart();
    }

    /**
     * Replaces any earlier listener. With a lifecycle owner, an observer clears the listener on
     * ON_DESTROY and then removes itself. Each call with an owner adds one more observer.
     */
    public void attach(PayCallback callback, @Nullable LifecycleOwner lifecycleOwner) {
        listener = callback;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        listener = null;
                        lifecycleOwner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    @CallSuper
    @Override
    public void onStart() {
        Logger.info(logger, "onStart " + (listener != null));
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * For the listener, an error is terminal: onError is always followed by onComplete. Subclasses
     * also route failed lookups here.
     */
    @CallSuper
    @Override
    public void onError(String reason) {
        Logger.error(logger, "onError :" + reason + ", " + (listener != null));
        if (listener != null) {
            listener.onError(reason);
            listener.onComplete();
        }
    }

    /**
     * Runs the inherited PayCallback handling first, then forwards the event and closes with
     * onComplete, as onError does.
     */
    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        Logger.debug(logger, "onRequestFinish " + (listener != null));
        if (listener != null) {
            listener.onRequestFinish();
            listener.onComplete();
        }
    }

    /**
     * execute runs even with no listener, so the task still registers for the next stage after the
     * listener is gone.
     */
    @CallSuper
    @Override
    public void onPayOrderFinish() {
        Logger.info(logger, "onPayOrderFinish " + (listener != null));
        if (listener != null) {
            listener.onPayOrderFinish();
        }
        execute();
    }

    /**
     * A web payment task. After the order finishes, it registers through setOnPayStatus.
     */
    public static class WebPayTask extends PayTask {

        public WebPayTask() {
            paymentOption = PaymentOption.WebPay;
        }

        /**
         * super.start runs first, so the listener sees onStart before the lookup. A missing
         * PayClient then yields onError and onComplete. On success, WebPay is recorded as the
         * option before the task becomes the client's payment listener.
         */
        @Override
        public void start(String orderId, PayCallback callback, @Nullable LifecycleOwner lifecycleOwner) {
            super.start(orderId, callback, lifecycleOwner);

            this.orderId = orderId;
            PayClient payService = PayManager.getReporter(orderId);
            if (payService != null) {
                PayManager.getInstance().setPaymentOption(this.orderId, PaymentOption.WebPay);
                payService.setPaymentListener(this);
            } else {
                onError("webPay task payService is null");
            }
        }

        /**
         * Starts with no listener and no lifecycle, so every event is only logged.
         */
        public void startWithOrderId(String orderId) {
            start(orderId, null, null);
        }

        /**
         * TextUtils.isEmpty treats null and empty alike, so execute before start fails here. The
         * PayClient is fetched again rather than cached, so a client that is gone since start
         * leads to onError.
         */
        @Override
        public void execute() {
            if (TextUtils.isEmpty(orderId)) {
                onError("webPay task orderId is null");
                return;
            }
            PayClient payService = PayManager.getReporter(orderId);
            if (payService != null) {
                payService.setOnPayStatus(this);
            } else {
                onError("webPay task payService is null");
            }
        }

        /**
         * Each create returns a new task; no instance is shared.
         */
        public static class WebPayTaskFactory {
            public WebPayTask create() {
                return new WebPayTask();
            }
        }
    }

    /**
     * Follows the same flow as WebPayTask with DeeplinkPay as the option; execute registers
     * through setOnPayCancel.
     */
    public static class DeeplinkPayTask extends PayTask {

        public DeeplinkPayTask() {
            paymentOption = PaymentOption.DeeplinkPay;
        }

        @Override
        public void start(String orderId, PayCallback callback, @Nullable LifecycleOwner lifecycleOwner) {
            super.start(orderId, callback, lifecycleOwner);
            this.orderId = orderId;
            PayClient payService = PayManager.getReporter(orderId);
            if (payService != null) {
                PayManager.getInstance().setPaymentOption(this.orderId, PaymentOption.DeeplinkPay);
                payService.setPaymentListener(this);
            } else {
                onError("DeeplinkPay task payService is null");
            }
        }

        /**
         * With no listener, events from this start are only logged.
         */
        public void startWithOrderId(String orderId) {
            start(orderId, null, null);
        }

        @Override
        public void execute() {
            if (TextUtils.isEmpty(orderId)) {
                onError("DeeplinkPay task orderId is null");
                return;
            }
            PayClient payService = PayManager.getReporter(orderId);
            if (payService != null) {
                payService.setOnPayCancel(this);
            } else {
                onError("DeeplinkPay task payService is null");
            }
        }

        public static class DeeplinkPayTaskFactory {
            public DeeplinkPayTask create() {
                return new DeeplinkPayTask();
            }
        }
    }

    /**
     * Follows the same flow as WebPayTask with SimplePay as the option; execute registers through
     * setOnPayProgress.
     */
    public static class SimplePayTask extends PayTask {

        public SimplePayTask() {
            paymentOption = PaymentOption.SimplePay;
        }

        @Override
        public void start(String orderId, PayCallback callback, @Nullable LifecycleOwner lifecycleOwner) {
            super.start(orderId, callback, lifecycleOwner);
            this.orderId = orderId;
            PayClient payService = PayManager.getReporter(orderId);
            if (payService != null) {
                PayManager.getInstance().setPaymentOption(this.orderId, PaymentOption.SimplePay);
                payService.setPaymentListener(this);
            } else {
                onError("simple task payService is null");
            }
        }

        public void startWithOrderId(String orderId) {
            start(orderId, null, null);
        }

        @Override
        public void execute() {
            if (TextUtils.isEmpty(orderId)) {
                onError("simple task orderId is null");
                return;
            }
            PayClient payService = PayManager.getReporter(orderId);
            if (payService != null) {
                payService.setOnPayProgress(this);
            } else {
                onError("simple task payService is null");
            }
        }

        public static class SimplePayTaskFactory {
            public SimplePayTask create() {
                return new SimplePayTask();
            }
        }
    }

    /**
     * Follows the same flow with UPI as the option; execute registers through setOnPayInfo.
     * upiInfo is stored but never read here.
     */
    public static class UpiPayTask extends PayTask {
        public PayReportUtil.PayMethodInfo.PayMethodKind upiInfo;

        /**
         * The first argument becomes paymentToken. orderId is assigned only when start runs.
         */
        public UpiPayTask(String paymentToken, PayReportUtil.PayMethodInfo.PayMethodKind upiInfo) {
            this.paymentToken = paymentToken;
            this.upiInfo = upiInfo;
            paymentOption = PaymentOption.UPI;
        }

        public UpiPayTask() {

        }

        @Override
        public void start(String orderId, PayCallback callback, @Nullable LifecycleOwner lifecycleOwner) {
            super.start(orderId, callback, lifecycleOwner);
            this.orderId = orderId;
            PayClient payService = PayManager.getReporter(orderId);
            if (payService != null) {
                PayManager.getInstance().setPaymentOption(this.orderId, PaymentOption.UPI);
                payService.setPaymentListener(this);
            } else {
                onError("upi task payService is null");
            }
        }

        @Override
        public void execute() {
            if (TextUtils.isEmpty(orderId)) {
                onError("upi task orderId is null");
                return;
            }
            PayClient payService = PayManager.getReporter(orderId);
            if (payService != null) {
                payService.setOnPayInfo(this);
            } else {
                onError("upi task payService is null");
            }
        }

        public static class UpiPayTaskBuilder {
            public String orderId = null;
            public PayReportUtil.PayMethodInfo.PayMethodKind upiInfo;

            public UpiPayTaskBuilder setOrderId(String orderId) {
                this.orderId = orderId;
                return this;
            }

            public UpiPayTaskBuilder setUpiInfo(PayReportUtil.PayMethodInfo.PayMethodKind upiInfo) {
                this.upiInfo = upiInfo;
                return this;
            }

            /**
             * The builder's orderId is passed as the first constructor argument, so it lands in
             * paymentToken rather than orderId.
             */
            public UpiPayTask build() {
                return new UpiPayTask(orderId, upiInfo);
            }
        }
    }

    /**
     * Takes its payment option from the constructor; execute registers through setOnPayError.
     */
    public static class OptionPayTask extends PayTask {
        public String optionId;
        public String extra = null;
        public PayReportUtil.PayMethodInfo.PayMethodKind paymentInfo;

        /**
         * order is stored as paymentToken.
         */
        public OptionPayTask(String option, String order, PaymentOption paymentOption, PayReportUtil.PayMethodInfo.PayMethodKind paymentInfo, String extra) {
            this.optionId = option;
            this.paymentToken = order;
            this.paymentOption = paymentOption;
            this.paymentInfo = paymentInfo;
            this.extra = extra;
        }

        public OptionPayTask() {

        }

        /**
         * Unlike the other tasks, this records the paymentOption field rather than a fixed
         * constant, so the option comes from whatever was built.
         */
        @Override
        public void start(String orderId, PayCallback callback, @Nullable LifecycleOwner lifecycleOwner) {
            super.start(orderId, callback, lifecycleOwner);
            this.orderId = orderId;
            PayClient payService = PayManager.getReporter(orderId);
            if (payService != null) {
                PayManager.getInstance().setPaymentOption(orderId, paymentOption);
                payService.setPaymentListener(this);
            } else {
                onError("option task payService is null");
            }
        }

        @Override
        public void execute() {
            if (TextUtils.isEmpty(orderId)) {
                onError("option task orderId is null");
                return;
            }
            PayClient payService = PayManager.getReporter(orderId);
            if (payService != null) {
                payService.setOnPayError(this);
            } else {
                onError("option task payService is null");
            }
        }

        public static class OptionPayTaskBuilder {
            public String optionId = null;
            public String orderId = null;
            public String extra = null;
            public PaymentOption paymentOption;
            public PayReportUtil.PayMethodInfo.PayMethodKind paymentInfo;

            public OptionPayTaskBuilder setPaymentOption(PaymentOption paymentOption) {
                this.paymentOption = paymentOption;
                return this;
            }

            public OptionPayTaskBuilder setOptionId(String optionId) {
                this.optionId = optionId;
                return this;
            }

            public OptionPayTaskBuilder setExtra(String extra) {
                this.extra = extra;
                return this;
            }

            public OptionPayTaskBuilder setPaymentInfo(PayReportUtil.PayMethodInfo.PayMethodKind paymentInfo) {
                this.paymentInfo = paymentInfo;
                return this;
            }

            public OptionPayTaskBuilder setOrderId(String orderId) {
                this.orderId = orderId;
                return this;
            }

            /**
             * orderId is passed as the order argument and ends up in paymentToken.
             */
            public OptionPayTask build() {
                return new OptionPayTask(optionId, orderId, paymentOption, paymentInfo, extra);
            }
        }
    }

    /**
     * A card payment task holding card details as plain fields; execute registers through
     * setOnPayFinish.
     */
    public static class CardPayTask extends PayTask {

        public String cardNumber = null;
        public String expiryDate = null;
        public String cvv = null;
        public String holderName = null;
        public String postalCode = null;
        public String cardAlias = null;
        public boolean saveCard;

        /**
         * Sets CARD as the option. cardAlias and saveCard are not parameters, so they stay null
         * and false.
         */
        public CardPayTask(String cardNumber, String expiryDate, String cvv, String holderName, String postalCode) {
            this.cardNumber = cardNumber;
            this.expiryDate = expiryDate;
            this.cvv = cvv;
            this.holderName = holderName;
            this.postalCode = postalCode;
            paymentOption = PaymentOption.CARD;
        }

        public CardPayTask() {

        }

        /**
         * True only for a non-null, non-empty alias.
         */
        public boolean hasCardAlias() {
            return !TextUtils.isEmpty(cardAlias);
        }

        @Override
        public void start(String orderId, PayCallback callback, @Nullable LifecycleOwner lifecycleOwner) {
            super.start(orderId, callback, lifecycleOwner);
            this.orderId = orderId;
            PayClient payService = PayManager.getReporter(orderId);
            if (payService != null) {
                PayManager.getInstance().setPaymentOption(orderId, PaymentOption.CARD);
                payService.setPaymentListener(this);
            } else {
                onError("card task payService is null");
            }
        }

        @Override
        public void execute() {
            if (TextUtils.isEmpty(orderId)) {
                onError("card task orderId is null");
                return;
            }
            PayClient payService = PayManager.getReporter(orderId);
            if (payService != null) {
                payService.setOnPayFinish(this);
            } else {
                onError("card task payService is null");
            }
        }

        public static class CardPayTaskBuilder {
            public String cardNumber = null;
            public String expiryDate = null;
            public String cvv = null;
            public String holderName = null;
            public String postalCode = null;
            public String cardAlias = null;
            public boolean saveCard;

            public CardPayTaskBuilder setCardAlias(String cardAlias) {
                this.cardAlias = cardAlias;
                return this;
            }

            public CardPayTaskBuilder setSaveCard(boolean saveCard) {
                this.saveCard = saveCard;
                return this;
            }

            public CardPayTaskBuilder setPostalCode(String postalCode) {
                this.postalCode = postalCode;
                return this;
            }

            public CardPayTaskBuilder setHolderName(String holderName) {
                this.holderName = holderName;
                return this;
            }

            public CardPayTaskBuilder setExpiryDate(String expiryDate) {
                this.expiryDate = expiryDate;
                return this;
            }

            public CardPayTaskBuilder setCvv(String cvv) {
                this.cvv = cvv;
                return this;
            }

            public CardPayTaskBuilder setCardNumber(String cardNumber) {
                this.cardNumber = cardNumber;
                return this;
            }

            /**
             * The constructor takes only the five card fields, so the alias and save flag are
             * copied onto the task afterwards.
             */
            public CardPayTask build() {
                CardPayTask payTask = new CardPayTask(cardNumber, expiryDate, cvv, holderName, postalCode);
                payTask.cardAlias = this.cardAlias;
                payTask.saveCard = this.saveCard;
                return payTask;
            }
        }
    }
}
