/*
 * Opens AppDatabase from the application context, so the database holds no reference to a
 * shorter-lived Context.
 */
package com.jalvotro.mtwa.db

import android.content.Context

import com.jalvotro.mtwa.extensions.databaseBuilder

class DatabaseBuilder(private val context: Context) {
    fun build(): AppDatabase {
        // When no migration fits the version change, Room drops and recreates the tables,
        // discarding stored rows.
        return context.applicationContext.databaseBuilder(
            AppDatabase::class,
            AppDatabase.DATABASE_NAME
        ).fallbackToDestructiveMigration().build()
    }
}
