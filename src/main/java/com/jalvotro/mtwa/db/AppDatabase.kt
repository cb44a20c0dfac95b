/*
 * Declares the Room database of six tables and the five DAOs through which the app reads and
 * writes them. Date fields are stored through DateConverter, and DatabaseBuilder opens the file
 * under DATABASE_NAME.
 */
package com.jalvotro.mtwa.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.jalvotro.mtwa.db.dao.AppDao
import com.jalvotro.mtwa.db.dao.DownloadDao
import com.jalvotro.mtwa.db.dao.LoginDao
import com.jalvotro.mtwa.db.dao.UserDao
import com.jalvotro.mtwa.db.dao.VipDao
import com.jalvotro.mtwa.db.entity.AppVersionInfoEntity
import com.jalvotro.mtwa.db.entity.DownloadTaskEntity
import com.jalvotro.mtwa.db.entity.LoginInfoEntity
import com.jalvotro.mtwa.db.entity.MyInfoEntity
import com.jalvotro.mtwa.db.entity.MyOverviewEntity
import com.jalvotro.mtwa.db.entity.MyVipEntity

/**
 * Raising version without a migration makes DatabaseBuilder's destructive fallback drop every
 * table and its rows; exportSchema false means Room writes no schema file.
 */
@Database(
    entities = [
        LoginInfoEntity::class,
        MyInfoEntity::class,
        MyOverviewEntity::class,
        DownloadTaskEntity::class,
        MyVipEntity::class,
        AppVersionInfoEntity::class,
    ], version = 2, exportSchema = false
)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val loginDao: LoginDao
    abstract val userDao: UserDao
    abstract val downloadDao: DownloadDao
    abstract val vipDao: VipDao
    abstract val appDao: AppDao

    companion object {
        /**
         * Renaming this opens a different, empty database file.
         */
        const val DATABASE_NAME = "app-db"
    }
}
