/*
 * Resolves a place name to an Address that holds coordinates and a name. When CityRegistry knows
 * the place, the Address is built by hand.
 */
package net.c7j.wna.network;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.Locale;

import net.altevik.data.persistence.CityRegistry;
import net.c7j.wna.model.Place;

/**
 * Looks a place name up as ScreenNewLoc does: CityRegistry first, then Android's Geocoder.
 */
public final class GeocoderHelper {

    /**
     * The first match, or null when neither knows the name or the Geocoder fails.
     */
    public static Address getAddress(String name, Context context) {
        Place city = CityRegistry.findCity(name);
        if (city != null) {
            // Only latitude, longitude and feature name are set; every other Address field stays
            // empty.
            Address address = new Address(Locale.GERMANY);
            address.setLatitude(city.latitude);
            address.setLongitude(city.longitude);
            address.setFeatureName(city.name);
            return address;
        }
        try {
            // An empty result list makes get(0) throw, and that exception is caught with the rest,
            // so no match also returns null.
            return new Geocoder(context).getFromLocationName(name, 1).get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
