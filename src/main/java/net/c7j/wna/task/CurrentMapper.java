/*
 * Stateless RxJava function that turns one DataCurrent response into a NowModel. Every nested
 * object and boxed field is null-checked, and when one is absent the field keeps a fixed default,
 * so a partial response still maps. The fields do not depend on each other, so the order of the
 * checks does not matter, and the single INSTANCE can be reused because apply keeps no state.
 */
package net.c7j.wna.task;

import io.reactivex.functions.Function;

import net.c7j.wna.data.current.DataCurrent;
import net.c7j.wna.presentation.view.items.NowModel;
import net.c7j.wna.utils.CompassPoint;

public final class CurrentMapper
        implements Function<DataCurrent, NowModel> {

    public static final CurrentMapper INSTANCE = new CurrentMapper();

    private CurrentMapper() {

    }

    @Override
    public final NowModel apply(DataCurrent current) {

        // Defaults
        long dt = 0L;
        // -273.15 is absolute zero in Celsius, and -1 lies below any real reading for the measures
        // below, so these defaults stand apart from real values.
        double temperature = -273.15D;
        String weather = "";
        double windSpeed = -1D;
        double pressure = -1D;
        double humidity = -1D;
        String weatherIcon = "";
        String windIcon = "UNKNOWN";
        double clouds = -1D;
        double snow = -1D;
        double rain = -1D;
        long receivedAt = -1L;
        // Sunrise and sunset fall back to 0 rather than -1.
        long sunrise = 0L;
        long sunset = 0L;


        // getDt() returns a boxed value; testing for null first keeps auto-unboxing from throwing
        // NullPointerException, and the same pattern guards every field below.
        if (current.getDt() != null) {
            dt = current.getDt();
        }

        // Only the first weather entry's icon is read; a null or empty list, or a null icon,
        // leaves the empty string.
        if (current.getWeather() != null) {
            if (current.getWeather().size() > 0) {
                if (current.getWeather().get(0).getIcon() != null) {
                    weatherIcon = current.getWeather().get(0).getIcon();
                }
            }
        }

        if (current.getMain() != null) {

            if (current.getMain().getTemp() != null) {
                temperature = current.getMain().getTemp();
            }

            if (current.getMain().getPressure() != null) {
                pressure = current.getMain().getPressure().doubleValue();
            }

            if (current.getMain().getHumidity() != null) {
                humidity = current.getMain().getHumidity();
            }
        }

        if (current.getWind() != null) {
            if (current.getWind().getDeg() != null) {
                // The degree value goes to CompassPoint.of as a double, and its label replaces
                // UNKNOWN only when a direction arrives.
                windIcon = CompassPoint.of(current.getWind().getDeg().doubleValue());
            }
        }

        if (current.getWind() != null) {
            if (current.getWind().getSpeed() != null) {
                windSpeed = current.getWind().getSpeed();
            }
        }

        if (current.getClouds() != null) {
            if (current.getClouds().getAll() != null) {
                clouds = current.getClouds().getAll();
            }
        }

        if (current.getSnow() != null) {
            // Only the 3-hour totals are read for snow and rain; without them the value stays -1.
            if (current.getSnow().get3h() != null) {
                snow = current.getSnow().get3h();
            }
        }

        if (current.getRain() != null) {
            if (current.getRain().get3h() != null) {
                rain = current.getRain().get3h();
            }
        }

        // Set from the device clock in milliseconds when apply runs, not from the response's dt.
        receivedAt = System.currentTimeMillis();

        if (current.getSys() != null) {
            if (current.getSys().getSunrise() != null) {
                sunrise = current.getSys().getSunrise();
            }
        }

        if (current.getSys() != null) {
            if (current.getSys().getSunset() != null) {
                sunset = current.getSys().getSunset();
            }
        }


        NowModel nowModel = new NowModel();
        nowModel.time = dt;
        nowModel.temperature = temperature;
        nowModel.weather = weather;
        nowModel.windSpeed = windSpeed;
        nowModel.pressure = pressure;
        nowModel.humidity = humidity;
        nowModel.weatherIcon = weatherIcon;
        nowModel.windIcon = windIcon;
        nowModel.clouds = clouds;
        nowModel.snow = snow;
        nowModel.rain = rain;
        nowModel.receivedAt = receivedAt;
        nowModel.sunrise = sunrise;
        nowModel.sunset = sunset;

        return nowModel;
    }
}
