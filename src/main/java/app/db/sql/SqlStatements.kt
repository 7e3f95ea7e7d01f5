/*
 * Provides two static database helpers that do no database work. execute throws
 * UnsupportedOperationException on every call, and isTransactionOpen returns false for any
 * database, including null.
 */
package app.db.sql

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

object SqlStatements {

    // Executing statements through this helper is not supported.
    @JvmStatic
    fun execute(
        database: SupportSQLiteDatabase?,
        sql: String,
        @SuppressLint("ArrayReturn") objArr: Array<Any?>?
    ) {
        throw UnsupportedOperationException()
    }

    @JvmStatic
    fun isTransactionOpen(database: SupportSQLiteDatabase?): Boolean {
        return false
    }
}
