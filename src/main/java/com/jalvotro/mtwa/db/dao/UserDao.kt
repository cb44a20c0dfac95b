/*
 * Stores the profile and overview counters in the user and my_overview tables. The no-argument
 * reads return any one row, so a single current user is kept by saving that user's row and calling
 * deleteOtherInfo or deleteOtherOverviews with the same uid. Reads come as suspend one-shots and
 * as Flows that re-emit on table changes.
 */
package com.jalvotro.mtwa.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.jalvotro.mtwa.db.entity.MyInfoEntity
import com.jalvotro.mtwa.db.entity.MyOverviewEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    @Query("SELECT * FROM user WHERE uid = :uid LIMIT 1")
    fun loadMyInfo(uid: String): Flow<MyInfoEntity?>
    @Query("SELECT * FROM user LIMIT 1")
    fun loadMyInfo(): Flow<MyInfoEntity?>
    @Query("SELECT * FROM user LIMIT 1")
    suspend fun getMyInfo(): MyInfoEntity?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: MyInfoEntity)
    @Update
    suspend fun update(entity: MyInfoEntity)
    /**
     * Example: with rows for uids a and b, deleteOtherInfo("a") removes b, and loadMyInfo() then
     * emits a.
     */
    @Query("DELETE FROM user WHERE uid != :uid")
    suspend fun deleteOtherInfo(uid: String)

    /**
     * REPLACE keyed on uid overwrites that user's previous counters.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveMyOverview(entity: MyOverviewEntity)
    @Query("SELECT * FROM my_overview LIMIT 1")
    fun loadMyOverview(): Flow<MyOverviewEntity?>
    @Query("SELECT * FROM my_overview LIMIT 1")
    suspend fun getMyOverview(): MyOverviewEntity?
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateMyOverview(entity: MyOverviewEntity)
    @Query("DELETE FROM my_overview WHERE uid != :uid")
    suspend fun deleteOtherOverviews(uid: String)
}
