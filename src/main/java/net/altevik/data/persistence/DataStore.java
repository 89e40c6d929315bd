/*
 * Room database declaring the three DAO accessors that DataStore_Impl implements.
 */
package net.altevik.data.persistence;

import androidx.room.RoomDatabase;

public abstract class DataStore extends RoomDatabase {

	public abstract CurrentDao currentDao();

	public abstract ForecastDao forecastDao();

	public abstract GeoMagneticDao geomagneticDao();
}
