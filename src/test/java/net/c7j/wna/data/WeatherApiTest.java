/*
 * Checks the network layer against stubs started once for the class. Retrofit APIs from the
 * DataModule providers are called with blockingFirst, and the results pass through CurrentMapper
 * and ForecastMapper into NowModel and HourModel lists. The mapper tests feed hand-written JSON
 * through Gson to show how missing parts are filled. A forecast entry inherits from the entry
 * before it, while a current reading keeps fixed defaults.
 */
package net.c7j.wna.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.c7j.wna.AppHarness;
import net.c7j.wna.data.current.DataCurrent;
import net.c7j.wna.data.forecast.DataForecast;
import net.c7j.wna.data.forecast.GeoMagnetic;
import net.c7j.wna.data.forecast.GeomagneticResponse;
import net.c7j.wna.data.net.OpenWeatherMapApi;
import net.c7j.wna.di.DataModule;
import net.c7j.wna.di.GeoMagneticApiProvider;
import net.c7j.wna.di.OpenWeatherMapApiProvider;
import net.c7j.wna.presentation.view.items.HourModel;
import net.c7j.wna.presentation.view.items.NowModel;
import net.c7j.wna.task.CurrentMapper;
import net.c7j.wna.task.ForecastMapper;

import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.HttpException;

public class WeatherApiTest {

    /**
     * BeforeClass runs once, so every test shares the same started stubs.
     */
    @BeforeClass
    public static void startStubs() throws Exception {
        AppHarness.startStubs();
    }

    private static OpenWeatherMapApi api() {
        return new OpenWeatherMapApiProvider(new DataModule()).get();
    }

    @Test
    public void currentWeatherIsFetchedAndMapped() {
        DataCurrent current = api().getCurrent(55.75, 37.62, "key").blockingFirst();
        NowModel now = CurrentMapper.INSTANCE.apply(current);
        assertEquals(current.getMain().getTemp(), now.temperature, 0);
        // The mapper keeps the temperature as received; 200 to 330 is a plausible range in kelvin.
        assertTrue(now.temperature > 200 && now.temperature < 330);
        assertTrue(now.weatherIcon.matches("\\d\\d[dn]"));
        // Wind direction is reduced to one of the eight compass points.
        assertTrue(now.windIcon.matches("N|NE|E|SE|S|SW|W|NW"));
        assertTrue(now.sunrise < now.sunset);
        assertEquals((long) current.getDt(), now.time);
    }

    @Test
    public void forecastIsFetchedAndMapped() {
        DataForecast forecast = api().getForecast(-33.87, 151.21, "key").blockingFirst();
        List<HourModel> hours = ForecastMapper.INSTANCE.apply(forecast);
        // Each response entry becomes one HourModel, and 40 entries are expected.
        assertEquals(40, hours.size());
        assertTrue(hours.get(0).hour.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:00:00"));
        // Neighbouring entries must carry different times, so each hour comes from its own entry.
        assertNotEquals(hours.get(0).hour, hours.get(1).hour);
        assertTrue(hours.get(39).pressure > 900);
    }

    @Test
    public void geomagneticForecastIsFetched() {
        GeomagneticResponse response = new GeoMagneticApiProvider(new DataModule()).get().getForecast().blockingFirst();
        assertEquals(null, response.getError());
        assertEquals(24, response.getData().size());
        for (GeoMagnetic row : response.getData()) {
            assertTrue(row.getValue() >= 0 && row.getValue() <= 9);
        }
    }

    @Test
    public void httpErrorsReachTheSubscriber() {
        try {
            // A null latitude makes the request fail with 400. blockingFirst throws Retrofit's
            // unchecked HttpException straight to the caller.
            api().getCurrent(null, 37.62, "key").blockingFirst();
            fail();
        } catch (HttpException e) {
            assertEquals(400, e.code());
        }
        try {
            // A null key gives 401 instead.
            api().getForecast(55.75, 37.62, null).blockingFirst();
            fail();
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    @Test
    public void forecastMapperCarriesMissingValuesOver() {
        DataForecast forecast = new Gson().fromJson("{\"list\":["
                + "{\"dt_txt\":\"2026-12-16 00:00:00\",\"main\":{\"temp\":270},\"wind\":{\"deg\":90,\"speed\":2},\"weather\":[{\"icon\":\"13n\"}]},"
                + "{\"dt_txt\":\"2026-12-16 03:00:00\",\"weather\":[]},"
                + "{\"main\":{\"temp\":275},\"rain\":{\"3h\":0.5}}]}", DataForecast.class);
        ArrayList<HourModel> hours = ForecastMapper.INSTANCE.apply(forecast);
        // The second entry has no main block and an empty weather list, so it takes temperature
        // 270 and icon 13n from the first.
        assertEquals(270, hours.get(1).temperature, 0);
        assertEquals("13n", hours.get(1).weatherIcon);
        // Wind carries over two steps: degree 90 from the first entry maps to E, and neither later
        // entry has wind.
        assertEquals("E", hours.get(2).windIcon);
        // The third entry lacks dt_txt, so it repeats the second entry's time.
        assertEquals("2026-12-16 03:00:00", hours.get(2).hour);
        assertEquals(275, hours.get(2).temperature, 0);
        // Rain is not carried over: a missing value is -1, while the third entry's 3h value of 0.5
        // is used as is.
        assertEquals(-1, hours.get(1).rain, 0);
        assertEquals(0.5, hours.get(2).rain, 0);
        // A forecast with no list maps to an empty list rather than failing.
        assertTrue(ForecastMapper.INSTANCE.apply(new DataForecast()).isEmpty());
    }

    @Test
    public void currentMapperKeepsDefaultsForMissingParts() {
        NowModel now = CurrentMapper.INSTANCE.apply(new Gson().fromJson("{\"wind\":{\"speed\":4}}", DataCurrent.class));
        // With no main block the temperature is -273.15. A wind with speed but no direction gives
        // UNKNOWN while keeping the speed of 4.
        assertEquals(-273.15, now.temperature, 0);
        assertEquals("UNKNOWN", now.windIcon);
        assertEquals(4, now.windSpeed, 0);
        assertEquals("", now.weatherIcon);
        assertEquals(0L, (long) now.sunrise);
    }
}
