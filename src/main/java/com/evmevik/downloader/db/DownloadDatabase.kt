/*
 * Defines the Room database for five download tables at schema version 4, the migrations that
 * bring older files up to it, and a cache of open instances per file name. getInstance resolves
 * the name from an optional directory, builds each database once and registers all three
 * migrations, so Room can chain them from version 1, 2 or 3. The last migration rebuilds
 * DbTaskThread and holds its rows in a backup file across the drop, so a rerun after an
 * interruption restores them from that file.
 */
package com.evmevik.downloader.db

import android.database.Cursor
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.codec3.ServiceLocator
import com.evmevik.common.utils.JsonUtils
import com.evmevik.downloader.ext.mkdirsCompat
import java.io.File
import java.util.HashMap

/**
 * Raising the version needs a matching Migration registered in getInstance; the builder sets no
 * fallback, so Room fails to open a file when no registered migration path reaches the new
 * version.
 */
@Database(entities = [DbCacheDlSpan::class, DbTaskThread::class, DbRedirectInfo::class, DbDownloadInfo::class, BtResumeDataEntity::class], version = 4, exportSchema = false)
abstract class DownloadDatabase : RoomDatabase() {

    companion object {
        // 从1到2，新增 download_source 字段(String类型)
        val migrate_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Errors are logged and swallowed, so a failing ALTER, such as one on a column
                // that already exists, does not abort the upgrade.
                try {
                    database.traceExecSQL("migration_1_2.execSQL", "ALTER TABLE DbDownloadInfo ADD COLUMN `download_source` TEXT")
                } catch (e: Exception) {
                    ServiceLocator.instance.logger.e(tag = "DownloadDatabase", msg = "migrate_1_2 error", error = e)
                }
            }
        }

        // 从2到3，添加 referrer 字段，删除 DbBtResumeData 表并重新创建
        val migrate_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All three statements share one try, so if the ALTER fails, the drop and recreate
                // of DbBtResumeData are skipped and only a log entry remains.
                try {
                    database.traceExecSQL("migration_2_3.alter_download_info", "ALTER TABLE DbDownloadInfo ADD COLUMN `referrer` TEXT")

                    database.traceExecSQL("migration_2_3.drop_bt_resume", "DROP TABLE IF EXISTS DbBtResumeData")

                    database.traceExecSQL(
                        "migration_2_3.create_bt_resume",
                        "CREATE TABLE IF NOT EXISTS DbBtResumeData " +
                                "(`task_key` TEXT NOT NULL, " +
                                "`resume_data` BLOB NOT NULL, PRIMARY KEY(`task_key`))"
                    )
                } catch (e: Exception) {
                    ServiceLocator.instance.logger.e(tag = "DownloadDatabase", msg = "migrate_2_3 error", error = e)
                }
            }
        }

        // 从3到4，DbTaskThread 新增字段 ext_url 与 ext_filename。
        // 旧表数据先读出（并备份到 filesDir 下该数据库自己的 DbTaskThread.<路径哈希>.backup），重建表后回填，完成后删除备份文件。
        val migrate_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val oldThreads = ArrayList<DbTaskThread>()

                val filesDir = ServiceLocator.instance.context.filesDir
                if (filesDir != null && !filesDir.exists()) {
                    filesDir.mkdirs()
                }

                // The name depends only on the hash of the database path, so distinct database
                // files normally get distinct backups, while repeated runs on the same file reuse
                // one.
                val threadFile = File(filesDir, "DbTaskThread." + (database.path ?: "").hashCode() + ".backup")
                // No backup means a first attempt, so the old table is read. An existing backup
                // means an earlier attempt stopped after writing it, possibly after the drop, so
                // the rows come from the file instead of the table.
                if (!threadFile.exists()) {
                    var cursor: Cursor? = null
                    try {
                        // 获取旧数据并备份
                        cursor = database.traceQuery("migration_3_4.query_task_thread", "SELECT * FROM DbTaskThread")
                        // getColumnIndexOrThrow throws if a column is absent; only the finally
                        // block runs, so the exception leaves migrate before the table is dropped.
                        val taskKeyIndex = cursor.getColumnIndexOrThrow("task_key")
                        val posIndex = cursor.getColumnIndexOrThrow("position")
                        val lenIndex = cursor.getColumnIndexOrThrow("length")
                        val readyLenIndex = cursor.getColumnIndexOrThrow("ready_len")
                        val timeIndex = cursor.getColumnIndexOrThrow("time")
                        val retryCountIndex = cursor.getColumnIndexOrThrow("retry_count")

                        // 遍历游标，读取每一行的数据
                        while (cursor.moveToNext()) {
                            val taskKey = cursor.getString(taskKeyIndex)
                            val position = cursor.getLong(posIndex)
                            val length = cursor.getLong(lenIndex)
                            val readyLen = cursor.getLong(readyLenIndex)
                            val time = cursor.getLong(timeIndex)
                            val retryCount = cursor.getInt(retryCountIndex)

                            // Old rows get empty strings for the two new columns, which meets
                            // their NOT NULL constraint and makes an empty ext_url part of each
                            // row's new key.
                            oldThreads.add(DbTaskThread(taskKey, position, length, readyLen, time, retryCount, "", ""))
                        }
                    } finally {
                        cursor?.close()
                    }
                    // With no rows, nothing is written, so an empty table leaves no backup behind.
                    if (oldThreads.isNotEmpty()) {
                        // The backup is written before the table is dropped, so it exists
                        // before the drop and is gone after the delete at the end of this method.
                        threadFile.writeText(JsonUtils.toJson(oldThreads))
                    }
                } else {
                    val jsonString = threadFile.readText()
                    oldThreads.addAll(JsonUtils.parseList(jsonString, DbTaskThread::class.java))
                }

                // 删除旧表
                database.traceExecSQL("migration_3_4.drop_task_thread", "DROP TABLE IF EXISTS DbTaskThread")

                // 创建新表 (字段均为 NOT NULL)
                database.traceExecSQL(
                    "migration_3_4.create_task_thread",
                    "CREATE TABLE IF NOT EXISTS `DbTaskThread` (`task_key` TEXT NOT NULL, `position` INTEGER NOT NULL, `length` INTEGER NOT NULL, `ready_len` INTEGER NOT NULL, `time` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `ext_url` TEXT NOT NULL, `ext_filename` TEXT NOT NULL, PRIMARY KEY(`task_key`, `position`, `ext_url`))"
                )

                // 恢复旧数据
                if (oldThreads.isNotEmpty()) {
                    try {
                        database.traceBeginTransaction("migration_3_4.beginTransaction")
                        val stmt = database.traceCompileStatement(
                            "migration_3_4.compileStatement",
                            "INSERT OR REPLACE INTO `DbTaskThread` (`task_key`,`position`,`length`,`ready_len`,`time`,`retry_count`, `ext_url`, `ext_filename`) VALUES (?,?,?,?,?,?,?,?)"
                        )
                        // INSERT OR REPLACE means that two old rows sharing task_key and position,
                        // both with an empty ext_url, collapse into the later one.
                        oldThreads.forEach { thread ->
                            stmt.bindString(1, thread.taskKey)
                            stmt.bindLong(2, thread.position)
                            stmt.bindLong(3, thread.length)
                            stmt.bindLong(4, thread.readyLength)
                            stmt.bindLong(5, thread.time)
                            stmt.bindLong(6, thread.retryCount.toLong())
                            stmt.bindString(7, thread.extUrl)
                            stmt.bindString(8, thread.extFilename)
                            DbTraceStats.executeAndRecord("migration_3_4.executeInsert") {
                                stmt.executeInsert()
                            }
                        }
                        // This line is reached only if every insert succeeded. The finally block
                        // then ends the transaction, and a thrown insert leaves the flag unset so
                        // the restore is rolled back.
                        database.traceSetTransactionSuccessful("migration_3_4.setTransactionSuccessful")
                    } finally {
                        database.traceEndTransaction("migration_3_4.endTransaction")
                    }
                }

                // This line is reached only when nothing above threw, so a failed restore keeps
                // the backup for the next attempt to read.
                if (threadFile.exists()) {
                    threadFile.delete()
                }
            }
        }

        // Key 是数据库的唯一名称（作为内部缓存数据库实例的标识）
        private val instances = HashMap<String, DownloadDatabase>()

        // 同一个数据库名字对应同一个 DownloadDatabase 实例
        @Synchronized
        fun getInstance(databaseDir: File?): DownloadDatabase {
            // Locking on the companion guards the plain HashMap of instances. With no directory
            // the bare name is used; with one, the full path is used, so directory /d gives
            // /d/download_database and each directory gets its own file and cached instance.
            var dbName = "download_database"
            if (databaseDir != null) {
                if (!databaseDir.exists()) {
                    databaseDir.mkdirsCompat(context = ServiceLocator.instance.context)
                }
                dbName = File(databaseDir, dbName).path ?: dbName
            }

            var instance = instances[dbName]
            if (instance == null) {
                instance = Room.databaseBuilder(
                    ServiceLocator.instance.context,
                    DownloadDatabase::class.java,
                    dbName
                ).addMigrations(
                    migrate_1_2,
                    migrate_2_3,
                    migrate_3_4
                ).build()
                instances[dbName] = instance
            }

            return instance
        }
    }

    abstract fun spanDao(): SpanDao

    abstract fun taskThreadDao(): TaskThreadDao

    abstract fun metadataDao(): MetadataDao

    abstract fun downloadInfoDao(): DownloadInfoDao

    abstract fun btResumeDao(): BtResumeDao
}
