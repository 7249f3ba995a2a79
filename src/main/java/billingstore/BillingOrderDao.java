/*
 * getAll returns every stored row, with no order or limit; a failed upload is saved with insert.
 */
package billingstore;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.billing.BillingOrder;

/**
 * Orders whose upload to the pay server failed, kept until a later sync sends them again.
 */
@Dao
public interface BillingOrderDao {

    @Query("SELECT * FROM billing_order")
    List<BillingOrder> getAll();

    /**
     * A row with the same purchase token is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BillingOrder order);
}
