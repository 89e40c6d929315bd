/*
 * Turns today's hourly forecast into one localized sentence plus an icon code. buildSummary loads
 * every phrase from resources and keeps only the leading hours on the first hour's local day. It
 * tallies icon categories, extreme temperatures, wind bands, humid hours and the pressure range.
 * An ordered chain of thresholds then picks the main phrase and icon. Each helper adds an optional
 * clause ending in ", " (wind excepted), and dropTrailingComma removes the last separator. Fewer
 * than three same-day hours give INSUFFICIENT_DATA.
 */
package net.fenvedex.presentation.service;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import net.c7j.wna.R;
import net.c7j.wna.presentation.view.items.HourModel;
import net.c7j.wna.ui.AnalyticsLogger;
import net.c7j.wna.ui.DateFormatter;

public class WeatherDescriptionBuilder {
    /**
     * Localized phrases, filled at the start of every buildSummary call; they stay null before the
     * first call, so the helpers only work from inside it.
     */
    private String sun;
    private String clouds;
    private String brokenClouds;
    private String changingClouds;
    private String rain;
    private String showerRain;
    private String thunderstorm;
    private String snow;
    private String rainSnow;
    private String blizzard;
    private String fog;
    private String morningFog;
    private String changingConditions;
    /**
     * chanceOf and mainly are prefixes combined with a lower-cased condition phrase and a space.
     */
    private String chanceOf;
    private String mainly;
    private String heavyFrost;
    private String intenseHeat;
    private String windless;
    private String lightBreeze;
    private String moderateWind;
    private String strongWind;
    private String highHumidity;
    private String atmosphericPressureLeap;
    private String atmosphericPressureLeapSignificant;

    /**
     * Removes a final ", " if present, for example "Sun, heavy frost, " becomes "Sun, heavy
     * frost". The input needs at least two characters for the suffix check.
     */
    private String dropTrailingComma(final String input) {
        return
            input
                .substring(input.length() - 2, input.length())
                .equals(", ")
            ? input.substring(0, input.length() - 2)
            : input;
    }

    /**
     * Every helper appends to the end. The nesting in buildSummary sets the order: fog, condition,
     * temperature, chance, pressure, humidity, wind. Heat wins over frost, and only one is added.
     */
    private String appendHeatOrFrost(final String statement, final boolean addedHeat, final boolean addedFrost) {
        String ret = statement;
        if (addedHeat) {
            ret = new StringBuilder(ret).append(intenseHeat).append(", ").toString();
        } else {
            if (addedFrost) {
                ret = new StringBuilder(ret).append(heavyFrost).append(", ").toString();
            }
        }

        return ret;
    }

    /**
     * Adds the high-humidity clause only when humidDays exceeds forecastDays. Callers pass
     * listCount, the hour count minus one, so every hour must be humid: 5 of 5 qualifies, 4 of 5
     * does not.
     */
    private String appendHumidity(final String statement, final int humidDays, final int forecastDays) {
        // Input longer than 990 characters gives an empty string instead of an appended clause.
        if (statement.length() > 990) {
            return "";
        }

        String ret = statement;
        if (humidDays > forecastDays) {
            ret = new StringBuilder(ret).append(highHumidity).append(", ").toString();
        }

        return ret;
    }

    /**
     * Appends the morning-fog phrase and a space to the given text; callers always pass "", so the
     * phrase leads the sentence.
     */
    private String addMorningFogPrefix(final String statement, final boolean addMorningFog) {
        String ret = statement;
        if (addMorningFog) {
            ret = new StringBuilder(ret).append(morningFog).append(" ").toString();
        }

        return ret;
    }

    /**
     * The significant leap wins over the plain one. buildSummary sets addedLeap whenever
     * addedHighLeap is set, so at most one pressure clause appears.
     */
    private String appendPressure(final String statement, final boolean addedLeap, final boolean addedHighLeap) {
        String ret = statement;
        if (addedHighLeap) {
            ret = new StringBuilder(ret).append(atmosphericPressureLeapSignificant).append(", ").toString();
        } else {
            if (addedLeap) {
                ret = new StringBuilder(ret).append(atmosphericPressureLeap).append(", ").toString();
            }
        }

        return ret;
    }

