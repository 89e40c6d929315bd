/*
 * A Realm-persisted record that ties a city's forecast hours to its coordinates and receipt time.
 * UIUtils hands it to DaysPane.populateDays to build the day tiles.
 */
package net.c7j.wna.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A stored forecast of a city: its hours in the order the API sent them.
 */
public class RForecast extends RealmObject {

    private String id;
    private String city;
    private double lat;
    private double lng;
    private long timeReceivedAt;
    /**
     * Realm stores this as a to-many link. It is the only field with a getter, so it is the only
     * part read back.
     */
    private RealmList<RWeather> rWeather;

    public void setId(String id) { this.id = id; }
    public void setCity(String city) { this.city = city; }
    public void setLat(double lat) { this.lat = lat; }
    public void setLng(double lng) { this.lng = lng; }
    public void setTimeReceivedAt(long timeReceivedAt) { this.timeReceivedAt = timeReceivedAt; }
    public RealmList<RWeather> getrWeather() { return rWeather; }
    public void setrWeather(RealmList<RWeather> rWeather) { this.rWeather = rWeather; }
}
