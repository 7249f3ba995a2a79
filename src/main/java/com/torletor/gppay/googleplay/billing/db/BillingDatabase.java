/*
 * Declares the Room database at schema version 1, holding the BillingOrder table and exposing its
 * DAO.
 */
package com.torletor.gppay.googleplay.billing.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import orderdb.BillingOrder;
import orderdb.BillingOrderDao;

@Database(entities = {BillingOrder.class}, version = 1)
public abstract class BillingDatabase extends RoomDatabase {

    public abstract BillingOrderDao billingOrderDao();
}
