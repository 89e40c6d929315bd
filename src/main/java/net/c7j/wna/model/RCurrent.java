/*
 * A Realm-persisted record that ties one current-weather reading to a city, its coordinates and
 * the moment it was received. UIUtils.showCurrent and WeatherLoader.loadCached both treat a row
 * without rWeather as having no data.
 */
package net.c7j.wna.model;

import io.realm.RealmObject;

/**
 * The stored current weather of a city; rWeather is null for a row saved without data.
 */
public class RCurrent extends RealmObject {

    private String id;
    private String city;
    private double lat;
    private double lng;
    /**
     * Passed unchanged to TextDecorator.formatReceivedAt when the older screen shows the reading.
     */
    private long timeReceivedAt;
    private RWeather rWeather;

    public void setId(String id) { this.id = id; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLng() { return lng; }
    public void setLng(double lng) { this.lng = lng; }
    public long getTimeReceivedAt() { return timeReceivedAt; }
    public void setTimeReceivedAt(long timeReceivedAt) { this.timeReceivedAt = timeReceivedAt; }
    public RWeather getrWeather() { return rWeather; }
    public void setrWeather(RWeather rWeather) { this.rWeather = rWeather; }
}
