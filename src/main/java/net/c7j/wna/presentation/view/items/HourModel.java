/*
 * Mutable, serializable holder for one hourly forecast row: hour label, weather text, numeric
 * readings, icon codes and a geomagnetic integer. Being a ForecastItem, it can be handled under
 * the same type as LabelHolder entries.
 */
package net.c7j.wna.presentation.view.items;

import java.io.Serializable;

@SuppressWarnings("unused")
public class HourModel implements Serializable, ForecastItem {

    public String hour;
    public String weather;
    public double temperature;
    public double humidity;
    public double pressure;
    public double windSpeed;
    public String windIcon;
    public String weatherIcon;
    public double clouds;
    public double snow;
    public double rain;
    public int geomagnetic;

    @Override
    public String toString() {
        // Some labels differ from the field names: windSpeed prints as windSpd, windIcon as
        // icWind, and weatherIcon as icWeather.
        return "HourModel{" +
                "hour='" + hour + '\'' +
                ", weather='" + weather + '\'' +
                ", temperature=" + temperature +
                ", humidity=" + humidity +
                ", pressure=" + pressure +
                ", windSpd=" + windSpeed +
                ", icWind='" + windIcon + '\'' +
                ", icWeather='" + weatherIcon + '\'' +
                ", clouds=" + clouds +
                ", snow=" + snow +
                ", rain=" + rain +
                ", geomagnetic=" + geomagnetic +
                '}';
    }

    public HourModel() {
    }

    /**
     * Field-by-field copy of source; a null source throws NullPointerException. String fields
     * share the same instances, which is harmless because Java strings are immutable.
     */
    public HourModel(HourModel source) {
        this.hour = source.hour;
        this.weather = source.weather;
        this.temperature = source.temperature;
        this.humidity = source.humidity;
        this.pressure = source.pressure;
        this.windSpeed = source.windSpeed;
        this.windIcon = source.windIcon;
        this.weatherIcon = source.weatherIcon;
        this.clouds = source.clouds;
        this.snow = source.snow;
        this.rain = source.rain;
        this.geomagnetic = source.geomagnetic;
    }
}
