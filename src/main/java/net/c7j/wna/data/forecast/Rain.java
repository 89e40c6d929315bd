/*
 * Gson holder for the rain part of a response.
 */
package net.c7j.wna.data.forecast;

import com.google.gson.annotations.SerializedName;

/**
 * Rain volume of the last 3 hours in mm, under the JSON key "3h"; null when the key is absent.
 */
public class Rain {

	/**
	 * The annotation is needed because "3h" starts with a digit and cannot be a Java field name.
	 */
	@SerializedName("3h")
	private Double _3h;

	public Double get3h() {

		return this._3h;
	}
}
