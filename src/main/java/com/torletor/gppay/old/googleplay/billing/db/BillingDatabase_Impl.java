/*
 * Concrete Room database for the single billing_order table. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, opens and validates that table, and Room calls
 * these hooks when the file is created, opened or migrated. The DAO is created lazily once per
 * database, and clearAllTables empties the table and compacts the file. The static helpers at the
 * end give the anonymous delegate access to the inherited callback list, database field and
 * invalidation-tracker setup.
 */
package com.torletor.gppay.old.googleplay.billing.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import billingstore.BillingOrderDao;
import billingstore.BillingOrderDao_Impl;

public final class BillingDatabase_Impl extends BillingDatabase {
    /**
     * Volatile so the double-checked locking below publishes a fully built DAO to other threads;
     * the field stays null until the DAO is first requested.
     */
    public volatile BillingOrderDao billingOrderDao;

    @Override
    public BillingOrderDao billingOrderDao() {
        // The lock-free fast path is used once the DAO exists. The second null check inside the
        // lock stops two threads that both saw null from each building one, so every caller gets
        // the same instance.
        if (billingOrderDao != null) {
            return billingOrderDao;
        } else {
            synchronized (this) {
                if (billingOrderDao == null) {
                    billingOrderDao = new BillingOrderDao_Impl(this);
                }

                return billingOrderDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room's check against doing this blocking work on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            // The delete runs in one transaction. endTransaction in finally commits on success and
            // rolls back if execSQL throws.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `billing_order`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes logged pages into the main
            // file. VACUUM then shrinks the file, but it is skipped while an outer transaction is
            // still open because SQLite refuses to vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so the tracker watches only billing_order.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "billing_order");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The trailing hash arguments are the identity hash, which must equal the value written by
        // createAllTables, and a legacy hash. The delegate's 1 is the schema version and matches
        // @Database.
        RoomOpenHelper _openHelper =
            new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
                @Override
                public void createAllTables(SupportSQLiteDatabase _db) {
                    // purchaseToken is the non-null primary key and productId is non-null, while
                    // uid and orderId may be null. IF NOT EXISTS makes a repeat call harmless.
                    _db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `billing_order` (`purchaseToken` TEXT NOT NULL, `productId` TEXT NOT NULL, `uid` TEXT, `orderId` TEXT, PRIMARY KEY(`purchaseToken`))");
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    // Records the identity hash in Room's bookkeeping table at a fixed row id.
                    // Room compares it on open to detect a schema that changed without a
                    // migration.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '108802aebd5df0ca00d3f128fd89afcc')");
                }

                @Override
                public void dropAllTables(SupportSQLiteDatabase _db) {
                    // Used for destructive migration: the table is dropped, then each registered
                    // callback gets onDestructiveMigration.
                    _db.execSQL("DROP TABLE IF EXISTS `billing_order`");
                    // The callback list is checked for null before iterating, since no callbacks
                    // may have been registered.
                    if (BillingDatabase_Impl.getDropCallbacksGate(BillingDatabase_Impl.this) != null) {
                        for(int _i = 0, _size = BillingDatabase_Impl.getDropCallbacks(BillingDatabase_Impl.this).size(); _i < _size; _i++) {
                            ((RoomDatabase.Callback) BillingDatabase_Impl.getDropCallbackList(BillingDatabase_Impl.this).get(_i)).onDestructiveMigration(_db);
                        }
                    }

                }

                @Override
                public void onCreate(SupportSQLiteDatabase _db) {
                    // Runs after the tables were created for a new file, then notifies each
                    // registered callback.
                    if (BillingDatabase_Impl.getCreateCallbacksGate(BillingDatabase_Impl.this) != null) {
                        for(int _i = 0, _size = BillingDatabase_Impl.getCreateCallbacks(BillingDatabase_Impl.this).size(); _i < _size; _i++) {
                            ((RoomDatabase.Callback) BillingDatabase_Impl.getCreateCallbackList(BillingDatabase_Impl.this).get(_i)).onCreate(_db);
                        }
                    }

                }

                @Override
                public void onOpen(SupportSQLiteDatabase _db) {
                    // The database reference and the invalidation tracker are set up before the
                    // user onOpen callbacks, so those callbacks see a ready database.
                    BillingDatabase_Impl.setDatabase(BillingDatabase_Impl.this, _db);
                    BillingDatabase_Impl.initInvalidationTracker(BillingDatabase_Impl.this, _db);
                    if (BillingDatabase_Impl.getOpenCallbacksGate(BillingDatabase_Impl.this) != null) {
                        for(int _i = 0, _size = BillingDatabase_Impl.getOpenCallbackList(BillingDatabase_Impl.this).size(); _i < _size; _i++) {
                            ((RoomDatabase.Callback) BillingDatabase_Impl.getOpenCallbacks(BillingDatabase_Impl.this).get(_i)).onOpen(_db);
                        }
                    }

                }

                @Override
                public void onPreMigrate(SupportSQLiteDatabase _db) {
                    // Drops the triggers Room uses to keep FTS tables in sync before migrations
                    // run.
                    DBUtil.dropFtsSyncTriggers(_db);
                }

                @Override
                public void onPostMigrate(SupportSQLiteDatabase _db) {
                }

                @Override
                public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                    // The expected layout. Column arguments are name, type, not-null flag,
                    // primary-key position (1 for purchaseToken, 0 for columns outside the key),
                    // default value and origin.
                    HashMap<String, TableInfo.Column> _columnsBillingOrder = new HashMap<>(4);
                    _columnsBillingOrder.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsBillingOrder.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsBillingOrder.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsBillingOrder.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    HashSet<TableInfo.ForeignKey> _foreignKeysBillingOrder = new HashSet<>(0);
                    HashSet<TableInfo.Index> _indicesBillingOrder = new HashSet<>(0);
                    TableInfo _infoBillingOrder = new TableInfo("billing_order", _columnsBillingOrder, _foreignKeysBillingOrder, _indicesBillingOrder);
                    // Reads the table as it actually exists in the file, for comparison.
                    TableInfo _existingBillingOrder = TableInfo.read(_db, "billing_order");
                    // Any difference in columns, foreign keys or indices gives an invalid result
                    // whose message shows both layouts, so Room reports an error instead of using
                    // a mismatched table.
                    if (!_infoBillingOrder.equals(_existingBillingOrder)) {
                        return new RoomOpenHelper.ValidationResult(false, "billing_order(com.torletor.gppay.old.googleplay.billing.db.BillingOrder).\n"
                                + " Expected:\n" + _infoBillingOrder + "\n"
                                + " Found:\n" + _existingBillingOrder);
                    }
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }, "108802aebd5df0ca00d3f128fd89afcc", "985021d0abf50386146bd71bde0b0cf7");
        // The helper takes its name from the configuration and uses the RoomOpenHelper as its
        // callback, so SQLite create, open and upgrade events reach the delegate. The configured
        // factory picks the concrete helper.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig =
            SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so this list is empty and the set below stays empty
        // too.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Maps the DAO class to the type-converter classes it needs, which Room checks were
        // supplied.
        _typeConvertersMap.put(BillingOrderDao.class, BillingOrderDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Every callback-list getter here returns the same inherited mCallbacks list, so the gate
     * check and the loops above all read one list.
     */
    public static List getDropCallbacksGate(BillingDatabase_Impl $this) {
        return $this.mCallbacks;
    }

    public static List getDropCallbacks(BillingDatabase_Impl $this) {
        return $this.mCallbacks;
    }

    public static List getOpenCallbacks(BillingDatabase_Impl $this) {
        return $this.mCallbacks;
    }

    public static List getDropCallbackList(BillingDatabase_Impl $this) {
        return $this.mCallbacks;
    }

    public static List getCreateCallbacksGate(BillingDatabase_Impl $this) {
        return $this.mCallbacks;
    }

    public static List getCreateCallbacks(BillingDatabase_Impl $this) {
        return $this.mCallbacks;
    }

    public static List getCreateCallbackList(BillingDatabase_Impl $this) {
        return $this.mCallbacks;
    }

    /**
     * Stores the opened database in the inherited field and returns the same reference.
     */
    public static SupportSQLiteDatabase setDatabase(BillingDatabase_Impl $this, SupportSQLiteDatabase database) {
        $this.mDatabase = database;
        return database;
    }

    public static void initInvalidationTracker(BillingDatabase_Impl $this, SupportSQLiteDatabase database) {
        // Starts invalidation tracking on the database that was just opened.
        $this.internalInitInvalidationTracker(database);
    }

    public static List getOpenCallbacksGate(BillingDatabase_Impl $this) {
        return $this.mCallbacks;
    }

    public static List getOpenCallbackList(BillingDatabase_Impl $this) {
        return $this.mCallbacks;
    }
}
