/*
 * Upgrades the schema from 1 to 2 by adding a priority column to LocalCache, setting existing rows
 * to 0.
 */
package com.evmevik.statistics.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE LocalCache ADD COLUMN 'priority' INTEGER NOT NULL DEFAULT 0"
        )
    }
}
