/*
 * Stores, deletes and reads current-weather rows in the ecurrent table through Room. Writes run
 * synchronously inside a transaction: insert binds an ECurrent's fields into a cached INSERT OR
 * REPLACE, and deleteByName reuses one shared DELETE statement. Reads return RxJava Maybe values
 * whose query runs only when subscribed and whose cursor rows are mapped back to strings or
 * ECurrent. Each read's bound RoomSQLiteQuery goes back to Room's pool only from the callable's
 * finalize, so the same Maybe can be subscribed to again with the same argument.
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

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.c7j.wna.data.persistence.entities.ECurrent;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentDaoImpl implements CurrentDao {
  // Database every statement and query runs against; it also supplies the transactions that wrap
  // both writes.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and how an ECurrent maps onto its 19 placeholders; insert
  // passes entities to it.
  private final EntityInsertionAdapter<ECurrent> __insertionAdapterOfECurrent;

  // One DELETE statement shared between calls, so deleteByName must acquire it before binding and
  // release it after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  public CurrentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfECurrent = new EntityInsertionAdapter<ECurrent>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id is still 0 is written without
        // an explicit id: id 0 binds NULL, while id 7 binds 7. OR REPLACE makes a row that clashes
        // with an existing one on a unique key replace it instead of failing.
        return "INSERT OR REPLACE INTO `ecurrent` (`id`,`name`,`lat`,`lon`,`time`,`temperature`,`weather`,`windSpd`,`pressure`,`humidity`,`icWeather`,`icWind`,`clouds`,`snow`,`rain`,`receivedAt`,`extras`,`sunset`,`sunrise`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ECurrent value) {
        // Placeholder indexes follow the column list above, from 1 for id to 19 for sunrise;
        // reordering either side would put values into the wrong columns.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindDouble(3, value.lat);
        stmt.bindDouble(4, value.lon);
        stmt.bindLong(5, value.time);
        stmt.bindDouble(6, value.temperature);
        if (value.weather == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.weather);
        }
        stmt.bindDouble(8, value.windSpd);
        stmt.bindDouble(9, value.pressure);
        stmt.bindDouble(10, value.humidity);
        if (value.icWeather == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.icWeather);
        }
        if (value.icWind == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.icWind);
        }
        stmt.bindDouble(13, value.clouds);
        stmt.bindDouble(14, value.snow);
        stmt.bindDouble(15, value.rain);
        stmt.bindLong(16, value.receivedAt);
        if (value.extras == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extras);
        }
        // sunset and sunrise are nullable Long values, so a missing time is stored as NULL rather
        // than as a number.
        if (value.sunset == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.sunset);
        }
        if (value.sunrise == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.sunrise);
        }
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ecurrent WHERE  ecurrent.name = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ECurrent currentWeather) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back; otherwise the write is committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfECurrent.insert(currentWeather);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByName(final String name) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block only after the transaction has ended,
    // so the next caller gets it back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and because name = NULL is never true in SQL, such a call deletes no
    // rows.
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
  public Maybe<List<String>> getNames() {
    // DISTINCT collapses repeated names into one entry; a NULL name, if stored, appears once and
    // sorts first under ASC in SQLite.
    final String _sql = "SELECT DISTINCT ecurrent.name FROM ecurrent ORDER BY ecurrent.name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // The query runs here, once per subscription, not when getNames is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list; an empty table yields an empty list, so this Maybe emits a
          // list rather than completing empty.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned to Room when the callable is garbage collected, not after
      // call, which keeps its binding usable for later subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<ECurrent> getLatestByName(final String name) {
    // Picks the newest row for the name by receivedAt; LIMIT 1 keeps one, and among equal
    // receivedAt values the query does not fix which row wins.
    final String _sql = "SELECT * FROM ecurrent WHERE ecurrent.name = ? ORDER BY ecurrent.receivedAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which matches no row, so the returned Maybe completes empty.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return Maybe.fromCallable(new Callable<ECurrent>() {
      @Override
      public ECurrent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "weather");
          final int _cursorIndexOfWindSpd = CursorUtil.getColumnIndexOrThrow(_cursor, "windSpd");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfIcWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "icWeather");
          final int _cursorIndexOfIcWind = CursorUtil.getColumnIndexOrThrow(_cursor, "icWind");
          final int _cursorIndexOfClouds = CursorUtil.getColumnIndexOrThrow(_cursor, "clouds");
          final int _cursorIndexOfSnow = CursorUtil.getColumnIndexOrThrow(_cursor, "snow");
          final int _cursorIndexOfRain = CursorUtil.getColumnIndexOrThrow(_cursor, "rain");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedAt");
          final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
          final int _cursorIndexOfSunset = CursorUtil.getColumnIndexOrThrow(_cursor, "sunset");
          final int _cursorIndexOfSunrise = CursorUtil.getColumnIndexOrThrow(_cursor, "sunrise");
          final ECurrent _result;
          // With no matching row the result is null, which Maybe.fromCallable reports as an empty
          // completion rather than a value.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final double _tmpTemperature;
            _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
            final String _tmpWeather;
            _tmpWeather = _cursor.getString(_cursorIndexOfWeather);
            final double _tmpWindSpd;
            _tmpWindSpd = _cursor.getDouble(_cursorIndexOfWindSpd);
            final double _tmpPressure;
            _tmpPressure = _cursor.getDouble(_cursorIndexOfPressure);
            final double _tmpHumidity;
            _tmpHumidity = _cursor.getDouble(_cursorIndexOfHumidity);
            final String _tmpIcWeather;
            _tmpIcWeather = _cursor.getString(_cursorIndexOfIcWeather);
            final String _tmpIcWind;
            _tmpIcWind = _cursor.getString(_cursorIndexOfIcWind);
            final double _tmpClouds;
            _tmpClouds = _cursor.getDouble(_cursorIndexOfClouds);
            final double _tmpSnow;
            _tmpSnow = _cursor.getDouble(_cursorIndexOfSnow);
            final double _tmpRain;
            _tmpRain = _cursor.getDouble(_cursorIndexOfRain);
            final long _tmpReceivedAt;
            _tmpReceivedAt = _cursor.getLong(_cursorIndexOfReceivedAt);
            final String _tmpExtras;
            _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
            // isNull is checked first so that a stored NULL comes back as a null Long rather than
            // as a number.
            final Long _tmpSunset;
            if (_cursor.isNull(_cursorIndexOfSunset)) {
              _tmpSunset = null;
            } else {
              _tmpSunset = _cursor.getLong(_cursorIndexOfSunset);
            }
            final Long _tmpSunrise;
            if (_cursor.isNull(_cursorIndexOfSunrise)) {
              _tmpSunrise = null;
            } else {
              _tmpSunrise = _cursor.getLong(_cursorIndexOfSunrise);
            }
            _result = new ECurrent(_tmpName,_tmpLat,_tmpLon,_tmpTime,_tmpTemperature,_tmpWeather,_tmpWindSpd,_tmpPressure,_tmpHumidity,_tmpIcWeather,_tmpIcWind,_tmpClouds,_tmpSnow,_tmpRain,_tmpReceivedAt,_tmpExtras,_tmpSunrise,_tmpSunset);
            // id is not a constructor argument, so it is set from the row after construction.
            _result.id = _cursor.getLong(_cursorIndexOfId);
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
        _statement.release();
      }
    });
  }
}
