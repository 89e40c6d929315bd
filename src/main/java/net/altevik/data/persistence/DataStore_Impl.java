/*
 * Room implementation of DataStore: it builds the SQLite open helper whose delegate creates,
 * drops, validates and prepares migration for three tables, clears their rows, registers them for
 * invalidation tracking, and hands out one lazily created DAO of each kind. The DDL in
 * createAllTables, the column maps in onValidateSchema and the identity hash passed to the helper
 * all describe one schema, so a change to any of them without the others makes the schema check
 * fail. Each DAO is built on its first request and reused for the life of the store.
 */
package net.altevik.data.persistence;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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

	// Volatile so a DAO assigned under the lock in one thread is seen fully built by another
	// thread's unlocked read in the accessor; each field stays null until its accessor is first
	// called.
	private volatile CurrentDao    _currentDao;
	private volatile GeoMagneticDao _geoMagneticDao;
	private volatile ForecastDao   _forecastDao;

	// Wraps the schema delegate in a RoomOpenHelper, then passes it as the callback, together with
	// the database name from config, to config's open-helper factory; the helper that factory
	// returns is the one the store opens and reads through.
	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {

		// 3 is the schema version. The first hash is the same value createAllTables writes into
		// room_master_table, and RoomOpenHelper compares the stored hash with these when the
		// database opens, so the version and hashes must change together with the schema.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {

			// Creates all tables
			@Override
			public void createAllTables(final SupportSQLiteDatabase _db) {

				// Nullability here must match the notNull flags in onValidateSchema: the TEXT
				// columns, sunset and sunrise are nullable, the rest NOT NULL; making sunset NOT
				// NULL here alone would make the ecurrent comparison fail.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `ecurrent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `time` INTEGER NOT NULL, `temperature` REAL NOT NULL, `weather` TEXT, `windSpd` REAL NOT NULL, `pressure` REAL NOT NULL, `humidity` REAL NOT NULL, `icWeather` TEXT, `icWind` TEXT, `clouds` REAL NOT NULL, `snow` REAL NOT NULL, `rain` REAL NOT NULL, `receivedAt` INTEGER NOT NULL, `extras` TEXT, `sunset` INTEGER, `sunrise` INTEGER)");
				_db.execSQL("CREATE TABLE IF NOT EXISTS `eforecast` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `forecasts` TEXT, `receivedAt` INTEGER NOT NULL, `extras` TEXT)");
				_db.execSQL("CREATE TABLE IF NOT EXISTS `egeomagnetic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `receivedAt` INTEGER NOT NULL, `geomagnetics` TEXT)");
				// The master table keeps a single row with id 42; INSERT OR REPLACE overwrites
				// that row instead of adding a second one if the tables are created again.
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0794b92376fed6fc57bb4faa1006c35f')");
			}

			// Drops all tables
			@Override
			public void dropAllTables(final SupportSQLiteDatabase _db) {

				// None of the three tables declares a foreign key, so they can be dropped in any
				// order.
				_db.execSQL("DROP TABLE IF EXISTS `ecurrent`");
				_db.execSQL("DROP TABLE IF EXISTS `eforecast`");
				_db.execSQL("DROP TABLE IF EXISTS `egeomagnetic`");
				// This loop only checks that each entry of mCallbacks is non-null; a null entry throws
				// NullPointerException.
				if (DataStore_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = DataStore_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						Objects.requireNonNull(DataStore_Impl.this.mCallbacks.get(_i));
					}
				}
			}

			@Override
			protected void onCreate(final SupportSQLiteDatabase _db) {

				if (DataStore_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = DataStore_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						Objects.requireNonNull(DataStore_Impl.this.mCallbacks.get(_i));
					}
				}
			}

			@Override
			public void onOpen(final SupportSQLiteDatabase _db) {

				// mDatabase is set first so the store holds this connection before the
				// invalidation tracker is initialized on it.
				DataStore_Impl.this.mDatabase = _db;
				DataStore_Impl.this.internalInitInvalidationTracker(_db);
				if (DataStore_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = DataStore_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						Objects.requireNonNull(DataStore_Impl.this.mCallbacks.get(_i));
					}
				}
			}

			// Drops the FTS content sync triggers before a migration
			@Override
			public void onPreMigrate(final SupportSQLiteDatabase _db) {

				// All trigger names are read and the cursor closed before any DROP runs, so the
				// schema is not changed while sqlite_master is still being read; the finally
				// closes the cursor even if reading throws.
				final ArrayList<String> _dropSql = new ArrayList<String>();
				final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
				try {
					while (_cursor.moveToNext()) {
						_dropSql.add(_cursor.getString(0));
					}
				} finally {
					_cursor.close();
				}
				for (final String _drop : _dropSql) {
					// Only triggers with this prefix are dropped; any other trigger, such as one
					// named audit_log, stays in place.
					if (_drop.startsWith("room_fts_content_sync_")) {
						_db.execSQL("DROP TRIGGER IF EXISTS " + _drop);
					}
				}
			}

			// Checks the existing tables against the expected schema
			@Override
			protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {

				// Capacity 19 is the ecurrent column count. Each Column gives name, SQL type,
				// whether it is NOT NULL, primary-key position (1 for id, 0 otherwise), no default
				// value and a final 1 shared by every column; for example name is nullable TEXT,
				// hence false and 0.
				final HashMap<String, TableInfo.Column> _columnsECurrent = new HashMap<>(19);
				_columnsECurrent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
				_columnsECurrent.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
				_columnsECurrent.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
				_columnsECurrent.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
				_columnsECurrent.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
				_columnsECurrent.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, 1));
				_columnsECurrent.put("weather", new TableInfo.Column("weather", "TEXT", false, 0, null, 1));
				_columnsECurrent.put("windSpd", new TableInfo.Column("windSpd", "REAL", true, 0, null, 1));
				_columnsECurrent.put("pressure", new TableInfo.Column("pressure", "REAL", true, 0, null, 1));
				_columnsECurrent.put("humidity", new TableInfo.Column("humidity", "REAL", true, 0, null, 1));
				_columnsECurrent.put("icWeather", new TableInfo.Column("icWeather", "TEXT", false, 0, null, 1));
				_columnsECurrent.put("icWind", new TableInfo.Column("icWind", "TEXT", false, 0, null, 1));
				_columnsECurrent.put("clouds", new TableInfo.Column("clouds", "REAL", true, 0, null, 1));
				_columnsECurrent.put("snow", new TableInfo.Column("snow", "REAL", true, 0, null, 1));
				_columnsECurrent.put("rain", new TableInfo.Column("rain", "REAL", true, 0, null, 1));
				_columnsECurrent.put("receivedAt", new TableInfo.Column("receivedAt", "INTEGER", true, 0, null, 1));
				_columnsECurrent.put("extras", new TableInfo.Column("extras", "TEXT", false, 0, null, 1));
				_columnsECurrent.put("sunset", new TableInfo.Column("sunset", "INTEGER", false, 0, null, 1));
				_columnsECurrent.put("sunrise", new TableInfo.Column("sunrise", "INTEGER", false, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysECurrent = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesECurrent = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoECurrent = new TableInfo("ecurrent", _columnsECurrent, _foreignKeysECurrent, _indicesECurrent);
				// TableInfo.read loads the live table's columns, foreign keys and indices; any
				// difference, such as a missing or retyped column, returns a failed result listing
				// expected and found, and the later tables are then not checked.
				final TableInfo _existingECurrent = TableInfo.read(_db, "ecurrent");
				if (!_infoECurrent.equals(_existingECurrent)) {
					return new RoomOpenHelper.ValidationResult(false, "ecurrent(net.c7j.wna.data.persistence.entities.ECurrent).\n"
					                          + " Expected:\n" + _infoECurrent + "\n"
					                          + " Found:\n" + _existingECurrent);
				}
				// Same check for eforecast, sized for its 7 columns.
				final HashMap<String, TableInfo.Column> _columnsEForecast = new HashMap<>(7);
				_columnsEForecast.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
				_columnsEForecast.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
				_columnsEForecast.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
				_columnsEForecast.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
				_columnsEForecast.put("forecasts", new TableInfo.Column("forecasts", "TEXT", false, 0, null, 1));
				_columnsEForecast.put("receivedAt", new TableInfo.Column("receivedAt", "INTEGER", true, 0, null, 1));
				_columnsEForecast.put("extras", new TableInfo.Column("extras", "TEXT", false, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysEForecast = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesEForecast = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoEForecast = new TableInfo("eforecast", _columnsEForecast, _foreignKeysEForecast, _indicesEForecast);
				final TableInfo _existingEForecast = TableInfo.read(_db, "eforecast");
				if (!_infoEForecast.equals(_existingEForecast)) {
					return new RoomOpenHelper.ValidationResult(false, "eforecast(net.c7j.wna.data.persistence.entities.EForecast).\n"
					                          + " Expected:\n" + _infoEForecast + "\n"
					                          + " Found:\n" + _existingEForecast);
				}
				// Same check for egeomagnetic, sized for its 3 columns.
				final HashMap<String, TableInfo.Column> _columnsEGeoMagnetic = new HashMap<>(3);
				_columnsEGeoMagnetic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
				_columnsEGeoMagnetic.put("receivedAt", new TableInfo.Column("receivedAt", "INTEGER", true, 0, null, 1));
				_columnsEGeoMagnetic.put("geomagnetics", new TableInfo.Column("geomagnetics", "TEXT", false, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysEGeoMagnetic = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesEGeoMagnetic = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoEGeoMagnetic = new TableInfo("egeomagnetic", _columnsEGeoMagnetic, _foreignKeysEGeoMagnetic, _indicesEGeoMagnetic);
				final TableInfo _existingEGeoMagnetic = TableInfo.read(_db, "egeomagnetic");
				if (!_infoEGeoMagnetic.equals(_existingEGeoMagnetic)) {
					return new RoomOpenHelper.ValidationResult(false, "egeomagnetic(net.c7j.wna.data.persistence.entities.EGeoMagnetic).\n"
					                          + " Expected:\n" + _infoEGeoMagnetic + "\n"
					                          + " Found:\n" + _existingEGeoMagnetic);
				}
				// Reached only when all three tables match their expected shape.
				return new RoomOpenHelper.ValidationResult(true, null);
			}

			@Override
			public void onPostMigrate(final SupportSQLiteDatabase _db) {

			}
		}, "0794b92376fed6fc57bb4faa1006c35f", "749d7153c02447b71826342d626e2b2f");

		final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
		builder.name(config.name);
		builder.callback(_openCallback);
		final SupportSQLiteOpenHelper.Configuration configuration = builder.build();
		final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(configuration);
		return _helper;
	}

	@Override
	public void clearAllTables() {

		// Runs off the main thread and deletes inside one transaction: if any DELETE throws,
		// setTransactionSuccessful is skipped and endTransaction rolls back, so either all three
		// tables are emptied or none is.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			// The tables themselves remain, and AUTOINCREMENT keeps its counters: if ecurrent's
			// last id was 5, the next insert after clearing gets 6.
			_db.execSQL("DELETE FROM `ecurrent`");
			_db.execSQL("DELETE FROM `eforecast`");
			_db.execSQL("DELETE FROM `egeomagnetic`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
		}
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {

		// There are no shadow tables or views, so the tracker watches just the three named tables
		// and tells its observers when they change.
		final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ecurrent", "eforecast", "egeomagnetic");
	}

	@Override
	public CurrentDao currentDao() {

		// Double-checked locking: a fast path without the lock, then a second check under the
		// lock, so each store creates only one CurrentDaoImpl.
		if (this._currentDao != null) {
			return this._currentDao;
		} else {
			synchronized (this) {
				if (this._currentDao == null) {
					this._currentDao = new CurrentDaoImpl(this);
				}
				return this._currentDao;
			}
		}
	}

	@Override
	public ForecastDao forecastDao() {

		// Same pattern as currentDao: at most one ForecastDaoImpl per store.
		if (this._forecastDao != null) {
			return this._forecastDao;
		} else {
			synchronized (this) {
				if (this._forecastDao == null) {
					this._forecastDao = new ForecastDaoImpl(this);
				}
				return this._forecastDao;
			}
		}
	}

	@Override
	public GeoMagneticDao geomagneticDao() {

		// Same pattern as currentDao: at most one GeoMagneticDaoImpl per store.
		if (this._geoMagneticDao != null) {
			return this._geoMagneticDao;
		} else {
			synchronized (this) {
				if (this._geoMagneticDao == null) {
					this._geoMagneticDao = new GeoMagneticDaoImpl(this);
				}
				return this._geoMagneticDao;
			}
		}
	}
}
