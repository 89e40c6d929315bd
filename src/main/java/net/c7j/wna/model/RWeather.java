/*
 * Realm-persisted weather values shared by RCurrent, which links one, and RForecast, which lists
 * many. FWeather and UIUtils read them back through the getters.
 */
package net.c7j.wna.model;

import io.realm.RealmObject;

/**
 * One stored weather reading: an hour of a forecast, or the current weather. Temperature is in
 * Kelvin, wind direction in degrees, and dateStamp the forecast's UTC "yyyy-MM-dd HH:mm:ss".
 */
public class RWeather extends RealmObject {

    /**
     * id has only a setter, and nothing here reads it back.
     */
    private String id;
    private String icon;
    /**
     * The measured values are boxed Doubles, so each may be null when no value was stored; check a
     * value before using it as a primitive.
     */
    private Double temp;
    private Double windDirection;
    private Double windSpeed;
    private Double pressure;
    private Double humidity;
    private String dateStamp;
    /**
     * A plain long, so it reads as 0 when it was never set.
     */
    private long time;

    public void setId(String id) { this.id = id; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public Double getTemp() { return temp; }
    public void setTemp(Double temp) { this.temp = temp; }
    public Double getWindDirection() { return windDirection; }
    public void setWindDirection(Double windDirection) { this.windDirection = windDirection; }
    public Double getWindSpeed() { return windSpeed; }
    public void setWindSpeed(Double windSpeed) { this.windSpeed = windSpeed; }
    public Double getPressure() { return pressure; }
    public void setPressure(Double pressure) { this.pressure = pressure; }
    public Double getHumidity() { return humidity; }
    public void setHumidity(Double humidity) { this.humidity = humidity; }
    public String getDateStamp() { return dateStamp; }
    public void setDateStamp(String dateStamp) { this.dateStamp = dateStamp; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
