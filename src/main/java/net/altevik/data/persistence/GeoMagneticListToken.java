/*
 * Gson type token keeping the GeoMagnetic element type of an ArrayList.
 */
package net.altevik.data.persistence;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.c7j.wna.data.forecast.GeoMagnetic;

class GeoMagneticListToken extends TypeToken<ArrayList<GeoMagnetic>> {

}
