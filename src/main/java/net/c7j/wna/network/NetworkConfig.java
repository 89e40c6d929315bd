/*
 * Static holder with no instances. apiKey is public and non-final, so any code may replace it
 * while the app runs.
 */
package net.c7j.wna.network;

/**
 * The request settings of the older screens: the same API key the task presenters pass, and the
 * retry delay RetryWithDelay uses.
 */
public final class NetworkConfig {

    public static String apiKey = "YOUR_OPENWEATHERMAP_API_KEY";

    public static long getRetryDelay() {
        return 150;
    }
}
