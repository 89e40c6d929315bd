/*
 * Stores weather API responses in a local Realm database and reads back the newest saved records.
 * The constructor opens the named realm, makes it the default configuration and starts Stetho
 * inspection, and every other method works through that one Realm instance. The save methods run
 * inside executeTransaction, creating RWeather rows and linking them to an RForecast or RCurrent
 * parent stamped with a receive time. The readers pick the row with the largest timeReceivedAt,
 * optionally filtered by city. City names are lowercased both when written and when queried, so
 * lookups match regardless of the caller's casing.
 */
package net.c7j.wna.utils;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import com.facebook.stetho.Stetho;
import com.uphyca.stetho_realm.RealmInspectorModulesProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.c7j.wna.data.current.DataCurrent;
import net.c7j.wna.data.forecast.DataForecast;
import net.c7j.wna.data.forecast.HourlyList;
import net.c7j.wna.model.RCurrent;
import net.c7j.wna.model.RForecast;
import net.c7j.wna.model.RWeather;

public class RealmDB {

    /**
     * Seeded with the current time in milliseconds by the constructor and then incremented once
     * per generated id.
     */
    long idCounter = 0;

    /**
     * Builds an id from a random UUID, a dash and the incremented counter; for example, a counter
     * of 1000 yields "<uuid>-1001", so two ids from one instance differ in their suffix even apart
     * from the UUID.
     */
    private String nextId() {
        if (idCounter == 0) {
            idCounter = System.currentTimeMillis();
        }
        idCounter++;
        return UUID.randomUUID().toString() + "-" + idCounter;
    }

    private Realm realm = null;

    public RealmDB(final Context context) {
        final RealmConfiguration config =
                new RealmConfiguration.Builder(context)
                        .name("weather-app.realm")
                        .schemaVersion(17)
                        .build();
        Realm.setDefaultConfiguration(config);
        // The saving and reading methods below share this instance and need no opening step of
        // their own.
        realm = Realm.getInstance(config);

        idCounter = System.currentTimeMillis();

        Stetho.initialize(Stetho.newInitializerBuilder(context)
                .enableDumpapp(Stetho.defaultDumperPluginsProvider(context))
                .enableWebKitInspector(RealmInspectorModulesProvider.builder(context)
                        .build())
                .build());

    }

    /**
     * Converts each hourly entry into an RWeather and links the ones that succeed to a new
     * RForecast for the given city and coordinates, all within one transaction.
     */
    public final void saveForecast(final DataForecast forecast, final String city, final double lat, final double lng) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmList<RWeather> rWeathers = new RealmList<>();
                for (HourlyList hourlyData : forecast.getHourlyList()) {
                    try {
                        RWeather weather = realm.createObject(RWeather.class);
                        weather.setId(nextId());
                        weather.setIcon(hourlyData.getWeather().get(0).getIcon());
                        weather.setTemp(hourlyData.getMain().getTemp());
                        weather.setWindDirection(hourlyData.getWind().getDeg());
                        weather.setWindSpeed(hourlyData.getWind().getSpeed());
                        weather.setPressure(hourlyData.getMain().getPressure());
                        weather.setHumidity(hourlyData.getMain().getHumidity());
                        weather.setDateStamp(hourlyData.getDtTxt());
                        rWeathers.add(weather);
                    } catch (NullPointerException ex) {
                        // entries with missing data are skipped
                    }
                }



