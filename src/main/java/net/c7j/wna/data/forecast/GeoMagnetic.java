/*
 * A read-only row with no setters and no constructor arguments, so time and value stay 0 unless
 * reflection fills them.
 */
package net.c7j.wna.data.forecast;

/**
 * One row of the three-day geomagnetic forecast: its time in epoch milliseconds and the level,
 * 0 to 9.
 */
public class GeoMagnetic {

	private long time;
	private int  value;

	public long getTime() {
		return time;
	}

	public int getValue() {
		return value;
	}
}
