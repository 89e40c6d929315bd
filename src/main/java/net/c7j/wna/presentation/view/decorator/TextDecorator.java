/*
 * Turns stored preferences and weather readings into display strings: temperatures, pressure,
 * humidity, wind, moon phase, dates, times, coordinates and sun times. The constructor hands the
 * activity's decor view to ButterKnife, which fills the package-private label fields and arrays
 * from resources. Every format method reads those fields, so none may run before construction
 * ends. Unit choices are read from AppPreferences on each call, so a changed setting applies on
 * the next call. The 12/24-hour choice is kept in a field set through setUse24HourClock. Missing
 * values arrive as sentinels (-1, -273.15, 0) and come out as the shared not-available label.
 */
package net.c7j.wna.presentation.view.decorator;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.c7j.wna.model.reading.Reading;
import net.c7j.wna.presentation.customview.GeoMagneticView;
import net.c7j.wna.presentation.view.items.NowModel;
import net.c7j.wna.presentation.view.weather.IconIndexMapper;
import net.c7j.wna.ui.AppPreferences;
import net.c7j.wna.ui.DateFormatter;

public class TextDecorator {

    /**
     * Assigned directly by TextDecorator_ViewBinding, which is why these fields are
     * package-private rather than private.
     */
    String[] monthNames;
    String[] moonPhaseNames;
    String[] weatherIcDescriptions;
    String[] weatherIcDescriptionsUnderIcons;
    String[] windDirectionsShort;
    String[] windDirectionsLong;
    String[] weekDayNames;
    String strNbsp;
    String strValueNa;
    String strPressureMeasureMM;
    String strPressureMeasureHPa;
    String strClockMeasureAM;
    String strClockMeasurePM;
    String strWindMeasureB;
    String strWindMeasureMs;
    String strWindMeasureKmh;
    String strWindMeasureKn;
    String strWindMeasureMph;
    String strPressure;
    String strHumidity;
    String strReceivedAt;
    String strToday;
    String strCoordinates;
    String strDawn;
    String strDusk;
    /**
     * Starts as 24-hour output; when false, times go through DateFormatter.formatTime with the
     * AM/PM labels.
     */
    private boolean use24HourClock = true;

    /**
     * "#0" prints whole numbers with no grouping; callers pass intValue(), so fractions are cut
     * rather than rounded, e.g. 1013.7 prints as 1013.
     */
    private NumberFormat numberFormat = new DecimalFormat("#0");
    private AppPreferences settings;
    private IconIndexMapper iconIndexer;

    public TextDecorator(AppPreferences settings, Activity activityContext) {
        this.settings = settings;
        iconIndexer = new IconIndexMapper();
        // ButterKnife finds TextDecorator_ViewBinding for this class and runs it with the decor
        // view; until then every label and array field is null.
        ButterKnife.bind(this, activityContext.getWindow().getDecorView());
    }

    public String getUpperCaseHeading() {
        return settings.getLastCity().toUpperCase();
    }

    public String getCoordinatesText() {
        // Two decimals, shadowing the whole-number field, e.g. 52.5163, 13.3777 gives "<label>:
        // 52.52, 13.38".
        NumberFormat numberFormat = new DecimalFormat("#0.00");
        LatLng lastLatLng = new LatLng(settings.getLastLat(), settings.getLastLng());
        return strCoordinates + ": " + numberFormat.format(lastLatLng.latitude) + ", " + numberFormat.format(lastLatLng.longitude);
    }

    public void updateGeoMagneticVisibility(GeoMagneticView geomagneticWidget) {
        // Only the exact value "SHOW_GEOMAGNETIC" shows the widget; anything else uses GONE, so it
        // takes no layout space.
        geomagneticWidget.setVisibility(settings.getGeomagnetic().equals("SHOW_GEOMAGNETIC") ? View.VISIBLE : View.GONE);
    }