                // The parent is created after the loop, so it links only the entries that were
                // built without a NullPointerException; if every entry fails, the forecast keeps
                // an empty list.
                final RForecast rForecast = realm.createObject(RForecast.class);
                rForecast.setId(nextId());
                rForecast.setTimeReceivedAt(System.currentTimeMillis());
                rForecast.setCity(city.toLowerCase());
                rForecast.setLat(lat);
                rForecast.setLng(lng);
                rForecast.setrWeather(rWeathers);
            }
        });
    }


    /**
     * Saves one RCurrent for the city; when current is null, the record is still written but its
     * weather link is null.
     */
    public final void saveCurrent(final DataCurrent current, final String city, final double lat, final double lng, final boolean isStub) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm inner_realm) {
                String _icon;
                long _ts;
                double _temp;
                double _windSpeed;
                double _windDir;
                double _pressure;
                double _humidity;

                RWeather rWeather = null;

                if (current != null) {
                    rWeather = inner_realm.createObject(RWeather.class);
                    rWeather.setId(nextId());

                    // missing values are stored as sentinel defaults
                    _ts = current.getDt() != null ? current.getDt() : 0;
                    _icon = current.getWeather() != null ? (current.getWeather().size() > 0 ? (current.getWeather().get(0).getIcon() != null ? current.getWeather().get(0).getIcon() : "") : "") : "";
                    _temp = (current.getMain() != null ? (current.getMain().getTemp() != null ? current.getMain().getTemp() : -283.0) : -283.0);
                    _pressure = (current.getMain() != null ? (current.getMain().getPressure() != null ? current.getMain().getPressure() : -1.0) : -1.0);
                    _humidity = (current.getMain() != null ? (current.getMain().getHumidity() != null ? current.getMain().getHumidity() : -1.0) : -1.0);
                    _windDir = current.getWind() != null ? (current.getWind().getDeg() != null ? current.getWind().getDeg() : 0.0) : 0.0;
                    _windSpeed = current.getWind() != null ? (current.getWind().getSpeed() != null ? current.getWind().getSpeed() : -1.0) : -1.0;


                    // Fallbacks set just above: time 0, icon "", temperature -283.0, pressure,
                    // humidity and wind speed -1.0, and wind direction 0.0.
                    rWeather.setTime(_ts);
                    rWeather.setIcon(_icon);
                    rWeather.setTemp(_temp);
                    rWeather.setWindSpeed(_windSpeed);
                    rWeather.setWindDirection(_windDir);
                    rWeather.setPressure(_pressure);
                    rWeather.setHumidity(_humidity);
                }


                final RCurrent rForecast = inner_realm.createObject(RCurrent.class);
                rForecast.setId(nextId());
                rForecast.setCity(city.toLowerCase());
                rForecast.setLat(lat);
                rForecast.setLng(lng);
                rForecast.setrWeather(rWeather);

                // A stub gets timeReceivedAt 0, so any record stamped with a real receive time
                // sorts ahead of it in the newest-first queries.
                if (isStub) {
                    rForecast.setTimeReceivedAt(0);
                } else {
                    rForecast.setTimeReceivedAt(System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * Looks across all cities and returns null when no forecast exists, otherwise the first row
     * after sorting by receive time in descending order.
     */
    public final RForecast getLatestForecast() {
        RealmResults<RForecast> resultsHist = realm.where(RForecast.class).findAll();
        if (resultsHist.size() == 0) {
            return null;
        } else {
            resultsHist.sort("timeReceivedAt", Sort.DESCENDING);
            return resultsHist.first();
        }
    }

    public final RCurrent getLatestCurrent() {
        RealmResults<RCurrent> resultsHist = realm.where(RCurrent.class).findAll();
        if (resultsHist.size() == 0) {
            return null;
        } else {
            resultsHist.sort("timeReceivedAt", Sort.DESCENDING);
            return resultsHist.first();
        }
    }

    /**
     * Deletes every RCurrent row for the city; the name is lowercased to match how saveCurrent
     * stores it.
     */
    public final void clearCurrentByCity(final String city) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(RCurrent.class).equalTo("city", city.toLowerCase()).findAll().clear();
            }
        });
    }

    /**
     * Rows come newest first, so the first row seen for each city is kept and older rows for that
     * city are dropped; for example, paris at time 3, oslo at 2 and paris at 1 give [paris at 3,
     * oslo at 2]. Rows with an empty city are excluded.
     */
    public final List<RCurrent> getCurrentForEachCity() {
        RealmResults<RCurrent> rows = realm.where(RCurrent.class).notEqualTo("city", "").findAllSorted("timeReceivedAt", Sort.DESCENDING);
        List<RCurrent> list = new ArrayList<>();
        boolean _found = false;
        for (RCurrent current : rows) {
            _found = false;
            for (RCurrent inner : list) {
                // Once a match is found, the flag stays true for the rest of the inner scan.
                _found = (current.getCity().equals(inner.getCity()) ? true : _found);
            }
            if (!_found) {
                list.add(current);
            }
        }
        return list;
    }

    /**
     * Returns null when the city has no rows, otherwise the row with the largest timeReceivedAt.
     */
    public final RCurrent getLatestCurrentForCity(final String city) {
        RealmResults<RCurrent> rows = realm.where(RCurrent.class).equalTo("city", city.toLowerCase()).findAllSorted("timeReceivedAt", Sort.DESCENDING);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public final RForecast getLatestForecastForCity(final String city) {
        RealmResults<RForecast> rows = realm.where(RForecast.class).equalTo("city", city.toLowerCase()).findAllSorted("timeReceivedAt", Sort.DESCENDING);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
