/*
 * Keeps the signed-in account in the login table, read once or observed as a Flow. Both reads use
 * LIMIT 1, so they assume at most one stored row.
 */
package com.jalvotro.mtwa.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.jalvotro.mtwa.db.entity.LoginInfoEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface LoginDao {
    @Query("SELECT * FROM login LIMIT 1")
    suspend fun getLoginInfo(): LoginInfoEntity?
    @Query("SELECT * FROM login LIMIT 1")
    fun loadLoginInfo(): Flow<LoginInfoEntity?>
    /**
     * REPLACE is keyed on login; saving a different login adds a second row instead of overwriting
     * the first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: LoginInfoEntity)
    @Update
    suspend fun update(entity: LoginInfoEntity)
    /**
     * Deletes by the entity's login primary key; its other fields are ignored.
     */
    @Delete
    suspend fun deleteLoginInfo(loginInfoEntity: LoginInfoEntity)
}
