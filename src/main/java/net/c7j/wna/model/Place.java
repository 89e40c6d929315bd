package net.c7j.wna.model;

public class Place {

    public String name;
    public double latitude;
    public double longitude;


    public Place(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }


    /**
     * Object Place.unset checker
     *
     * @param place Place object
     * @return true if unset
     */
    public static boolean isUnset(Place place) {
        // Casting truncates toward zero, so a coordinate like 0.7 or -0.9 counts as zero; a null
        // name throws.
        return place.name.isEmpty() && (int) place.latitude == 0 && (int) place.longitude == 0;
    }


}
