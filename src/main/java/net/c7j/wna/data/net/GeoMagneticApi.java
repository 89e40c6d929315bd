package net.c7j.wna.data.net;

import d.a.f_2;

import net.c7j.wna.data.forecast.GeomagneticResponse;

import retrofit2.http.GET;

public interface GeoMagneticApi {

	/**
	 * The leading slash resolves the path from the host root of the base URL, dropping any base
	 * path.
	 */
	@GET("/forecasts/three-day")
	f_2<GeomagneticResponse> getForecast();
}
