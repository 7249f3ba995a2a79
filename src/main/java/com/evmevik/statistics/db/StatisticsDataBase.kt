/*
 * Keeps one lazily built Room database for cached statistics entries, exposed through companion
 * functions. execute runs a caller's block against the DAO and returns its result, or null on
 * failure. After any exception it marks the database unwritable, reports the error, closes the
 * instance and forgets it. The next getInstance then builds a fresh instance, which turns writing
 * back on.
 */
package com.evmevik.statistics.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evmevik.common.stat.StatAnm
import com.evmevik.statistics.db.migration.Migration1To2
import com.evmevik.statistics.impl.StatServiceRegistry
import com.evmevik.statistics.publish.LogBuilder
import app.cache.db.LocalCacheDao
import app.cache.db.LocalCacheEntry
import app.stats.ConfigHolder
import app.statistics.StatReporter

/**
 * Version 2 must match the end version of Migration1To2, so a version 1 file is upgraded in place
 * rather than failing to open.
 */
@Database(entities = [LocalCacheEntry::class], version = 2)
abstract class StatisticsDataBase : RoomDatabase() {


    abstract fun dao(): LocalCacheDao

    abstract fun localCacheDao(): com.evmevik.statistics.db.LocalCacheDao

    companion object {
        /**
         * Null before the first getInstance and again after a failed execute.
         */
        private var instance: StatisticsDataBase? = null
        /**
         * Set false by a failed execute, and set true again only when getInstance builds a new
         * instance.
         */
        private var writable = true
        private val migrations = arrayOf(Migration1To2())

        /**
         * Resets writable only on the path that builds an instance; returning an existing instance
         * leaves the flag as it is.
         */
        fun getInstance(): StatisticsDataBase? {
            return instance ?: run {
                writable = true
                instance = makeSureDbExist()
                instance
            }
        }

        /**
         * 数据库是否可写
         */
        fun isWritable(): Boolean = writable


        /**
         * Each call returns a new database object; only getInstance stores it.
         * allowMainThreadQueries lets execute run on any thread, the main thread included.
         */
        fun makeSureDbExist(): StatisticsDataBase {
            return Room.databaseBuilder(
                ConfigHolder.getContext(),
                StatisticsDataBase::class.java,
                "entertain_sns_statistics.db"
            ).allowMainThreadQueries().addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    LogBuilder("stat_create_db", StatAnm.TECHNOLOGY).setPriority(1)
                        .send()
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // The open event is skipped until ConfigHolder is initialized; the create event
                    // is always sent.
                    if (!ConfigHolder.isInitialized()) return
                    LogBuilder("stat_open_db", StatAnm.TECHNOLOGY).setPriority(1)
                        .send()
                }
            }).addMigrations(*migrations).build()
        }

        /**
         * The same database through the LocalCache DAO; null when the operation failed.
         */
        fun <R> withDao(block: com.evmevik.statistics.db.LocalCacheDao.() -> R): R? =
            execute { (getInstance() ?: makeSureDbExist()).localCacheDao().block() }

        /**
         * 执行数据库操作
         */
        fun <R> execute(block: LocalCacheDao.() -> R): R? {
            return try {
                // If the database is missing or not writable, the error is logged and the block is
                // skipped, so the caller gets null.
                if (getInstance() == null || !isWritable()) {
                    StatServiceRegistry.service
                        .e("StatisticsDataBase", "sync error: db not writable")
                    null
                } else {
                    val dao = getInstance() ?: makeSureDbExist()
                    // The block gets the Room dao() accessor, not localCacheDao(), so its receiver
                    // is the app.cache.db type.
                    val result = block(dao.dao())
                    result
                }
            } catch (e: Exception) {
                // After any failure the closed instance is cleared, so the next call builds a new
                // instance through getInstance, which resets writable.
                writable = false
                // The message of the exception can be null and is passed on as it is.
                StatReporter.reportDbError(e.message)
                ConfigHolder.config?.formatter
                StatServiceRegistry.service
                    .e("StatisticsDataBase", "sync error: ${e.message}")
                // A failure while closing is only printed, so instance is still cleared below.
                try {
                    getInstance()?.close()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                instance = null
                null
            }
        }
    }
}