    /**
     * At most one chance clause, in the priority snow, thunderstorm, showers, rain, and a single
     * hour of that kind is enough. For example, one snowy hour among six sunny ones gives the snow
     * chance even if thunderstorm hours are also present.
     */
    private String appendChance(final String statement, final int snowCount, final int rainCount, final int showersCount, final int thunderstormCount) {
        String ret = statement;
        if (snowCount > 0) {
            ret = new StringBuilder(ret).append(chanceOf).append(" ").append(snow.toLowerCase())
                    .append(", ").toString();
        } else if (thunderstormCount > 0) {
            ret = new StringBuilder(ret).append(chanceOf).append(" ").append(thunderstorm.toLowerCase())
                    .append(", ").toString();
        } else if (showersCount > 0) {
            ret = new StringBuilder(ret).append(chanceOf).append(" ").append(showerRain.toLowerCase())
                    .append(", ").toString();
        } else if (rainCount > 0) {
            ret = new StringBuilder(ret).append(chanceOf).append(" ").append(rain.toLowerCase())
                    .append(", ").toString();
        }

        return ret;
    }

    /**
     * Unlike the other helpers, this adds no trailing ", ", so when a wind clause is added,
     * dropTrailingComma finds nothing to strip. Priority: any strong hour, then at least two
     * moderate hours, then light breeze, then calm, each of the last two in at least
     * significantForecastCount hours. buildSummary passes listCount for that parameter, so with 6
     * hours, 5 light-breeze hours are needed.
     */
    private String appendWind(final String statement, final int windlessCount, final int lightBreezeCount, final int moderateCount, final int strongCount, final int significantForecastCount) {
        // Same 990-character cut-off as appendHumidity, giving an empty string.
        if (statement.length() > 990) {
            return "";
        }

        String ret = statement;
        if (strongCount > 0) {
            ret = new StringBuilder(ret).append(strongWind).toString();
        } else if (moderateCount > 1) {
            ret = new StringBuilder(ret).append(moderateWind).toString();
        } else if (lightBreezeCount >= significantForecastCount) {
            ret = new StringBuilder(ret).append(lightBreeze).toString();
        } else {
            if (windlessCount >= significantForecastCount) {
                ret = new StringBuilder(ret).append(windless).toString();
            }
        }

        return ret;
    }

