/*
 * Keeps DownloadTaskEntity rows in the download table in step with the objects that describe each
 * download. An insert adapter adds or replaces a row, and an update adapter rewrites the row whose
 * id matches the entity. Each write runs inside a transaction that rolls back if the statement
 * throws. Both reads share the same SQL and the same row-to-entity mapping. They differ in when
 * their bound statement is released: after the single read, or only once the Flow's callable is
 * collected.
 */
package com.jalvotro.mtwa.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvotro.mtwa.db.entity.DownloadTaskEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Data access for download. save and update block the calling thread, loadDownload returns a
 * Flow, and getDownload does a one-shot read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
  private final RoomDatabase __db;

  // Compiled once; bind fills the six columns in declared order, and only fileUrl and displayName
  // may be NULL.
  private final EntityInsertionAdapter<DownloadTaskEntity> __insertionAdapterOfDownloadTaskEntity;

  // Matches rows by id alone, so every other column is overwritten with the entity's current
  // values.
  private final EntityDeletionOrUpdateAdapter<DownloadTaskEntity> __updateAdapterOfDownloadTaskEntity;

  public DownloadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadTaskEntity = new EntityInsertionAdapter<DownloadTaskEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // If a row clashes on a key, OR REPLACE deletes it first, so save acts as an upsert.
        return "INSERT OR REPLACE INTO `download` (`id`,`fileUrl`,`displayName`,`bytesRead`,`contentLength`,`status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadTaskEntity value) {
        // id is bound without a null check, so it must be set before save.
        statement.bindString(1, value.id);
        if (value.getFileUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFileUrl());
        }
        if (value.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDisplayName());
        }
        statement.bindLong(4, value.getBytesRead());
        statement.bindLong(5, value.getContentLength());
        // bytesRead, contentLength and status have no null branch, so they are never written as
        // NULL.
        statement.bindLong(6, value.getStatus());
      }
    };
    this.__updateAdapterOfDownloadTaskEntity = new EntityDeletionOrUpdateAdapter<DownloadTaskEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id appears twice: once as the value to write and once in the WHERE clause. OR
        // REPLACE lets the write remove another row it would clash with on a unique key instead of
        // failing.
        return "UPDATE OR REPLACE `download` SET `id` = ?,`fileUrl` = ?,`displayName` = ?,`bytesRead` = ?,`contentLength` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadTaskEntity value) {
        statement.bindString(1, value.id);
        if (value.getFileUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFileUrl());
        }
        if (value.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDisplayName());
        }
        statement.bindLong(4, value.getBytesRead());
        statement.bindLong(5, value.getContentLength());
        statement.bindLong(6, value.getStatus());
        // Binds the same id as slot 1, now as the WHERE key. With id "a", the statement rewrites
        // the row whose id is "a" and leaves its id unchanged.
        statement.bindString(7, value.id);
      }
    };
  }

  @Override
  public void save(final DownloadTaskEntity download) {
    // Throws if called from within a suspending Room transaction, since this method opens a
    // blocking transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadTaskEntity.insert(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DownloadTaskEntity download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here, so updating an id with
      // no row changes nothing and reports no error.
      __updateAdapterOfDownloadTaskEntity.handle(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<DownloadTaskEntity> loadDownload(final String id) {
    final String _sql = "SELECT * FROM download WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The query reruns after every committed write to download and emits null while no row has
    // this id.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"download"}, new Callable<DownloadTaskEntity>() {
      @Override
      @Nullable
      public DownloadTaskEntity call() throws Exception {
        // Each emission opens and closes its own cursor; bytesRead and contentLength are read as
        // long, and status as int.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfBytesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesRead");
          final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final DownloadTaskEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new DownloadTaskEntity();
            _result.id = _cursor.getString(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _result.setFileUrl(null);
            } else {
              _result.setFileUrl(_cursor.getString(_cursorIndexOfFileUrl));
            }
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _result.setDisplayName(null);
            } else {
              _result.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
            }
            _result.setBytesRead(_cursor.getLong(_cursorIndexOfBytesRead));
            _result.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage-collected, not after each query, because
        // every rerun of the Flow needs the bound id.
        _statement.release();
      }
    });
  }

  @Override
  public DownloadTaskEntity getDownload(final String id) {
    final String _sql = "SELECT * FROM download WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Unlike loadDownload, this runs on the caller's thread and blocks until the cursor is read,
    // so it must not be called from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfBytesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesRead");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final DownloadTaskEntity _result;
      // When no row has this id, the cursor is empty and the method returns null, so callers must
      // check the result before using it.
      if (_cursor.moveToFirst()) {
        _result = new DownloadTaskEntity();
        _result.id = _cursor.getString(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _result.setFileUrl(null);
        } else {
          _result.setFileUrl(_cursor.getString(_cursorIndexOfFileUrl));
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.setDisplayName(null);
        } else {
          _result.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
        }
        _result.setBytesRead(_cursor.getLong(_cursorIndexOfBytesRead));
        _result.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor closes, since this statement serves only this single read.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps directly to a String or a number, so Room needs no type
    // converters here.
    return Collections.emptyList();
  }
}
