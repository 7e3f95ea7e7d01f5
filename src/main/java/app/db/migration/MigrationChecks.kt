package app.db.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

object MigrationChecks {

    // Nothing needs to be done after the automatic migration.
    @JvmStatic
    fun requireDatabase(spec: AutoMigrationSpec, sqLiteDatabase: SupportSQLiteDatabase) {
    }
}
