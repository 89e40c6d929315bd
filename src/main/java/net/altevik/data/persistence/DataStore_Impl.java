package net.altevik.data.persistence;

import android.database.Cursor;

import a.m.a.b_2;

import androidx.room.a_2;
import androidx.room.e_2;
import androidx.room.h_2;
import androidx.room.n.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({
		                  "unchecked",
		                  "deprecation"
})
public final class DataStore_Impl extends DataStore {

	// volatile makes sure the unlocked first read in each getter sees a DAO that another thread
	// has fully built.
	private volatile CurrentDao    _currentDao;
	private volatile GeoMagneticDao _geoMagneticDao;
	private volatile ForecastDao   _forecastDao;

	@Override
	protected a.m.a.c_2 f(final a_2 config) {

		// The first string equals the identity_hash inserted into room_master_table below. Change
		// both together or neither.
		final h_2 _openCallback = new h_2(config, new h_2.a_2(3) {

			// Creates all tables
			@Override
			public void a(final b_2 _db) {

				// These definitions must match the expected columns in the check below. A
				// different type, nullability or primary key makes the check fail for that table.
				_db.s("CREATE TABLE IF NOT EXISTS `ecurrent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `time` INTEGER NOT NULL, `temperature` REAL NOT NULL, `weather` TEXT, `windSpd` REAL NOT NULL, `pressure` REAL NOT NULL, `humidity` REAL NOT NULL, `icWeather` TEXT, `icWind` TEXT, `clouds` REAL NOT NULL, `snow` REAL NOT NULL, `rain` REAL NOT NULL, `receivedAt` INTEGER NOT NULL, `extras` TEXT, `sunset` INTEGER, `sunrise` INTEGER)");
				_db.s("CREATE TABLE IF NOT EXISTS `eforecast` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `forecasts` TEXT, `receivedAt` INTEGER NOT NULL, `extras` TEXT)");
				_db.s("CREATE TABLE IF NOT EXISTS `egeomagnetic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `receivedAt` INTEGER NOT NULL, `geomagnetics` TEXT)");
				// room_master_table keeps a single row with id 42. INSERT OR REPLACE keeps it at
				// one row when this runs again.
				_db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				_db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0794b92376fed6fc57bb4faa1006c35f')");
			}

			// Drops all tables
			@Override
			public void b(final b_2 _db) {

				// The drop order does not matter because no foreign keys link these tables.
				_db.s("DROP TABLE IF EXISTS `ecurrent`");
				_db.s("DROP TABLE IF EXISTS `eforecast`");
				_db.s("DROP TABLE IF EXISTS `egeomagnetic`");
				// This loop only checks that each entry of g is non-null; a null entry throws
				// NullPointerException.
				if (DataStore_Impl.this.g != null) {
					for (int _i = 0, _size = DataStore_Impl.this.g.size(); _i < _size; _i++) {
						Objects.requireNonNull((androidx.room.g_2.b_2) DataStore_Impl.this.g.get(_i));
					}
				}
			}

			@Override
			protected void c(final b_2 _db) {

				if (DataStore_Impl.this.g != null) {
					for (int _i = 0, _size = DataStore_Impl.this.g.size(); _i < _size; _i++) {
						Objects.requireNonNull((androidx.room.g_2.b_2) DataStore_Impl.this.g.get(_i));
					}
				}
			}

			@Override
			public void d(final b_2 _db) {

				DataStore_Impl.this.a_6 = _db;
				DataStore_Impl.this.m(_db);
				if (DataStore_Impl.this.g != null) {
					for (int _i = 0, _size = DataStore_Impl.this.g.size(); _i < _size; _i++) {
						Objects.requireNonNull((androidx.room.g_2.b_2) DataStore_Impl.this.g.get(_i));
					}
				}
			}

			// Drops the FTS content sync triggers before a migration
			@Override
			public void f(final b_2 _db) {

				final ArrayList<String> _dropSql = new ArrayList<String>();
				// Trigger names are collected first and dropped only after the cursor is closed,
				// so the schema is not changed while it is being read.
				final Cursor _cursor = _db.b0("SELECT name FROM sqlite_master WHERE type = 'trigger'");
				try {
					while (_cursor.moveToNext()) {
						_dropSql.add(_cursor.getString(0));
					}
				} finally {
					_cursor.close();
				}
				for (final String _drop : _dropSql) {
					// Only triggers with the room_fts_content_sync_ prefix are dropped; all others
					// stay. No FTS tables are declared here.
					if (_drop.startsWith("room_fts_content_sync_")) {
						_db.s("DROP TRIGGER IF EXISTS " + _drop);
					}
				}
			}

			// Checks the existing tables against the expected schema
			@Override
			protected h_2.b_2 g(final b_2 _db) {

				// The capacity of 19 equals the column count and is only a sizing hint. The flags
				// follow the DDL: true for NOT NULL columns, and 1 only for the primary key id.
				final HashMap<String, c_2.a_2> _columnsECurrent = new HashMap<>(19);
				_columnsECurrent.put("id", new c_2.a_2("id", "INTEGER", true, 1, null, 1));
				_columnsECurrent.put("name", new c_2.a_2("name", "TEXT", false, 0, null, 1));
				_columnsECurrent.put("lat", new c_2.a_2("lat", "REAL", true, 0, null, 1));
				_columnsECurrent.put("lon", new c_2.a_2("lon", "REAL", true, 0, null, 1));
				_columnsECurrent.put("time", new c_2.a_2("time", "INTEGER", true, 0, null, 1));
				_columnsECurrent.put("temperature", new c_2.a_2("temperature", "REAL", true, 0, null, 1));
				_columnsECurrent.put("weather", new c_2.a_2("weather", "TEXT", false, 0, null, 1));
				_columnsECurrent.put("windSpd", new c_2.a_2("windSpd", "REAL", true, 0, null, 1));
				_columnsECurrent.put("pressure", new c_2.a_2("pressure", "REAL", true, 0, null, 1));
				_columnsECurrent.put("humidity", new c_2.a_2("humidity", "REAL", true, 0, null, 1));
				_columnsECurrent.put("icWeather", new c_2.a_2("icWeather", "TEXT", false, 0, null, 1));
				_columnsECurrent.put("icWind", new c_2.a_2("icWind", "TEXT", false, 0, null, 1));
				_columnsECurrent.put("clouds", new c_2.a_2("clouds", "REAL", true, 0, null, 1));
				_columnsECurrent.put("snow", new c_2.a_2("snow", "REAL", true, 0, null, 1));
				_columnsECurrent.put("rain", new c_2.a_2("rain", "REAL", true, 0, null, 1));
				_columnsECurrent.put("receivedAt", new c_2.a_2("receivedAt", "INTEGER", true, 0, null, 1));
				_columnsECurrent.put("extras", new c_2.a_2("extras", "TEXT", false, 0, null, 1));
				_columnsECurrent.put("sunset", new c_2.a_2("sunset", "INTEGER", false, 0, null, 1));
				_columnsECurrent.put("sunrise", new c_2.a_2("sunrise", "INTEGER", false, 0, null, 1));
				final HashSet<c_2.b_2> _foreignKeysECurrent = new HashSet<c_2.b_2>(0);
				final HashSet<c_2.d_2> _indicesECurrent = new HashSet<c_2.d_2>(0);
				final c_2 _infoECurrent = new c_2("ecurrent", _columnsECurrent, _foreignKeysECurrent, _indicesECurrent);
				// Compared with the table as it exists in _db. The first table that differs
				// returns false with both descriptions, and later tables are not checked.
				final c_2 _existingECurrent = c_2.a(_db, "ecurrent");
				if (!_infoECurrent.equals(_existingECurrent)) {
					return new h_2.b_2(false, "ecurrent(net.c7j.wna.data.persistence.entities.ECurrent).\n"
					                          + " Expected:\n" + _infoECurrent + "\n"
					                          + " Found:\n" + _existingECurrent);
				}
				final HashMap<String, c_2.a_2> _columnsEForecast = new HashMap<>(7);
				_columnsEForecast.put("id", new c_2.a_2("id", "INTEGER", true, 1, null, 1));
				_columnsEForecast.put("name", new c_2.a_2("name", "TEXT", false, 0, null, 1));
				_columnsEForecast.put("lat", new c_2.a_2("lat", "REAL", true, 0, null, 1));
				_columnsEForecast.put("lon", new c_2.a_2("lon", "REAL", true, 0, null, 1));
				_columnsEForecast.put("forecasts", new c_2.a_2("forecasts", "TEXT", false, 0, null, 1));
				_columnsEForecast.put("receivedAt", new c_2.a_2("receivedAt", "INTEGER", true, 0, null, 1));
				_columnsEForecast.put("extras", new c_2.a_2("extras", "TEXT", false, 0, null, 1));
				final HashSet<c_2.b_2> _foreignKeysEForecast = new HashSet<c_2.b_2>(0);
				final HashSet<c_2.d_2> _indicesEForecast = new HashSet<c_2.d_2>(0);
				final c_2 _infoEForecast = new c_2("eforecast", _columnsEForecast, _foreignKeysEForecast, _indicesEForecast);
				final c_2 _existingEForecast = c_2.a(_db, "eforecast");
				if (!_infoEForecast.equals(_existingEForecast)) {
					return new h_2.b_2(false, "eforecast(net.c7j.wna.data.persistence.entities.EForecast).\n"
					                          + " Expected:\n" + _infoEForecast + "\n"
					                          + " Found:\n" + _existingEForecast);
				}
				final HashMap<String, c_2.a_2> _columnsEGeoMagnetic = new HashMap<>(3);
				_columnsEGeoMagnetic.put("id", new c_2.a_2("id", "INTEGER", true, 1, null, 1));
				_columnsEGeoMagnetic.put("receivedAt", new c_2.a_2("receivedAt", "INTEGER", true, 0, null, 1));
				_columnsEGeoMagnetic.put("geomagnetics", new c_2.a_2("geomagnetics", "TEXT", false, 0, null, 1));
				final HashSet<c_2.b_2> _foreignKeysEGeoMagnetic = new HashSet<c_2.b_2>(0);
				final HashSet<c_2.d_2> _indicesEGeoMagnetic = new HashSet<c_2.d_2>(0);
				final c_2 _infoEGeoMagnetic = new c_2("egeomagnetic", _columnsEGeoMagnetic, _foreignKeysEGeoMagnetic, _indicesEGeoMagnetic);
				final c_2 _existingEGeoMagnetic = c_2.a(_db, "egeomagnetic");
				if (!_infoEGeoMagnetic.equals(_existingEGeoMagnetic)) {
					return new h_2.b_2(false, "egeomagnetic(net.c7j.wna.data.persistence.entities.EGeoMagnetic).\n"
					                          + " Expected:\n" + _infoEGeoMagnetic + "\n"
					                          + " Found:\n" + _existingEGeoMagnetic);
				}
				// Reached only when all three tables match.
				return new h_2.b_2(true, null);
			}

			@Override
			public void e(final b_2 _db) {

			}
		}, "0794b92376fed6fc57bb4faa1006c35f", "749d7153c02447b71826342d626e2b2f");

		final a.m.a.c_2.b_2.a_2 builder = a.m.a.c_2.b_2.a(config.b);
		builder.c(config.c);
		builder.b(_openCallback);
		final a.m.a.c_2.b_2 configuration = builder.a();
		final a.m.a.c_2 _helper = config.a.a(configuration);
		return _helper;
	}

