/*
 * Gson model holding one nullable value read from the JSON key "3h"; a missing key leaves it null.
 */
package net.c7j.wna.data.forecast;

import com.google.gson.annotations.SerializedName;

public class Snow {

	@SerializedName("3h")
	private Double _3h;

	public Double get3h() {

		return this._3h;
	}

	public void set3h(final Double _3h) {

		this._3h = _3h;
	}

	@Override
	public String toString() {

		return "Snow{" +
		       "_3h=" + this._3h +
		       '}';
	}
}
