package com.torletor.gppay;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.List;

import com.evmevik.PaySdk;
import com.torletor.gppay.googleplay.billing.GoogleBillingService;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;


/**
 * Runs under androidx.startup with no dependencies, so it can run before any other initializer.
 */
public final class GpPayInitializer implements Initializer {

    public void initialize(@NonNull Context context) {
        PaySdk.init(context);
        // The adapter factory is registered before billing starts, so any pay calls the
        // billing service makes at init time already find it.
        PaySdk.register(new GpPayAdapterFactory());
        GoogleBillingService.Companion.getInstance().init(context);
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
