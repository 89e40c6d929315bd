/*
 * Exercises the Room-backed DataStore directly. open() builds it through the same
 * DataStoreProvider and RoomModule the app uses, and every test body runs through onIo on a worker
 * thread. One test writes, reads and deletes current, forecast and geomagnetic rows. The other
 * hand-builds a version-1 database file and checks that opening it migrates to version 3 without
 * losing rows.
 */
package net.c7j.wna.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;

import net.altevik.data.persistence.CurrentDaoImpl;
import net.altevik.data.persistence.DataStore;
import net.altevik.data.persistence.ForecastDaoImpl;
import net.altevik.data.persistence.GeoMagneticDaoImpl;
import net.c7j.wna.data.persistence.entities.ECurrent;
import net.c7j.wna.data.persistence.entities.EForecast;
import net.c7j.wna.data.persistence.entities.EGeoMagnetic;
import net.c7j.wna.di.DataStoreProvider;
import net.c7j.wna.di.RoomModule;
import net.c7j.wna.model.Place;
import net.c7j.wna.presentation.view.items.HourModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Room refuses the main thread, as the app's io scheduler does not use it. */
    private static void onIo(Runnable body) throws Exception {
        // Future.get blocks until the body finishes and rethrows its failure wrapped in an
        // ExecutionException, so a failed assertion on the worker thread still fails the test.
        Executors.newSingleThreadExecutor().submit(body).get();
    }

    private DataStore open() {
        return new DataStoreProvider(new RoomModule(), () -> context).get();
    }

    /**
     * Every field except name and receivedAt is fixed, so rows differ only in what the queries
     * sort or filter on.
     */
    private static ECurrent current(String name, long receivedAt) {
        return new ECurrent(name, 55.7, 37.6, 1L, 280.0, "", 3.0, 1013.0, 70.0, "01d", "N",
                10.0, -1.0, -1.0, receivedAt, null, 1000L, 2000L);
    }

    @Test
    public void keepsAndReturnsRows() throws Exception {
        onIo(this::keepAndReturn);
    }

    private void keepAndReturn() {
        DataStore store = open();
        CurrentDaoImpl currents = (CurrentDaoImpl) store.currentDao();
        currents.insert(current("moscow", 10));
        currents.insert(current("moscow", 20));
        currents.insert(current("kazan", 15));
        // The newest row by receivedAt wins, not the first inserted: moscow has 10 and 20, so 20
        // comes back.
        assertEquals(20, currents.getLatestByName("moscow").blockingGet().receivedAt);
        // Names come back once each, with kazan first, although moscow was inserted twice and
        // before it.
        assertEquals(Arrays.asList("kazan", "moscow"), currents.getNames().blockingGet());

        HourModel hour = new HourModel();
        hour.hour = "2026-12-16 12:00:00";
        hour.temperature = 271.5;
        ForecastDaoImpl forecasts = (ForecastDaoImpl) store.forecastDao();
        // The round trip checks that both fields of the stored hour survive being written and read
        // back.
        forecasts.insert(new EForecast(new Place("moscow", 55.7, 37.6), new ArrayList<>(Arrays.asList(hour)), 30));
        EForecast stored = forecasts.getLatestByName("moscow").blockingGet();
        assertEquals(271.5, stored.forecasts.get(0).temperature, 0);
        assertEquals("2026-12-16 12:00:00", stored.forecasts.get(0).hour);

        GeoMagneticDaoImpl geo = (GeoMagneticDaoImpl) store.geomagneticDao();
        geo.insert(new EGeoMagnetic(new ArrayList<>(), 5));
        // getLatest takes no name; with a single row it returns that row, whose receivedAt is 5.
        assertEquals(5, geo.getLatest().blockingGet().receivedAt);

        // Deleting moscow must remove both its current and forecast rows. Empty lookups then come
        // back as null from blockingGet, and kazan's row stays.
        currents.deleteByName("moscow");
        forecasts.deleteByName("moscow");
        assertNull(currents.getLatestByName("moscow").blockingGet());
        assertNull(forecasts.getLatestByName("moscow").blockingGet());
        assertEquals(Arrays.asList("kazan"), currents.getNames().blockingGet());
    }

    @Test
    public void upgradesVersionOneDatabase() throws Exception {
        onIo(this::upgrade);
    }

    private void upgrade() {
        // The file name must be the one RoomModule opens, or Room would create a fresh database
        // and no migration would run.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("roomdb"), null);
        // The version-1 ecurrent table has no sunrise column, and no geomagnetic table exists; the
        // migration must add both.
        v1.execSQL("CREATE TABLE `ecurrent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `time` INTEGER NOT NULL, `temperature` REAL NOT NULL, `weather` TEXT, `windSpd` REAL NOT NULL, `pressure` REAL NOT NULL, `humidity` REAL NOT NULL, `icWeather` TEXT, `icWind` TEXT, `clouds` REAL NOT NULL, `snow` REAL NOT NULL, `rain` REAL NOT NULL, `receivedAt` INTEGER NOT NULL, `extras` TEXT)");
        v1.execSQL("CREATE TABLE `eforecast` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `forecasts` TEXT, `receivedAt` INTEGER NOT NULL, `extras` TEXT)");
        v1.execSQL("INSERT INTO ecurrent (name, lat, lon, time, temperature, windSpd, pressure, humidity, clouds, snow, rain, receivedAt) VALUES ('omsk', 55, 73, 1, 250, 2, 1000, 60, 0, -1, -1, 42)");
        // Sets SQLite's user_version, which Room reads to decide that migrations from 1 are
        // needed.
        v1.setVersion(1);
        v1.close();

        DataStore store = open();
        ECurrent kept = ((CurrentDaoImpl) store.currentDao()).getLatestByName("omsk").blockingGet();
        assertEquals(42, kept.receivedAt);
        // A column added by the migration is null on rows that existed before it.
        assertNull(kept.sunrise);
        ((GeoMagneticDaoImpl) store.geomagneticDao()).insert(new EGeoMagnetic(new ArrayList<>(), 7));
        assertEquals(7, ((GeoMagneticDaoImpl) store.geomagneticDao()).getLatest().blockingGet().receivedAt);
        // The open helper reports version 3, so the whole path from 1 was applied.
        assertEquals(3, store.getOpenHelper().getReadableDatabase().getVersion());
    }
}
