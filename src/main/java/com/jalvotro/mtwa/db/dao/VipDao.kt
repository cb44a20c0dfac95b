/*
 * Holds VIP membership in the vip table, one row per uid, read as a Flow or once. The LIMIT 1
 * reads rely on deleteOtherVips leaving only the current user's row.
 */
package com.jalvotro.mtwa.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.jalvotro.mtwa.db.entity.MyVipEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface VipDao {
    @Query("SELECT * FROM vip LIMIT 1")
    fun loadMyVip(): Flow<MyVipEntity?>
    @Query("SELECT * FROM vip LIMIT 1")
    suspend fun getMyVip(): MyVipEntity?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveMyVip(entity: MyVipEntity)
    /**
     * Matches on uid; with no matching row nothing is written.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateMyVip(entity: MyVipEntity)
    @Query("DELETE FROM vip WHERE uid != :uid")
    suspend fun deleteOtherVips(uid: String)
}
