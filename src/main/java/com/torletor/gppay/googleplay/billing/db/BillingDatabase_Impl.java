/*
 * Room implementation of BillingDatabase. It builds an open helper whose delegate creates, drops,
 * validates and opens the single billing_order table, and it lazily hands out one shared
 * BillingOrderDao. Every lifecycle loop reads the same mCallbacks list through the static helpers.
 * onOpen stores the opened handle and starts invalidation tracking before user callbacks run, so
 * those callbacks already have a live connection.
 */
package com.torletor.gppay.googleplay.billing.db;

import android.database.Cursor;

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

import orderdb.BillingOrderDao;
import orderdb.BillingOrderDao_Impl;

public final class BillingDatabase_Impl extends BillingDatabase {
   /**
    * Written only inside the lock in billingOrderDao. It is volatile so other threads see the
    * fully built DAO without taking the lock.
    */
   public volatile BillingOrderDao _billingOrderDao;

   /**
    * Every static get*Callback* helper below returns the same mCallbacks list. Their names only
    * show which lifecycle loop uses them.
    */
   public static List getDestructiveCallbacks(BillingDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List getDestructiveCallbackList(BillingDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List getOpenCallbackItems(BillingDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List getDestructiveCallbackItems(BillingDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List getCreateCallbacks(BillingDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List getCreateCallbackList(BillingDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List getCreateCallbackItems(BillingDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static SupportSQLiteDatabase assignDatabase(BillingDatabase_Impl impl, SupportSQLiteDatabase database) {
      impl.mDatabase = database;
      return database;
   }

   public static void initInvalidationTracker(BillingDatabase_Impl impl, SupportSQLiteDatabase database) {
      impl.internalInitInvalidationTracker(database);
   }

   public static List getOpenCallbacks(BillingDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List getOpenCallbackList(BillingDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   @Override
   public BillingOrderDao billingOrderDao() {
      // Double-checked locking: the unlocked read serves the common case, and the second check
      // under the lock stops two racing threads from each building a DAO.
      if (this._billingOrderDao != null) {
         return this._billingOrderDao;
      } else {
         synchronized(this) {
            if (this._billingOrderDao == null) {
               this._billingOrderDao = new BillingOrderDao_Impl(this);
            }

            return this._billingOrderDao;
         }
      }
   }

   @NonNull
   @Override
   public InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // Only billing_order is tracked. There are no shadow or view tables, so both maps stay
      // empty.
      return new InvalidationTracker(this, shadowTables, viewTables,"billing_order");
   }

   public void clearAllTables() {
      // This fails on the main thread unless main-thread queries are allowed, because the delete,
      // checkpoint and vacuum below do blocking disk work.
      super.assertNotMainThread();
      SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         writableDatabase.execSQL("DELETE FROM `billing_order`");
         super.setTransactionSuccessful();
      } finally {
         // The checkpoint and vacuum run in finally, after the transaction has ended, so they
         // happen even if the delete throws.
         super.endTransaction();
         // A full WAL checkpoint writes logged changes back into the main database file. The
         // cursor is closed at once because only the side effect matters.
         Cursor cursor = writableDatabase.query("PRAGMA wal_checkpoint(FULL)");
         cursor.close();
         // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
         // still open, for example when clearAllTables is called from within one.
         if (!writableDatabase.inTransaction()) {
            writableDatabase.execSQL("VACUUM");
         }

      }
   }

   @NonNull
   @Override
   public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
      // Delegate version 1 is compared with the version stored on disk to decide whether a
      // migration is needed.
      RoomOpenHelper openHelper =  new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         public void createAllTables(@NonNull SupportSQLiteDatabase database) {
            // purchaseToken is the primary key, so the table holds one row per token; uid and
            // orderId may be null.
            database.execSQL("CREATE TABLE IF NOT EXISTS `billing_order` (`purchaseToken` TEXT NOT NULL, `productId` TEXT NOT NULL, `uid` TEXT, `orderId` TEXT, PRIMARY KEY(`purchaseToken`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The identity hash stored here is checked on later opens against the hash given to
            // RoomOpenHelper, which catches a schema change made without a version bump.
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '108802aebd5df0ca00d3f128fd89afcc')");
         }

         public void dropAllTables(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `billing_order`");
            // After the table is dropped, each registered callback is told of the destructive
            // migration, in registration order.
            if (BillingDatabase_Impl.getDestructiveCallbacks(BillingDatabase_Impl.this) != null) {
               int size = BillingDatabase_Impl.getDestructiveCallbackList(BillingDatabase_Impl.this).size();

               for(int i = 0; i < size; ++i) {
                  ((Callback)BillingDatabase_Impl.getDestructiveCallbackItems(BillingDatabase_Impl.this).get(i)).onDestructiveMigration(database);
               }
            }

         }

         public void onCreate(@NonNull SupportSQLiteDatabase database) {
            if (BillingDatabase_Impl.getCreateCallbacks(BillingDatabase_Impl.this) != null) {
               int size = BillingDatabase_Impl.getCreateCallbackList(BillingDatabase_Impl.this).size();

               for(int i = 0; i < size; ++i) {
                  ((Callback)BillingDatabase_Impl.getCreateCallbackItems(BillingDatabase_Impl.this).get(i)).onCreate(database);
               }
            }

         }

         public void onOpen(@NonNull SupportSQLiteDatabase database) {
            // The handle and the invalidation tracker are set up first, so the callbacks' onOpen
            // can already query the database and trigger observers.
            BillingDatabase_Impl.assignDatabase(BillingDatabase_Impl.this, database);
            BillingDatabase_Impl.initInvalidationTracker(BillingDatabase_Impl.this, database);
            if (BillingDatabase_Impl.getOpenCallbacks(BillingDatabase_Impl.this) != null) {
               int size = BillingDatabase_Impl.getOpenCallbackList(BillingDatabase_Impl.this).size();

               for(int i = 0; i < size; ++i) {
                  ((Callback)BillingDatabase_Impl.getOpenCallbackItems(BillingDatabase_Impl.this).get(i)).onOpen(database);
               }
            }

         }

         public void onPreMigrate(@NonNull SupportSQLiteDatabase database) {
            DBUtil.dropFtsSyncTriggers(database);
         }

         public void onPostMigrate(@NonNull SupportSQLiteDatabase database) {
         }

         @NonNull
         public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
            // Each Column gives the name, SQL type, not-null flag, primary-key position (1 only
            // for purchaseToken, 0 for the rest), no default value and created-from marker 1.
            HashMap columns = new HashMap(4);
            columns.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 1, null, 1));
            columns.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
            columns.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
            columns.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            TableInfo expected = new TableInfo("billing_order", columns, foreignKeys, indices);
            TableInfo found = TableInfo.read(database, "billing_order");
            // Any difference between the declared table and the one on disk, such as a missing
            // orderId column, gives an invalid result whose message shows both layouts.
            if (!expected.equals(found)) {
               return new RoomOpenHelper.ValidationResult(false, "billing_order(com.torletor.gppay.googleplay.billing.db.BillingOrder).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "108802aebd5df0ca00d3f128fd89afcc", "985021d0abf50386146bd71bde0b0cf7");
      // The Room helper becomes the SQLite callback for the configured context and file name, and
      // the configured factory builds the real helper.
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   @NonNull
   public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> spec) {
      // Version 1 has no automatic migrations, so the list is empty.
      return Arrays.asList(new Migration[0]);
   }

   @NonNull
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @NonNull
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap converters = new HashMap();
      // The converter needs of BillingOrderDao come from its generated implementation, so Room can
      // check that they were supplied.
      converters.put(BillingOrderDao.class, BillingOrderDao_Impl.getRequiredConverters());
      return converters;
   }
}
