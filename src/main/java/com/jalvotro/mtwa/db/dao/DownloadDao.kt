/*
 * Reads and writes download rows keyed by id, either as a one-shot lookup or as a Flow that
 * re-emits whenever the download table changes.
 */
package com.jalvotro.mtwa.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.jalvotro.mtwa.db.entity.DownloadTaskEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadDao {
    /**
     * Not suspend, so the query runs synchronously on the calling thread.
     */
    @Query("SELECT * FROM download WHERE id = :id LIMIT 1")
    fun getDownload(id: String): DownloadTaskEntity?
    @Query("SELECT * FROM download WHERE id = :id LIMIT 1")
    fun loadDownload(id: String): Flow<DownloadTaskEntity?>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(entity: DownloadTaskEntity)
    /**
     * Matches on id; if no row has that id nothing is written, unlike save, which inserts.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(entity: DownloadTaskEntity)
}
