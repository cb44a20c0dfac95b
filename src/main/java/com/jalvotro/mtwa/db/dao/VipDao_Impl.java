/*
 * Stores and reads rows of the Room table vip through Kotlin suspend functions and a Flow. The
 * constructor builds three statement holders on the given database: an insert adapter and an
 * update adapter that each bind a MyVipEntity's four columns, and a shared delete statement keyed
 * by uid. The three writes go through CoroutinesRoom.execute with inTransaction true, while
 * getMyVip gives a one-shot read and loadMyVip gives a Flow that runs the same query again
 * whenever the vip table changes. Neither read has ORDER BY, so with more than one row the row
 * returned is not fixed; calling deleteOtherVips after a save narrows the table to that uid.
 */
package com.jalvotro.mtwa.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvotro.mtwa.db.entity.MyVipEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access to table vip. Each write runs in its own transaction on the database given
 * here, and both reads return the first row.
 */
public final class VipDao_Impl implements VipDao {
  /**
   * The database every statement, transaction and query here runs on; both adapters and the shared
   * delete statement are tied to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes one entity per insert call; a row that conflicts on a unique key is replaced instead of
   * making the insert fail.
   */
  private final EntityInsertionAdapter<MyVipEntity> __insertionAdapterOfMyVipEntity;

  private final EntityDeletionOrUpdateAdapter<MyVipEntity> __updateAdapterOfMyVipEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOtherVips;

  public VipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyVipEntity = new EntityInsertionAdapter<MyVipEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `vip` (`uid`,`startTime`,`endTime`,`vip`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyVipEntity value) {
        // Binding positions 1 to 4 must follow the column order in the INSERT text above, or
        // values land in the wrong columns.
        stmt.bindString(1, value.uid);
        stmt.bindLong(2, value.getStartTime());
        stmt.bindLong(3, value.getEndTime());
        // The vip flag is stored as 1 for true and 0 for false; both reads turn any nonzero value
        // back into true.
        final int _tmp = value.getVip() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__updateAdapterOfMyVipEntity = new EntityDeletionOrUpdateAdapter<MyVipEntity>(__db) {
      @Override
      protected String createQuery() {
        // uid is bound twice: parameter 1 sets the column and parameter 5 picks the row. The
        // update therefore only touches a row whose uid already equals the entity's, and when no
        // row has that uid nothing changes and nothing is inserted.
        return "UPDATE OR REPLACE `vip` SET `uid` = ?,`startTime` = ?,`endTime` = ?,`vip` = ? WHERE `uid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyVipEntity value) {
        stmt.bindString(1, value.uid);
        stmt.bindLong(2, value.getStartTime());
        stmt.bindLong(3, value.getEndTime());
        final int _tmp = value.getVip() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindString(5, value.uid);
      }
    };
    this.__preparedStmtOfDeleteOtherVips = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: with rows a, b and c, passing b deletes a and c and leaves b. A row whose uid
        // is NULL makes the comparison unknown rather than true, so such a row is not deleted.
        return "DELETE FROM vip WHERE uid != ?";
      }
    };
  }

  @Override
  public Object saveMyVip(final MyVipEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must come after the insert and before endTransaction. If insert
        // throws, endTransaction runs without it and the insert is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMyVipEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMyVip(final MyVipEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and that number is dropped here, so a
          // caller cannot tell an update that matched no uid from one that worked.
          __updateAdapterOfMyVipEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOtherVips(final String uid, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement object is shared across calls, so it is acquired and bound before the
        // transaction begins. It is released in finally, after endTransaction, so the next call
        // can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOtherVips.acquire();
        _stmt.bindString(1, uid);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOtherVips.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<MyVipEntity> loadMyVip() {
    // With no row, the Flow emits null.
    final String _sql = "SELECT * FROM vip LIMIT 1";
    // This statement lives as long as the Flow and is not released after each query, because the
    // callable runs again on every change to vip. finalize releases it once the callable is
    // garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list decides when the Flow emits again; a query that also read another table would
    // need that table named here. false means the query runs without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vip"}, new Callable<MyVipEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public MyVipEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the SELECT * result lacks that column, so a table missing any of
          // the four columns fails here instead of giving default values.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
          final MyVipEntity _result;
          // Only the first row is read. If several rows match, the rest are ignored.
          if(_cursor.moveToFirst()) {
            _result = new MyVipEntity();
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _result.uid = null;
            } else {
              _result.uid = _cursor.getString(_cursorIndexOfUid);
            }
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVip);
            _result.setVip(_tmp != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object getMyVip(Continuation<? super MyVipEntity> $completion) {
    final String _sql = "SELECT * FROM vip LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the running query be aborted when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MyVipEntity>() {
      @Override
      public MyVipEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
          final MyVipEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new MyVipEntity();
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _result.uid = null;
            } else {
              _result.uid = _cursor.getString(_cursorIndexOfUid);
            }
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVip);
            _result.setVip(_tmp != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike loadMyVip, this query runs only once, so the statement is released in finally
          // together with the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns no type converters, since every column maps to a String, a long or the boolean that is
   * converted inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
