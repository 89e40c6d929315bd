/*
 * Mutable holder for current conditions, built from a persisted ECurrent entity through the
 * copying constructor. Unlike HourModel, it is not a ForecastItem and is not Serializable.
 */
package net.c7j.wna.presentation.view.items;

import net.c7j.wna.data.persistence.entities.ECurrent;

@SuppressWarnings("unused")
public class NowModel {
    public long time;
    public double temperature;
    public String weather;
    public double windSpeed;
    public double pressure;
    public double humidity;
    public String weatherIcon;
    public String windIcon;
    public double clouds;
    public double snow;
    public double rain;
    public long receivedAt;
    /**
     * Boxed, so sunrise and sunset can hold null when the source has no value, unlike the
     * primitive fields above.
     */
    public Long sunrise;
    public Long sunset;

    @Override
    public String toString() {
        // Some labels differ from the field names: windSpeed prints as windSpd, weatherIcon as
        // icWeather, and windIcon as icWind.
        return "NowModel{" +
                "time=" + time +
                ", temperature=" + temperature +
                ", weather='" + weather + '\'' +
                ", windSpd=" + windSpeed +
                ", pressure=" + pressure +
                ", humidity=" + humidity +
                ", icWeather='" + weatherIcon + '\'' +
                ", icWind='" + windIcon + '\'' +
                ", clouds=" + clouds +
                ", snow=" + snow +
                ", rain=" + rain +
                ", receivedAt=" + receivedAt +
                ", sunrise=" + sunrise +
                ", sunset=" + sunset +
                '}';
    }

    public NowModel() {
    }

    /**
     * Copies every ECurrent field, renaming windSpd, icWeather and icWind to windSpeed,
     * weatherIcon and windIcon. A null source throws NullPointerException.
     */
    public NowModel(ECurrent source) {
        this.time = source.time;
        this.temperature = source.temperature;
        this.weather = source.weather;
        this.windSpeed = source.windSpd;
        this.pressure = source.pressure;
        this.humidity = source.humidity;
        this.weatherIcon = source.icWeather;
        this.windIcon = source.icWind;
        this.clouds = source.clouds;
        this.snow = source.snow;
        this.rain = source.rain;
        this.receivedAt = source.receivedAt;
        this.sunrise = source.sunrise;
        this.sunset = source.sunset;
    }
}
