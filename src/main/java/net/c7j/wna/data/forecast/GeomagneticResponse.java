/*
 * Gson-mapped response with an error string and a list of GeoMagnetic entries; the JSON key
 * "forecasts" fills data.
 */
package net.c7j.wna.data.forecast;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GeomagneticResponse {

	/**
	 * Both fields are public and also reachable through getters and setters; Gson leaves either
	 * null when its key is absent.
	 */
	@SerializedName("error")
	public String                 error;
	@SerializedName("forecasts")
	public ArrayList<GeoMagnetic> data;

	public ArrayList<GeoMagnetic> getData() {

		return this.data;
	}

	public String getError() {

		return this.error;
	}

	public void setData(final ArrayList<GeoMagnetic> data) {

		this.data = data;
	}

	public void setError(final String error) {

		this.error = error;
	}

	@Override
	public String toString() {

		return "GeomagneticResponse{" +
		       "error='" + this.error + '\'' +
		       ", data=" + this.data +
		       '}';
	}
}
