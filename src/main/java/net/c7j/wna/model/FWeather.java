/*
 * Wraps an RWeather instead of copying it. Every getter except getDateStamp reads the wrapped
 * object at call time, so later changes to that RWeather show through.
 */
package net.c7j.wna.model;

/**
 * An hour of a forecast as the day tiles and the hours list show it: the values of an RWeather,
 * with dateStamp in local time, "yyyy-MM-dd HH:mm".
 */
public class FWeather {

    /**
     * Must not be null, because each value getter dereferences it.
     */
    private final RWeather weather;
    private final String dateStamp;

    public FWeather(RWeather weather, String localDateStamp) {
        this.weather = weather;
        this.dateStamp = localDateStamp;
    }

    public Double getTemperature() { return weather.getTemp(); }
    public Double getWindDirection() { return weather.getWindDirection(); }
    public Double getWindSpeed() { return weather.getWindSpeed(); }
    public Double getPressure() { return weather.getPressure(); }
    public Double getHumidity() { return weather.getHumidity(); }
    public String getIcon() { return weather.getIcon(); }
    public String getDateStamp() { return dateStamp; }
}
