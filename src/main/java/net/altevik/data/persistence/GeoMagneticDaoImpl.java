/*
 * Saves geomagnetic snapshots to the egeomagnetic table and reads back the one with the largest
 * receivedAt. The list of GeoMagnetic values is stored as one JSON text column: Gson writes it on
 * insert and parses it on read using the Type from GeoMagneticListToken. insert runs synchronously
 * inside a transaction. getLatest returns a Maybe that queries on each subscription and completes
 * empty when the table has no rows.
 */
package net.altevik.data.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import io.reactivex.Maybe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import net.c7j.wna.data.forecast.GeoMagnetic;
import net.c7j.wna.data.persistence.entities.EGeoMagnetic;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GeoMagneticDaoImpl implements GeoMagneticDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EGeoMagnetic> __insertionAdapterOfEGeoMagnetic;

  public GeoMagneticDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEGeoMagnetic = new EntityInsertionAdapter<EGeoMagnetic>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a not-yet-saved entity is written without an
        // explicit id; OR REPLACE replaces a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `egeomagnetic` (`id`,`receivedAt`,`geomagnetics`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EGeoMagnetic value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.receivedAt);
        final String _tmp;
        // The whole geoMagnetics list is stored as a single JSON string in column 3.
        _tmp = new Gson().toJson(value.geoMagnetics);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
  }

  @Override
  public void insert(final EGeoMagnetic geoMagnetic) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, the transaction ends without being marked successful and the write is
    // rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEGeoMagnetic.insert(geoMagnetic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<EGeoMagnetic> getLatest() {
    // Has no filter, so every stored snapshot competes; the one with the largest receivedAt wins,
    // and among ties the chosen row is not fixed.
    final String _sql = "SELECT * FROM egeomagnetic ORDER BY egeomagnetic.receivedAt DESC  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<EGeoMagnetic>() {
      @Override
      public EGeoMagnetic call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedAt");
          final int _cursorIndexOfGeoMagnetics = CursorUtil.getColumnIndexOrThrow(_cursor, "geomagnetics");
          final EGeoMagnetic _result;
          if(_cursor.moveToFirst()) {
            final long _tmpReceivedAt;
            _tmpReceivedAt = _cursor.getLong(_cursorIndexOfReceivedAt);
            final ArrayList<GeoMagnetic> _tmpGeoMagnetics;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfGeoMagnetics);
            // The generic Type from GeoMagneticListToken lets Gson build GeoMagnetic elements; a
            // NULL column yields a null list.
            final Type _type = new GeoMagneticListToken().getType();
            _tmpGeoMagnetics = new Gson().fromJson(_tmp, _type);
            _result = new EGeoMagnetic(_tmpGeoMagnetics,_tmpReceivedAt);
            // id is set after construction, because the constructor only takes the list and
            // receivedAt.
            _result.id = _cursor.getLong(_cursorIndexOfId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is garbage collected, leaving it usable for
      // repeated subscriptions until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
