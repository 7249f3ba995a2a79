/*
 * Opens the billing_order Room database on Robolectric's application and inserts three
 * BillingOrder rows, two sharing the token token-1. Reading them back keyed by purchase token
 * shows token-1 holding the second insert's order id and a null uid kept as null.
 */
package com.torletor.gppay.old.googleplay.billing.db

import android.app.Application
import androidx.room.Room
import app.billing.BillingOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The store of purchases whose upload failed, opened as GoogleBillingService opens it; a
 * purchase token keeps one row, the later write replacing the earlier.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingDatabaseTest {

    @Test
    fun samePurchaseTokenKeepsOneRowWithTheLaterOrder() {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BillingDatabase::class.java, "billing_order")
            .allowMainThreadQueries().build()
        val dao = db.billingOrderDao()

        // This first token-1 row has a null order id; the insert after it, with GPA.1, has to
        // replace it for the check below to hold.
        dao.insert(BillingOrder("token-1", "coins_100", "u1", null))
        dao.insert(BillingOrder("token-1", "coins_100", "u1", "GPA.1"))
        dao.insert(BillingOrder("token-2", "coins_500", null, "GPA.2"))

        val rows = dao.getAll().associateBy { it.purchaseToken }
        assertEquals(2, rows.size)
        assertEquals("GPA.1", rows.getValue("token-1").orderId)
        // uid may be null, and a null stays null in the stored row.
        assertEquals(null, rows.getValue("token-2").uid)
        db.close()
    }
}
