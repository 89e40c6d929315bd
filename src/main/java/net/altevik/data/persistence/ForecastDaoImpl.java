/*
 * Stores, deletes and reads forecast rows in the eforecast table through Room. The forecasts list
 * is kept in one JSON text column: insert serialises it with Gson, and getLatestByName parses it
 * back into an ArrayList of HourModel using the Type from ItemListToken. Writes run synchronously
 * inside a transaction, and deleteByName reuses one shared statement. The read returns a Maybe
 * whose query runs on each subscription; its pooled query is released from finalize.
 */
package net.altevik.data.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import io.reactivex.Maybe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import net.c7j.wna.data.persistence.entities.EForecast;
import net.c7j.wna.presentation.view.items.HourModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ForecastDaoImpl implements ForecastDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EForecast> __insertionAdapterOfEForecast;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  public ForecastDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEForecast = new EntityInsertionAdapter<EForecast>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so the row gets no explicit id, and a row that
        // clashes on a unique key is replaced instead of failing.
        return "INSERT OR REPLACE INTO `eforecast` (`id`,`name`,`lat`,`lon`,`forecasts`,`receivedAt`,`extras`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EForecast value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindDouble(3, value.lat);
        stmt.bindDouble(4, value.lon);
        final String _tmp;
        // The whole forecasts list becomes one JSON string in column 5, using a new Gson instance
        // for each bound entity.
        _tmp = new Gson().toJson(value.forecasts);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.receivedAt);
        if (value.extras == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.extras);
        }
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM eforecast WHERE eforecast.name = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EForecast forecast) {
    __db.assertNotSuspendingTransaction();
    // A throw from the insert skips setTransactionSuccessful, so endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEForecast.insert(forecast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByName(final String name) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired, bound, executed inside a transaction, and released only after
    // endTransaction. A null name matches no row, because name = NULL is never true.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByName.release(_stmt);
    }
  }

  @Override
  public Maybe<EForecast> getLatestByName(final String name) {
    // Picks the newest forecast for the name by receivedAt, at most one row; among ties in
    // receivedAt the chosen row is not fixed.
    final String _sql = "SELECT * FROM eforecast WHERE eforecast.name = ? ORDER BY eforecast.receivedAt DESC  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return Maybe.fromCallable(new Callable<EForecast>() {
      @Override
      public EForecast call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfForecasts = CursorUtil.getColumnIndexOrThrow(_cursor, "forecasts");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedAt");
          final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
          final EForecast _result;
          // With no matching row the result is null, and the Maybe completes empty.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final ArrayList<HourModel> _tmpForecasts;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfForecasts);
            // Gson needs the full generic Type from ItemListToken so the elements are parsed as
            // HourModel. A NULL column text yields a null list.
            final Type _type = new ItemListToken().getType();
            _tmpForecasts = new Gson().fromJson(_tmp, _type);
            final long _tmpReceivedAt;
            _tmpReceivedAt = _cursor.getLong(_cursorIndexOfReceivedAt);
            final String _tmpExtras;
            _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
            _result = new EForecast(_tmpName,_tmpLat,_tmpLon,_tmpReceivedAt,_tmpForecasts,_tmpExtras);
            // id is not passed to the constructor, so it is copied from the row afterwards.
            _result.id = _cursor.getLong(_cursorIndexOfId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only on garbage collection, so re-subscribing reruns it with the
      // same name.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
