/*
 * Stateless RxJava function that turns a DataForecast into one HourModel per hourly entry, in list
 * order. The fallback values are declared outside the loop, so a field missing from an entry
 * repeats the value from the most recent earlier entry that had it. A field takes its default only
 * when no earlier entry supplied one. A null hourly list gives an empty list, never null.
 */
package net.c7j.wna.task;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import net.c7j.wna.data.forecast.DataForecast;
import net.c7j.wna.data.forecast.HourlyList;
import net.c7j.wna.presentation.view.items.HourModel;
import net.c7j.wna.utils.CompassPoint;

public final class ForecastMapper
        implements Function<DataForecast, ArrayList<HourModel>> {

    public static final ForecastMapper INSTANCE = new ForecastMapper();

    private ForecastMapper() {

    }

    @Override
    public final ArrayList<HourModel> apply(DataForecast forecast) {

        ArrayList<HourModel> forecasts = new ArrayList<>();

        // An empty hourly list also skips the loop and returns an empty list.
        if (forecast.getHourlyList() != null) {

            // Defaults, values carry over to the next hour when missing
            double temperature = -283D;
            String weather = "";
            double windSpeed = -1D;
            double pressure = -1D;
            double humidity = -1D;
            String weatherIcon = "";
            // Defaults to an empty string, where CurrentMapper uses UNKNOWN.
            String windIcon = "";
            // Placeholder used only until the first entry that carries dtTxt; later entries
            // without one repeat the previous hour string.
            String hour = "1980-01-01 00:00:00";
            double clouds = -1D;
            double snow = -1D;
            double rain = -1D;


            // Example: entry 1 has temp 5 and entry 2 has no main block, so both HourModels get 5;
            // if entry 1 also lacked temp, it would get -283. Pressure, humidity, wind, clouds,
            // snow and rain carry over the same way.
            for (HourlyList hourlyList : forecast.getHourlyList()) {


                if (hourlyList.getDtTxt() != null) {
                    hour = hourlyList.getDtTxt();
                }

                if (hourlyList.getWeather() != null) {
                    if (hourlyList.getWeather().size() > 0) {
                        if (hourlyList.getWeather().get(0).getIcon() != null) {
                            // Only the first weather entry's icon is read; an empty list keeps the
                            // previous entry's icon.
                            weatherIcon = hourlyList.getWeather().get(0).getIcon();
                        }
                    }
                }

                if (hourlyList.getMain() != null) {

                    if (hourlyList.getMain().getTemp() != null) {
                        temperature = hourlyList.getMain().getTemp();
                    }

                    if (hourlyList.getMain().getPressure() != null) {
                        pressure = hourlyList.getMain().getPressure();
                    }

                    if (hourlyList.getMain().getHumidity() != null) {
                        humidity = hourlyList.getMain().getHumidity();
                    }
                }

                if (hourlyList.getWind() != null) {
                    if (hourlyList.getWind().getDeg() != null) {
                        windIcon = CompassPoint.of(hourlyList.getWind().getDeg());
                    }
                }

                if (hourlyList.getWind() != null) {
                    if (hourlyList.getWind().getSpeed() != null) {
                        windSpeed = hourlyList.getWind().getSpeed();
                    }
                }

                if (hourlyList.getClouds() != null) {
                    if (hourlyList.getClouds().getAll() != null) {
                        clouds = hourlyList.getClouds().getAll();
                    }
                }

                if (hourlyList.getSnow() != null) {
                    if (hourlyList.getSnow().get3h() != null) {
                        snow = hourlyList.getSnow().get3h();
                    }
                }

                if (hourlyList.getRain() != null) {
                    if (hourlyList.getRain().get3h() != null) {
                        rain = hourlyList.getRain().get3h();
                    }
                }


                // A new HourModel is built for each entry, so no two entries share an object even
                // when all their values carry over.
                HourModel hourModel = new HourModel();
                hourModel.hour = hour;
                hourModel.temperature = temperature;
                hourModel.weather = weather;
                hourModel.windSpeed = windSpeed;
                hourModel.pressure = pressure;
                hourModel.humidity = humidity;
                hourModel.weatherIcon = weatherIcon;
                hourModel.windIcon = windIcon;
                hourModel.clouds = clouds;
                hourModel.rain = rain;
                hourModel.snow = snow;

                forecasts.add(hourModel);

            }

        }

        return forecasts;
    }
}
