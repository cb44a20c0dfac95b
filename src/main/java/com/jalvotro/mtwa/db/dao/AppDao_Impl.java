/*
 * Maps AppVersionInfoEntity objects to and from rows of app_version_info through Room. The
 * constructor builds two reusable writers on the shared RoomDatabase: an insert adapter that
 * replaces a clashing row, and a statement that empties the whole table. Each write method wraps
 * its writer in a begin, mark-successful, end sequence, so a failure rolls the write back. The
 * read binds a package name and turns the first matching row into a new entity, or into null.
 * Nullable columns are checked on both the write and read paths, so a null field is stored as SQL
 * NULL and read back as null.
 */
package com.jalvotro.mtwa.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvotro.mtwa.db.entity.AppVersionInfoEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Data access for app_version_info. Each write runs in its own suspending transaction, and reads
 * come back as a Flow that follows changes to that table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDao_Impl implements AppDao {
  private final RoomDatabase __db;

  // Compiled once and reused for each save; its bind callback fills the ten placeholders in column
  // order.
  private final EntityInsertionAdapter<AppVersionInfoEntity> __insertionAdapterOfAppVersionInfoEntity;

  // Holds one compiled DELETE that callers acquire and release, so the SQL is not recompiled on
  // each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppVersionInfo;

  public AppDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppVersionInfoEntity = new EntityInsertionAdapter<AppVersionInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes any row that clashes on a primary or unique key and inserts the new
        // one. Saving the same key twice leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `app_version_info` (`packageName`,`versionCode`,`versionName`,`versionInfo`,`pageUrl`,`apkUrl`,`fileSize`,`minVersionCode`,`forceUpdate`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppVersionInfoEntity value) {
        // Bound with no null check, unlike the nullable columns below, so packageName must be set
        // before saving.
        statement.bindString(1, value.packageName);
        // versionCode and updateTime are bound with bindLong and have no null branch, so they are
        // never written as NULL.
        statement.bindLong(2, value.getVersionCode());
        if (value.getVersionName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getVersionName());
        }
        if (value.getVersionInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getVersionInfo());
        }
        if (value.getPageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPageUrl());
        }
        if (value.getApkUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getApkUrl());
        }
        if (value.getFileSize() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getFileSize());
        }
        // minVersionCode is bound as an integer while fileSize and forceUpdate are bound as text,
        // matching the cursor getter used for each column on the read side.
        if (value.getMinVersionCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getMinVersionCode());
        }
        if (value.getForceUpdate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getForceUpdate());
        }
        statement.bindLong(10, value.getUpdateTime());
      }
    };
    // The statement has no WHERE clause, so it removes the rows for every package name at once.
    this.__preparedStmtOfDeleteAppVersionInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM app_version_info";
        return _query;
      }
    };
  }

  @Override
  public Object saveAppVersionInfo(final AppVersionInfoEntity appVersionInfo,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the callable on Room's transaction dispatcher; the return value follows
    // the Kotlin suspend convention, and the caller resumes with Unit once the insert has
    // committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
          // finally block rolls the insert back.
          __insertionAdapterOfAppVersionInfoEntity.insert(appVersionInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAppVersionInfo(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is returned for reuse even when the delete or the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppVersionInfo.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of removed rows is discarded; deleting from an empty table still succeeds
            // and commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAppVersionInfo.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<AppVersionInfoEntity> loadAppVersionInfo(final String pkn) {
    final String _sql = "SELECT * FROM app_version_info WHERE packageName = ? LIMIT 1";
    // Acquires a query sized for one argument; the bound package name stays on it for every rerun
    // of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, pkn);
    // Passing false runs the query outside a transaction. Naming the table makes Room rerun the
    // query and emit again after every committed write to app_version_info.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"app_version_info"}, new Callable<AppVersionInfoEntity>() {
      @Override
      @Nullable
      public AppVersionInfoEntity call() throws Exception {
        // Each emission opens a fresh cursor and closes it in finally, while _statement lives on
        // across emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so a missing column throws instead of reading
          // the wrong one.
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
          final int _cursorIndexOfVersionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "versionInfo");
          final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pageUrl");
          final int _cursorIndexOfApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "apkUrl");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfMinVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersionCode");
          final int _cursorIndexOfForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "forceUpdate");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final AppVersionInfoEntity _result;
          // LIMIT 1 caps the cursor at one row, and an unknown package name leaves it empty so the
          // Flow emits null. Example: a name never saved yields null; after saveAppVersionInfo
          // stores that name, the Flow reruns and emits the filled entity.
          if (_cursor.moveToFirst()) {
            _result = new AppVersionInfoEntity();
            _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
            _result.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _result.setVersionName(null);
            } else {
              _result.setVersionName(_cursor.getString(_cursorIndexOfVersionName));
            }
            if (_cursor.isNull(_cursorIndexOfVersionInfo)) {
              _result.setVersionInfo(null);
            } else {
              _result.setVersionInfo(_cursor.getString(_cursorIndexOfVersionInfo));
            }
            if (_cursor.isNull(_cursorIndexOfPageUrl)) {
              _result.setPageUrl(null);
            } else {
              _result.setPageUrl(_cursor.getString(_cursorIndexOfPageUrl));
            }
            if (_cursor.isNull(_cursorIndexOfApkUrl)) {
              _result.setApkUrl(null);
            } else {
              _result.setApkUrl(_cursor.getString(_cursorIndexOfApkUrl));
            }
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _result.setFileSize(null);
            } else {
              _result.setFileSize(_cursor.getString(_cursorIndexOfFileSize));
            }
            if (_cursor.isNull(_cursorIndexOfMinVersionCode)) {
              _result.setMinVersionCode(null);
            } else {
              // Read with getInt, so the stored value is expected to fit in int range even though
              // it was bound with bindLong.
              _result.setMinVersionCode(_cursor.getInt(_cursorIndexOfMinVersionCode));
            }
            if (_cursor.isNull(_cursorIndexOfForceUpdate)) {
              _result.setForceUpdate(null);
            } else {
              _result.setForceUpdate(_cursor.getString(_cursorIndexOfForceUpdate));
            }
            _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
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
        // Released only when the callable is garbage-collected, because each rerun of the Flow
        // reuses the same bound statement.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps straight to a String or a number, so Room needs no type
    // converters for this DAO.
    return Collections.emptyList();
  }
}
