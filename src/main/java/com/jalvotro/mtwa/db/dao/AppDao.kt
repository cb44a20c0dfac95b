/*
 * Saves, observes and clears update metadata per package in app_version_info.
 */
package com.jalvotro.mtwa.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.jalvotro.mtwa.db.entity.AppVersionInfoEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface AppDao {
    /**
     * The key is packageName plus versionCode, so this overwrites only a row with the same package
     * and version code.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAppVersionInfo(entity: AppVersionInfoEntity)
    /**
     * Several versions of one package can coexist; with no ORDER BY, LIMIT 1 yields whichever
     * matching row SQLite returns first. The Flow emits null when none matches.
     */
    @Query("SELECT * FROM app_version_info WHERE packageName = :pkn LIMIT 1")
    fun loadAppVersionInfo(pkn: String): Flow<AppVersionInfoEntity?>

    @Query("DELETE FROM app_version_info")
    suspend fun deleteAppVersionInfo()
}