	@Override
	protected e_2 e() {

		// No shadow tables or views are declared, so both maps are empty. The three names must
		// match the tables created above.
		final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
		return new e_2(this, _shadowTablesMap, _viewTables, "ecurrent", "eforecast", "egeomagnetic");
	}

	@Override
	public CurrentDao currentDao() {

		// Double-checked locking: a fast path without the lock, then a second check under the
		// lock, so each store creates only one CurrentDao_Impl.
		if (this._currentDao != null) {
			return this._currentDao;
		} else {
			synchronized (this) {
				if (this._currentDao == null) {
					this._currentDao = new CurrentDao_Impl(this);
				}
				return this._currentDao;
			}
		}
	}

	@Override
	public ForecastDao forecastDao() {

		// Same pattern as currentDao: at most one ForecastDao_Impl per store.
		if (this._forecastDao != null) {
			return this._forecastDao;
		} else {
			synchronized (this) {
				if (this._forecastDao == null) {
					this._forecastDao = new ForecastDao_Impl(this);
				}
				return this._forecastDao;
			}
		}
	}

	@Override
	public GeoMagneticDao geomagneticDao() {

		// Same pattern as currentDao: at most one GeoMagneticDao_Impl per store.
		if (this._geoMagneticDao != null) {
			return this._geoMagneticDao;
		} else {
			synchronized (this) {
				if (this._geoMagneticDao == null) {
					this._geoMagneticDao = new GeoMagneticDao_Impl(this);
				}
				return this._geoMagneticDao;
			}
		}
	}
}