    public String formatDateLabel(String firstDateFormatted) {
        String weekday = "";
        final String format = "yyyy-MM-dd' 'HH:mm";
        final SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            final Date date = dateFormat.parse(firstDateFormatted);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Date.getDay() returns 0 for Sunday through 6 for Saturday, so weekDayNames must
            // start with Sunday. If parsing fails, weekday stays empty and the label begins with
            // ", ".
            weekday = weekDayNames[calendar.getTime().getDay() % 7];
        } catch (ParseException e) {
        }
        String dateString = String.format("%s, %s", weekday,
                DateFormatter.formatDateWithMonth(firstDateFormatted, monthNames));
        // Only the two-digit day of month is compared with the current day of month; if parsing
        // fails, today stays false and no suffix is added.
        boolean today = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.GERMANY);
            Date d = sdf.parse(firstDateFormatted);
            SimpleDateFormat day = new SimpleDateFormat("dd", Locale.GERMANY);
            String log_day = day.format(d);
            SimpleDateFormat today_dt = new SimpleDateFormat("dd", Locale.GERMANY);
            String today_day = today_dt.format(Calendar.getInstance().getTime());

            int day_ = Integer.parseInt(log_day);
            int today_ = Integer.parseInt(today_day);
            today = (day_ == today_);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (today)
            dateString += " (" + strToday + ")";
        return dateString;
    }

    public String formatHumidity(Double value, boolean forWidget) {
        // -1 is the missing-value sentinel. Otherwise 64.8 becomes "64%", prefixed with the
        // humidity label unless forWidget.
        if (value == -1)
            return strValueNa;
        String humidityString = numberFormat.format(value.intValue())
                + "%";
        if (!forWidget) {
            humidityString = strHumidity + " " + humidityString;
        }
        return humidityString;
    }

    public String formatMoonPhase(Reading reading) {
        // Format Moon Phases
        String moonPhas = moonPhaseNames[reading.getCount()];
        Double moonPhasValue = Math.abs(reading.getValue());
        DecimalFormat moonPhasValueFormat = new DecimalFormat("##.##");
        // Sign is dropped and up to two decimals are kept, e.g. -37.456 gives "<phase>, 37.46%".
        moonPhas += ", " + moonPhasValueFormat.format(moonPhasValue) + "%";
        return moonPhas;
    }

    public String formatPressure(Double value, boolean forWidget, boolean withMeasureUnit) {
        String pressureMode = settings.getPressureMode();
        if (value == -1)
            return strValueNa;
        String pressureString = "";
        // Mode "1" keeps hPa as given, and mode "0" divides by hPa per mmHg. For example, 1013
        // becomes 759.8, then 759. Any other mode leaves the string empty, and the label is then
        // skipped too.
        if (pressureMode.equals("1")) {
            pressureString = numberFormat.format(value.intValue())
                    + strNbsp;
            if (withMeasureUnit) {
                pressureString += strPressureMeasureHPa;
            }
        } else if (pressureMode.equals("0")) {
            value /= 1.3332239389419556;
            pressureString = numberFormat.format(value.intValue())
                    + strNbsp;
            if (withMeasureUnit) {
                pressureString += strPressureMeasureMM;
            }
        }
        if (!pressureString.isEmpty() && !forWidget) {
            pressureString = strPressure + " " + pressureString;
        }
        return pressureString;
    }

    public String formatReceivedAt(long lastUpdateTime) {
        String receivedAt;
        // 0 means no update was ever received, giving the not-available label in place of a time.
        if (lastUpdateTime != 0) {
            if (!use24HourClock) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                String hm = sdf.format(new Date(lastUpdateTime));
                // The "false" flag here matches formatSunTimes; formatTime passes true.
                hm = DateFormatter.formatTime(new String(hm), strClockMeasureAM, strClockMeasurePM, false);
                receivedAt = hm + DateFormatter.formatDateMillis(lastUpdateTime, monthNames);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                String hm = sdf.format(new Date(lastUpdateTime));
                receivedAt = hm + DateFormatter.formatDateMillis(lastUpdateTime, monthNames);
            }
        } else {
            receivedAt = strValueNa;
        }
        // Time zone offset
        TimeZone tz = TimeZone.getDefault();
        // getRawOffset() is in milliseconds and excludes daylight saving. Integer division keeps
        // whole hours: +5:30 gives "(GMT+5)", and -18000000 gives "(GMT-5)" because %d prints the
        // minus itself.
        String wsTimeZone = "(GMT"
                + (tz.getRawOffset() >= 0 ? "+" : "")
                + String.format("%d", tz.getRawOffset() / 3600000)
                + ") " + tz.getDisplayName(Locale.getDefault());
        return strReceivedAt + " "
                + receivedAt + "\n" + wsTimeZone;
    }

    public String formatSunTimes(NowModel current, TextView dawnAndDuskView) {
        // Visibility is set before the null check, so the view follows the preference even when
        // the times are missing.
        dawnAndDuskView.setVisibility(settings.getSunsetSunrise().equals("SHOW_SUNSET_SUNRISE") ? View.VISIBLE : View.GONE);
        if (current.sunrise == null || current.sunset == null)
            return "";
        final String format = "HH:mm";
        final SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(current.sunrise);
        // sunrise and sunset are in seconds, hence the factor 1000 for Date's milliseconds.
        String dawn = dateFormat.format(new Date(current.sunrise * 1000));
        String dusk = dateFormat.format(new Date(current.sunset * 1000));
        if (!use24HourClock) {
            dawn = DateFormatter.formatTime(dawn, strClockMeasureAM, strClockMeasurePM, false);
            dusk = DateFormatter.formatTime(dusk, strClockMeasureAM, strClockMeasurePM, false);
        }
        return strDawn + " " + dawn + "  " + strDusk + " " + dusk;
    }

    public String formatTemperature(Double value) {
        // Input is Kelvin, and -273.15 is the missing sentinel. In Celsius, 293.65 gives 20.5,
        // which is cast to 20 and printed "+20".
        if (value == -273.15) {
            return strValueNa;
        }
        String tempString;
        String tempMode = settings.getTemperatureMode();
        String locale = Locale.getDefault().getLanguage();
        if (tempMode.equals("VAL_C")) {
            int temp = (int) (value - 273.15);
            // "+" is left out for Arabic and for negatives, which carry their own minus.
            if (temp >= 0 && !locale.equals("ar")) {
                tempString = "+".concat(numberFormat.format(temp));
            } else {
                tempString = "".concat(numberFormat.format(temp));
            }
        } else if (tempMode.equals("VAL_F")) {
            // The cast happens before scaling, and 9 / 5 is integer math. 293.65 gives 20*9/5+32 =
            // 68. 263.65 gives -9, then -81/5 = -16, then 16.
            int temp = (int) (value - 273.15) * 9 / 5 + 32;
            if (temp >= 0 && !locale.equals("ar")) {
                tempString = "+".concat(numberFormat.format(temp));
            } else {
                tempString = "".concat(numberFormat.format(temp));
            }
        } else {
            tempString = strValueNa;
        }
        return tempString;
    }

    public String formatTime(String expectedDateFormatted) {
        // Converted to local time first; if either step fails, "00:00" is returned (converted to
        // 12-hour form when that is on).
        String toLocalDate = DateFormatter.toLocalDateString(expectedDateFormatted);
        String hour_minute = "00:00";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(String.format("yyyy-MM-dd' 'HH:mm"));
            Date logDate = sdf.parse(toLocalDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(logDate);
            sdf = new SimpleDateFormat("HH:mm");
            hour_minute = sdf.format(calendar.getTime());
        } catch (Exception e) {
        }
        if (!use24HourClock) {
            hour_minute = DateFormatter.formatTime(hour_minute, strClockMeasureAM, strClockMeasurePM, true);
        }
        return hour_minute;
    }

    public String getWeatherDescription(String from, boolean forWidget) {
        String result = "";
        // -1 means the code has no icon and yields an empty description. Both description arrays
        // must cover the highest index the mapper returns.
        int iconIndex = iconIndexer.toIconIndex(from);
        if (iconIndex != -1) {
            result = (forWidget
                    ? weatherIcDescriptionsUnderIcons
                    : weatherIcDescriptions
            )[iconIndex];
        }
        return result;
    }

    public String formatWind(Double windSpeed, String windDirection, boolean forWidget) {
        String windDirectionString = "";
        int arrow = iconIndexer.toIconIndex(windDirection);
        if (arrow != -1) {
            // The widget shows the short direction plus ">" except in Arabic. The full view shows
            // the long name plus ", ", but nothing when the direction is "UNKNOWN".
            if (forWidget) {
                String locale = Locale.getDefault().getLanguage();
                if (locale.equals("ar")) {
                    windDirectionString = windDirectionsShort[arrow].toString();
                } else {
                    windDirectionString = windDirectionsShort[arrow] + ">";
                }
            } else if (!windDirection.equals("UNKNOWN")) {
                windDirectionString = windDirectionsLong[arrow] + ", ";
            }
        }
        String windSpeedString = windDirectionString;
        String windMode = settings.getWindMode();
        // Speed arrives in m/s. At 5.5 m/s the results are 5 m/s, 19 km/h (×3.6), 12 mph
        // (×3.6×0.621371) and 10 kn (×1.94384), all cut to whole numbers. Unknown modes return
        // only the direction.
        if (windMode.equals("0")) {
            windSpeedString = windDirectionString + " " + numberFormat.format(windSpeed.intValue()) + strNbsp + strWindMeasureMs;
        } else if (windMode.equals("1")) {
            Double kmh = windSpeed * 3.6;
            windSpeedString = windDirectionString + " " + numberFormat.format(kmh.intValue()) + strNbsp + strWindMeasureKmh;
        } else if (windMode.equals("4")) {
            Double mph = (windSpeed * 3.6) * 0.621371;
            windSpeedString = windDirectionString + " " + numberFormat.format(mph.intValue()) + strNbsp + strWindMeasureMph;
        } else if (windMode.equals("2")) {
            Double kn = windSpeed * 1.94384;
            windSpeedString = windDirectionString + " " + numberFormat.format(kn.intValue()) + strNbsp + strWindMeasureKn;
        } else if (windMode.equals("3")) {
            // Beaufort scale
            int b = 0;
            // Each bound is the exclusive upper limit in m/s for that Beaufort number, e.g. 5.5
            // falls below 7.9 and gives 4. Unlike the other modes, no space or non-breaking space
            // is inserted.
            if (windSpeed < 0.2) {
                b = 0;
            } else if (windSpeed < 1.5) {
                b = 1;
            } else if (windSpeed < 3.3) {
                b = 2;
            } else if (windSpeed < 5.4) {
                b = 3;
            } else if (windSpeed < 7.9) {
                b = 4;
            } else if (windSpeed < 10.7) {
                b = 5;
            } else if (windSpeed < 13.8) {
                b = 6;
            } else if (windSpeed < 17.1) {
                b = 7;
            } else if (windSpeed < 20.7) {
                b = 8;
            } else if (windSpeed < 24.4) {
                b = 9;
            } else if (windSpeed < 28.4) {
                b = 10;
            } else if (windSpeed < 32.6) {
                b = 11;
            } else if (windSpeed >= 32.6) {
                b = 12;
            }
            windSpeedString = windDirectionString + b + strWindMeasureB;
        }
        return windSpeedString;
    }

    public void setUse24HourClock(boolean use24HourClock) {
        this.use24HourClock = use24HourClock;
    }
}
