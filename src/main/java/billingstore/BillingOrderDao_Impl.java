/*
 * Implements the DAO on a RoomDatabase. insert writes one row through a prepared INSERT OR REPLACE
 * inside a transaction, and getAll runs a query and maps each cursor row to a BillingOrder by
 * column name. Both block the calling thread.
 */
package billingstore;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.BillingOrder;

public final class BillingOrderDao_Impl implements BillingOrderDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<BillingOrder> __insertionAdapterOfBillingOrder;

    public BillingOrderDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        // The adapter holds the statement text and the binding for one entity; it is made once and
        // reused for every insert.
        this.__insertionAdapterOfBillingOrder = new EntityInsertionAdapter<BillingOrder>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `billing_order` (`purchaseToken`,`productId`,`uid`,`orderId`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull BillingOrder entity) {
                // Values bind in the statement's column order: purchaseToken 1, productId 2, uid
                // 3, orderId 4. uid and orderId are bound as SQL NULL when the entity has none.
                statement.bindString(1, entity.getPurchaseToken());
                statement.bindString(2, entity.getProductId());
                if (entity.getUid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUid());
                }
                if (entity.getOrderId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getOrderId());
                }
            }
        };
    }

    @Override
    public void insert(BillingOrder order) {
        // Throws if the caller is inside a suspending transaction, before a blocking one is
        // opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBillingOrder.insert(order);
            // Without this call, endTransaction in finally rolls back, so an exception from insert
            // leaves the table unchanged.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<BillingOrder> getAll() {
        // The query has no bind arguments, hence the count of 0; the pooled statement is released
        // in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM billing_order", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            // The list is sized to the row count, so an empty table gives an empty list, never
            // null.
            final List<BillingOrder> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _purchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                final String _productId = _cursor.getString(_cursorIndexOfProductId);
                // uid and orderId may be NULL in the table, and then map to null.
                final String _uid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid);
                final String _orderId = _cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId);
                _result.add(new BillingOrder(_purchaseToken, _productId, _uid, _orderId));
            }
            return _result;
        } finally {
            // The cursor is closed before the statement returns to the pool, whether mapping
            // succeeded or threw.
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
