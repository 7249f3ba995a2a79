/*
 * Extension functions that run one database call inside DbTraceStats.withTrace, tagged read or
 * write, and return the call's own result.
 */
package com.evmevik.downloader.db

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement

// Raw database calls made by the migrations, each recorded in DbTraceStats under its op name.

internal fun SupportSQLiteDatabase.traceExecSQL(op: String, sql: String) =
    DbTraceStats.withTrace(op, "write") { execSQL(sql) }

/**
 * Only the query is tagged read; every other call here, the transaction steps included, counts as
 * a write.
 */
internal fun SupportSQLiteDatabase.traceQuery(op: String, sql: String): Cursor =
    DbTraceStats.withTrace(op, "read") { query(sql) }

/**
 * Callers still need the usual order: begin, mark successful, then end.
 */
internal fun SupportSQLiteDatabase.traceBeginTransaction(op: String) =
    DbTraceStats.withTrace(op, "write") { beginTransaction() }

internal fun SupportSQLiteDatabase.traceCompileStatement(op: String, sql: String): SupportSQLiteStatement =
    DbTraceStats.withTrace(op, "write") { compileStatement(sql) }

internal fun SupportSQLiteDatabase.traceSetTransactionSuccessful(op: String) =
    DbTraceStats.withTrace(op, "write") { setTransactionSuccessful() }

internal fun SupportSQLiteDatabase.traceEndTransaction(op: String) =
    DbTraceStats.withTrace(op, "write") { endTransaction() }
