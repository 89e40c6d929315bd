/*
 * Picks an illustration mipmap from a weather code, a Kelvin temperature and a wind speed. Clear
 * and partly cloudy codes go through Celsius temperature bands, with wind deciding between windy,
 * hot and a random summer image. Overcast codes use a similar band set without a hot case.
 * Precipitation and fog codes map straight to one image each.
 */
package net.c7j.wna.presentation.view.weather;

import java.util.Random;

import net.c7j.wna.R;

public class WeatherIconSelector {

    /**
     * Creates a new Random on each call and picks between two images with equal odds, so the same
     * inputs can give different results.
     */
    private int randomFallbackIcon() {
        return new Random().nextInt(2) == 1
                ? R.mipmap.el_july_days
                : R.mipmap.el_july_days2;
    }

    /**
     * All three arguments are unboxed or switched on, so a null for any of them throws
     * NullPointerException.
     */
    public int selectIcon(Double temperatureKelvin, String code, Double windSpeed) {
        // For example, 295.15 K becomes 22.0 °C.
        Double temperatureCelsius = temperatureKelvin - 273.15D;

        switch (code) {
            case "01d":
            case "01n":
            case "02d":
            case "02n":
            case "03d":
            case "03n":
                // Bands are half-open. For example, exactly -25 °C falls into the frost band, not
                // extreme frost.
                if (temperatureCelsius < -25) return R.mipmap.el_extreme_frost;
                if (temperatureCelsius >= -25 && temperatureCelsius < -15) return R.mipmap.el_frost;
                if (temperatureCelsius >= -15 && temperatureCelsius < 2) return R.mipmap.el_winter;
                if (temperatureCelsius >= 2 && temperatureCelsius < 12) return R.mipmap.el_fall;
                // For example, 16 °C with wind 6 gives el_windy, while 14 °C with wind 6 gives
                // el_summer because the windy case needs at least 15 °C.
                if (temperatureCelsius >= 12 && temperatureCelsius < 18) {
                    return (windSpeed >= 5 && temperatureCelsius >= 15) ? R.mipmap.el_windy : R.mipmap.el_summer;
                }
                if (temperatureCelsius >= 18 && temperatureCelsius < 23) {
                    return windSpeed >= 5 ? R.mipmap.el_windy : randomFallbackIcon();
                }
                // At 30 °C or above, the image is always el_hot. For 01 or 02 codes between 23 and
                // 30 °C, wind up to 5 inclusive gives el_hot. For example, 25 °C with wind 5 is
                // hot.
                if ((temperatureCelsius >= 23 && !code.equals("03d") && !code.equals("03n") && windSpeed <= 5 && temperatureCelsius < 30)
                        || temperatureCelsius >= 30) return R.mipmap.el_hot;
                // This covers 03 codes at 23 °C or more, and higher wind. For example, "03d" at 27
                // °C with wind 3 gets a random summer image. Together with the line above, every
                // real temperature is matched, so the fall-through is reached only when no band
                // applies, as with a NaN.
                if (temperatureCelsius >= 23 && (code.equals("03d") || code.equals("03n") || windSpeed > 5)) {
                    return windSpeed >= 5 ? R.mipmap.el_windy : randomFallbackIcon();
                }
                // falls through to the overcast checks when no range above matched
            case "04d":
            // The bands repeat those above, except that from 18 °C upward the result is either
            // windy or a random summer image, with no el_hot.
            case "04n":
                if (temperatureCelsius < -25) return R.mipmap.el_extreme_frost;
                if (temperatureCelsius >= -25 && temperatureCelsius < -15) return R.mipmap.el_frost;
                if (temperatureCelsius >= -15 && temperatureCelsius < 2) return R.mipmap.el_winter;
                if (temperatureCelsius >= 2 && temperatureCelsius < 12) return R.mipmap.el_fall;
                if (temperatureCelsius >= 12 && temperatureCelsius < 18) {
                    return (windSpeed >= 5 && temperatureCelsius >= 15) ? R.mipmap.el_windy : R.mipmap.el_summer;
                }
                if (temperatureCelsius >= 18) {
                    return windSpeed >= 5 ? R.mipmap.el_windy : randomFallbackIcon();
                }
                // Reached only when no overcast band matched, for example with a NaN temperature.
                // In that case the method ends with el_showler below.
                break;

            case "09d":
            case "09n":
                return R.mipmap.el_showler;

            case "10d":
            case "10n":
                return R.mipmap.el_summer_rain;

            case "11d":
            case "11n":
                return R.mipmap.el_thunder_storm;

            case "13d":
            case "13n":
                return R.mipmap.el_snow;

            case "50d":
            case "50n":
                return R.mipmap.el_fog;

            // A code that is not listed, including a wind direction, gives the empty image.
            default:
                return R.mipmap.empty;
        }
        return R.mipmap.el_showler;
    }
}
