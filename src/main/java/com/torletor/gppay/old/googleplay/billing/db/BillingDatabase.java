/*
 * Declares a Room database at schema version 1 whose only entity is BillingOrder; its concrete
 * subclass supplies the billingOrderDao data-access object.
 */
package com.torletor.gppay.old.googleplay.billing.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.billing.BillingOrder;
import billingstore.BillingOrderDao;

@Database(entities = {BillingOrder.class}, version = 1)
public abstract class BillingDatabase extends RoomDatabase {
    public abstract BillingOrderDao billingOrderDao();
}
