package com.torletor.gppay;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.List;

import gpbilling.GpBillingManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import paycontext.PayContext;

import paydelegate.GpPayDelegate;

import paysdk.PaySdk;

/**
 * Runs under androidx.startup with no dependencies, so it can run before any other initializer.
 */
public final class GpPayInitializer implements Initializer {

    public void initialize(@NonNull Context context) {
        // The argument 2 appears to be a defaults mask matching the Kotlin default-argument
        // pattern; the two null arguments stand for the omitted parameters.
        PaySdk.initWithDefaults(PaySdk.INSTANCE, context,null, 2,null);
        // The delegate is installed before the billing manager starts, so any pay calls the
        // manager makes at init time already find it.
        PayContext.setDelegate(new GpPayDelegate());
        GpBillingManager.Companion.getInstance().init(context);
    }

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        initialize(context);
        // Returns Unit only to meet the Initializer return type; no usable component is produced.
        return Unit.INSTANCE;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return CollectionsKt.emptyList();
    }
}