    /**
     * models must hold at least one entry, since the first entry fixes the day. Both summary
     * fields are INSUFFICIENT_DATA when fewer than three entries fall on that day.
     */
    public WeatherSummary buildSummary(final Context context, final List<HourModel> models) {
        AnalyticsLogger.init(context);
        final Resources resources = context.getResources();
        sun = resources.getString(R.string.service_sun);
        clouds = resources.getString(R.string.service_clouds);
        brokenClouds = resources.getString(R.string.service_broken_clouds);
        changingClouds = resources.getString(R.string.service_changing_clouds);
        rain = resources.getString(R.string.service_rain);
        showerRain = resources.getString(R.string.service_shower_rain);
        thunderstorm = resources.getString(R.string.service_thunderstorm);
        snow = resources.getString(R.string.service_snow);
        blizzard = resources.getString(R.string.service_blizzard);
        fog = resources.getString(R.string.service_fog);
        morningFog = resources.getString(R.string.service_morning_fog);
        rainSnow = resources.getString(R.string.service_rain_snow);
        changingConditions = resources.getString(R.string.service_changing_conditions);
        chanceOf = resources.getString(R.string.service_chance_of);
        mainly = resources.getString(R.string.service_mainly);
        heavyFrost = resources.getString(R.string.service_heavy_frost);
        intenseHeat = resources.getString(R.string.service_intense_heat);
        windless = resources.getString(R.string.service_windless);
        lightBreeze = resources.getString(R.string.service_light_breeze);
        moderateWind = resources.getString(R.string.service_moderate_wind);
        strongWind = resources.getString(R.string.service_strong_wind);
        highHumidity = resources.getString(R.string.service_high_humidity);
        atmosphericPressureLeap = resources.getString(R.string.service_atmospheric_pressure_leap);
        atmosphericPressureLeapSignificant = resources.getString(R.string.service_atmospheric_pressure_leap_significant);

        // Each kept entry is a new HourModel with hour converted to a local date string. The loop
        // stops at the first entry on another day, so only the leading same-day run counts, even
        // if later entries fall on that day again.
        final ArrayList<HourModel> list = new ArrayList<>();
        final int currentDay = DateFormatter.getDayOfMonth(DateFormatter.toLocalDateString(models.get(0).hour));

        HourModel hr;
        for (HourModel model : models) {
            hr = new HourModel(model);
            hr.hour = DateFormatter.toLocalDateString(model.hour);
            if (currentDay == DateFormatter.getDayOfMonth(hr.hour)) {
                list.add(hr);
            } else {
                break;
            }
        }

        // Three hours is the minimum, which also ensures list.get(1) in the fog check exists.
        if (list.size() < 3) {
            return new WeatherSummary("INSUFFICIENT_DATA", "INSUFFICIENT_DATA");
        }

        // listCount is one less than the number of hours, so the all-day branches tolerate one
        // differing hour; for example, 3 clear hours out of 4 still give the sun phrase.
        final int listCount = list.size() - 1;
        // Threshold for the "mainly" branches: 4 or 5 hours give 2, 6 to 8 give 3, and 3 hours or
        // more than 8 give 1.
        final int significantForecastCount = list.size() == 4 || list.size() == 5 ? 2 : (list.size() < 6 || list.size() > 8 ? 1 : 3);

        boolean isReallyHot = false;
        boolean isReallyCold = false;
        boolean isFoggy;
        // These counters share names with the phrase fields and shadow them: plain names below are
        // counts, and this.-prefixed names are the phrases.
        int clouds = 0;
        // Starting at the extremes lets the first nonzero pressure set both bounds. With no
        // nonzero pressure, the difference is negative and no pressure clause is added.
        double maxPressure = Double.MIN_VALUE;
        double minPressure = Double.MAX_VALUE;
        int humidityAboveNormalCount = 0;
        int broken = 0;
        int scattered = 0;
        int thunderstorm = 0;
        int rain = 0;
        int snow = 0;
        int showers = 0;
        int windless = 0;
        int lightBreeze = 0;
        int moderateWind = 0;
        int significantWind = 0;
        int unknown = 0;
        int foggy = 0;

        for (HourModel model : list) {
            String weatherIcon = model.weatherIcon;
            // Codes are grouped by number, day and night alike. 01 and 02 both go to the clouds
            // counter, which drives the sun phrase; any other code counts as unknown.
            switch (weatherIcon) {
                case "01d":
                case "01n":
                case "02d":
                case "02n":
                    ++clouds;
                    break;
                case "03d":
                case "03n":
                    ++scattered;
                    break;
                case "04d":
                case "04n":
                    ++broken;
                    break;
                case "09d":
                case "09n":
                    ++showers;
                    break;
                case "10d":
                case "10n":
                    ++rain;
                    break;
                case "11d":
                case "11n":
                    ++thunderstorm;
                    break;
                case "13d":
                case "13n":
                    ++snow;
                    break;
                case "50d":
                case "50n":
                    ++foggy;
                    break;
                default:
                    ++unknown;
            }

            // Temperatures are converted from Kelvin, and one hour beyond ±34.99 °C sets the flag
            // for the day; for example, 309 K is 35.85 °C, which counts as hot.
            isReallyHot = isReallyHot || (model.temperature - 273.15) > 34.99;
            isReallyCold = isReallyCold || (model.temperature - 273.15) < -34.99;

            final double windSpeed = model.windSpeed;
            // Bands: below 2 is calm, 15 and up strong, 5 to under 15 moderate, 2 to under 5 light
            // breeze.
            if (windSpeed < 2) {
                ++windless;
            } else if (windSpeed >= 15.0) {
                ++significantWind;
            } else if (windSpeed >= 5.0) {
                ++moderateWind;
            } else if (windSpeed >= 2.0) {
                ++lightBreeze;
            }

            final double humidity = model.humidity;
            // Counts hours with humidity above 84.99.
            humidityAboveNormalCount = humidity > 84.99 ? humidityAboveNormalCount + 1 : humidityAboveNormalCount;

            final double pressure = model.pressure;
            // Zero pressures are skipped so they do not widen the range.
            if (pressure != 0d && pressure < minPressure) {
                minPressure = pressure;
            }

            if (pressure != 0d && pressure > maxPressure) {
                maxPressure = pressure;
            }
        }

        // Fog in either of the first two hours adds the morning-fog prefix in branches that use
        // it.
        isFoggy = list.get(0).weatherIcon.equals("50d")
                || list.get(0).weatherIcon.equals("50n")
                || list.get(1).weatherIcon.equals("50d")
                || list.get(1).weatherIcon.equals("50n");

        boolean addedHighLeap;
        boolean addedLeap;
        // For example, 1008 to 1020 gives 12, a plain leap; 1005 to 1027 gives 22, a significant
        // one, which also sets addedLeap.
        final double pressureDif = maxPressure - minPressure;
        addedHighLeap = pressureDif > 19.9;
        addedLeap = addedHighLeap || (pressureDif > 10.62);

        // Branches are tried in order and the first match returns. All-day checks against
        // listCount come first, then "mainly" checks against significantForecastCount, then the
        // changing-conditions fallback.
        if (clouds >= listCount) {
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                            appendPressure(
                                                    appendChance(
                                                            appendHeatOrFrost(
                                                                    new StringBuilder(addMorningFogPrefix("", isFoggy))
                                                                        .append(this.sun).append(", ").toString(), isReallyHot, isReallyCold),
                                                            snow, rain, showers, thunderstorm),
                                            addedLeap, addedHighLeap), humidityAboveNormalCount, listCount),
                            windless, lightBreeze, moderateWind, significantWind, listCount)),
                    "01d");

        } else if ((broken + scattered) >= listCount && broken > 0) {
            // Needs at least one broken hour; otherwise a mix of scattered and clear hours falls
            // through to the plain clouds branch.
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                            appendPressure(
                                                    appendChance(
                                                            appendHeatOrFrost(
                                                                    new StringBuilder(addMorningFogPrefix("", isFoggy))
                                                                            .append(this.brokenClouds).append(", ").toString(), isReallyHot, isReallyCold),
                                                            snow, rain, showers, thunderstorm),
                                                    addedLeap, addedHighLeap), humidityAboveNormalCount, listCount),
                                    windless, lightBreeze, moderateWind, significantWind, listCount)),
                    "04d");

        } else if ((scattered + clouds) >= listCount) {
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                            appendPressure(
                                                    appendChance(
                                                            appendHeatOrFrost(
                                                                    new StringBuilder(addMorningFogPrefix("", isFoggy))
                                                                        .append(this.clouds).append(", ").toString(), isReallyHot, isReallyCold),
                                                            snow, rain, showers, thunderstorm),
                                                    addedLeap, addedHighLeap), humidityAboveNormalCount, listCount),
                                    windless, lightBreeze, moderateWind, significantWind, listCount)),
                    "03d");

        } else if ((showers + rain) >= listCount) {
            // From here on, only the mainly-fog, broken-cloud and changing-cloud branches add a
            // chance clause.
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                                    appendPressure(
                                                    appendHeatOrFrost(
                                                            new StringBuilder(addMorningFogPrefix("", isFoggy))
                                                                    .append(this.rain).append(", ").toString(),
                                                            isReallyHot, isReallyCold), addedLeap, addedHighLeap),
                                    humidityAboveNormalCount, listCount), windless, lightBreeze, moderateWind, significantWind, listCount)), "09d");

        } else if ((showers + rain + thunderstorm) >= listCount) {
            // Reached only when the rain branch failed, so at least one thunderstorm hour is
            // present.
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                                    appendPressure(
                                                    appendHeatOrFrost(
                                                            new StringBuilder(addMorningFogPrefix("", isFoggy))
                                                                    .append(this.thunderstorm).append(", ").toString(),
                                                            isReallyHot, isReallyCold), addedLeap, addedHighLeap),
                                    humidityAboveNormalCount, listCount), windless, lightBreeze, moderateWind, significantWind, listCount)), "11d");

        } else if (snow >= listCount) {
            // Blizzard is chosen when more than significantForecastCount hours have moderate wind;
            // strong-wind hours do not count toward it. For example, with 6 hours and a threshold
            // of 3, 4 moderate hours give blizzard.
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                                    appendPressure(
                                            appendHeatOrFrost(
                                    moderateWind > significantForecastCount
                                            ? new StringBuilder(addMorningFogPrefix("", isFoggy)).append(this.blizzard).append(", ").toString()
                                            : new StringBuilder(addMorningFogPrefix("", isFoggy)).append(this.snow).append(", ").toString(),
                                    isReallyHot, isReallyCold), addedLeap, addedHighLeap), humidityAboveNormalCount, listCount), windless, lightBreeze, moderateWind, significantWind, listCount)), "13d");

        } else if ((snow + rain + showers + thunderstorm >= listCount)) {
            // Here snow and the rain-type counts each fall short of listCount but together reach
            // it, so at least one hour of each is present.
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                                    appendPressure(
                                            appendHeatOrFrost(
                                                    new StringBuilder(addMorningFogPrefix("", isFoggy)).append(this.rainSnow).append(", ").toString(),
                                                    isReallyHot, isReallyCold), addedLeap, addedHighLeap), humidityAboveNormalCount, listCount), windless, lightBreeze, moderateWind, significantWind, listCount)), "13d");

        } else if (foggy >= listCount) {
            // Both fog branches build their phrase without the morning-fog prefix.
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                                    appendPressure(
                                            appendHeatOrFrost(
                                                    new StringBuilder("").append(this.fog).append(", ").toString(),
                                                    isReallyHot, isReallyCold), addedLeap, addedHighLeap), humidityAboveNormalCount, listCount), windless, lightBreeze, moderateWind, significantWind, listCount)), "50d");

        } else if (foggy >= significantForecastCount) {
            // For example, 2 foggy hours out of 5, against a threshold of 2, give the mainly-fog
            // phrase.
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                                    appendPressure(
                                        appendChance(
                                            appendHeatOrFrost(
                                                    new StringBuilder("").append(this.mainly).append(" ").append(this.fog.toLowerCase()).append(", ")
                                                            .toString(),
                                                    isReallyHot, isReallyCold),
                                            snow, rain, showers, thunderstorm), addedLeap, addedHighLeap),
                                    humidityAboveNormalCount, listCount), windless, lightBreeze, moderateWind, significantWind, listCount)), "50d");

        } else if (broken >= significantForecastCount) {
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                                    appendPressure(
                                        appendChance(
                                            appendHeatOrFrost(
                                                    new StringBuilder(addMorningFogPrefix("", isFoggy))
                                                            .append(this.brokenClouds).append(", ").toString(),
                                                    isReallyHot, isReallyCold),
                                            snow, rain, showers, thunderstorm), addedLeap, addedHighLeap),
                                    humidityAboveNormalCount, listCount), windless, lightBreeze, moderateWind, significantWind, listCount)), "04d");

        } else if ((showers + rain) >= significantForecastCount) {
            // The mainly rain, thunderstorm and snow branches mirror the all-day ones but put the
            // mainly prefix before the lower-cased phrase.
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                                    appendPressure(
                                            appendHeatOrFrost(
                                                    new StringBuilder(addMorningFogPrefix("", isFoggy)).append(this.mainly).append(" ")
                                                            .append(this.rain.toLowerCase()).append(", ").toString(),
                                                    isReallyHot, isReallyCold), addedLeap, addedHighLeap), humidityAboveNormalCount, listCount), windless, lightBreeze, moderateWind, significantWind, listCount)), "10d");

        } else if ((showers + rain + thunderstorm) >= significantForecastCount) {
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                    appendPressure(
                                            appendHeatOrFrost(
                                                    new StringBuilder(addMorningFogPrefix("", isFoggy)).append(this.mainly).append(" ")
                                                            .append(this.thunderstorm.toLowerCase()).append(", ").toString(),
                                                    isReallyHot, isReallyCold), addedLeap, addedHighLeap), humidityAboveNormalCount, listCount), windless, lightBreeze, moderateWind, significantWind, listCount)), "11d");

        } else if (snow >= significantForecastCount) {
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                                    appendPressure(
                                            appendHeatOrFrost(
                                                    new StringBuilder(addMorningFogPrefix("", isFoggy)).append(this.mainly).append(" ")
                                                            .append(this.snow.toLowerCase()).append(", ").toString(),
                                                    isReallyHot, isReallyCold), addedLeap, addedHighLeap), humidityAboveNormalCount, listCount), windless, lightBreeze, moderateWind, significantWind, listCount)), "13d");

        } else if ((scattered + clouds + broken + foggy) >= significantForecastCount) {
            // Clear, cloudy, broken and foggy hours are pooled here; with a threshold of 1, a
            // single such hour is enough.
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                                    appendPressure(
                                        appendChance(
                                            appendHeatOrFrost(
                                                    new StringBuilder(addMorningFogPrefix("", isFoggy)).append(this.changingClouds.toLowerCase())
                                                            .append(", ").toString(),
                                                    isReallyHot, isReallyCold),
                                            snow, rain, showers, thunderstorm), addedLeap, addedHighLeap),
                                    humidityAboveNormalCount, listCount), windless, lightBreeze, moderateWind, significantWind, listCount)), "02d");

        } else if ((snow >= 1) && ((showers + rain + thunderstorm) >= 1) && ((snow + rain + showers + thunderstorm) >= significantForecastCount)) {
            // Needs at least one snow hour and one rain-type hour, with their total at the
            // threshold; otherwise the fallback follows.
            return new WeatherSummary(
                    dropTrailingComma(
                            appendWind(
                                    appendHumidity(
                                    appendPressure(
                                            appendHeatOrFrost(
                                                    new StringBuilder(addMorningFogPrefix("", isFoggy))
                                                            .append(this.rainSnow.toLowerCase()).append(", ").toString(),
                                                    isReallyHot, isReallyCold), addedLeap, addedHighLeap), humidityAboveNormalCount, listCount), windless, lightBreeze, moderateWind, significantWind, listCount)), "13d");
        }

        // Fallback when no branch matched; it adds no chance clause.
        String description =
                dropTrailingComma(
                        appendWind(
                                appendHumidity(
                                                appendPressure(
                                        appendHeatOrFrost(new StringBuilder(addMorningFogPrefix("", isFoggy))
                                                .append(this.changingConditions).append(", ")
                                                .toString(), isReallyHot, isReallyCold), addedLeap, addedHighLeap), humidityAboveNormalCount, listCount), windless, lightBreeze, moderateWind, significantWind, listCount));
        // Unknown icon codes are logged only on this fallback path; earlier returns skip the
        // count.
        if (unknown > 0) {
            // Report how many weather icons were not recognized.
            AnalyticsLogger.logServiceMessageUnknown(unknown);
        }

        return new WeatherSummary(description, "02d");
    }

}
