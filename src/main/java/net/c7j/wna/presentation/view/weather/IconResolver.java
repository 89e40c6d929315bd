/*
 * Maps a weather code, wind direction, moon phase key or illustration key to an Android mipmap
 * resource id. Null or unmatched keys fall back to R.mipmap.empty.
 */
package net.c7j.wna.presentation.view.weather;

import net.c7j.wna.R;

public class IconResolver {

    /**
     * Matching is exact and case-sensitive, and there is no overlap between key groups, so each
     * key selects one drawable.
     */
    public int resolveIcon(String icon) {
        if (icon == null) {
            return R.mipmap.empty;
        }

        switch (icon) {
            case "E":
                return R.mipmap.wind_e;
            case "N":
                return R.mipmap.wind_n;
            case "S":
                return R.mipmap.wind_s;
            case "W":
                return R.mipmap.wind_w;
            case "NE":
                return R.mipmap.wind_ne;
            case "NW":
                return R.mipmap.wind_nw;
            case "SE":
                return R.mipmap.wind_se;
            case "SW":
                return R.mipmap.wind_sw;

            case "01d":
                return R.mipmap.ic01d;
            case "01n":
                return R.mipmap.ic01n;
            case "02d":
                return R.mipmap.ic02d;
            case "02n":
                return R.mipmap.ic02n;
            // Only 01, 02 and 10 have separate night drawables. The other night codes reuse the
            // day image.
            case "03d":
            case "03n":
                return R.mipmap.ic03d;
            case "04d":
            case "04n":
                return R.mipmap.ic04d;
            case "09d":
            case "09n":
                return R.mipmap.ic09d;
            case "10d":
                return R.mipmap.ic10d;
            case "10n":
                return R.mipmap.ic10n;
            case "11d":
            case "11n":
                return R.mipmap.ic11d;
            case "13d":
            case "13n":
                return R.mipmap.ic13d;
            case "50d":
            case "50n":
                return R.mipmap.ic50d;

            // Keys are shifted by one: moon0 gives moon1, and so on up to moon7, which gives
            // moon8.
            case "moon0":
                return R.mipmap.moon1;
            case "moon1":
                return R.mipmap.moon2;
            case "moon2":
                return R.mipmap.moon3;
            case "moon3":
                return R.mipmap.moon4;
            case "moon4":
                return R.mipmap.moon5;
            case "moon5":
                return R.mipmap.moon6;
            case "moon6":
                return R.mipmap.moon7;
            case "moon7":
                return R.mipmap.moon8;

            // Here "UNKNOWN" gives the no-wind image, while IconIndexMapper puts it with fog at
            // index 8.
            case "UNKNOWN":
                return R.mipmap.nowind;

            // These keys match the el_ drawables that WeatherIconSelector returns. Two keys are
            // named differently from their resources: el_shower gives el_showler, and el_thunder
            // gives el_thunder_storm.
            case "el_july_days":
                return R.mipmap.el_july_days;
            case "el_hot":
                return R.mipmap.el_hot;
            case "el_summer":
                return R.mipmap.el_summer;
            case "el_fall":
                return R.mipmap.el_fall;
            case "el_winter":
                return R.mipmap.el_winter;
            case "el_frost":
                return R.mipmap.el_frost;
            case "el_extreme_frost":
                return R.mipmap.el_extreme_frost;
            case "el_fog":
                return R.mipmap.el_fog;
            case "el_shower":
                return R.mipmap.el_showler;
            case "el_snow":
                return R.mipmap.el_snow;
            case "el_summer_rain":
                return R.mipmap.el_summer_rain;
            case "el_thunder":
                return R.mipmap.el_thunder_storm;

            default:
                return R.mipmap.empty;
        }
    }
}
