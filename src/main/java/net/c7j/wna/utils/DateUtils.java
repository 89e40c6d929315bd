/*
 * Cuts fixed-position parts out of local stamps and names a stamp's day. A stamp shorter than the
 * full "yyyy-MM-dd HH:mm" makes substring throw.
 */
package net.c7j.wna.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Parts of a local "yyyy-MM-dd HH:mm" stamp, as the day tiles and the hours list show them.
 */
public final class DateUtils {

    /** "HH:mm" of the stamp. */
    public static String formatTime(String dateStamp) {
        // Characters 11 to 15 hold the hour, the colon and the minutes, so a stamp ending in "
        // 14:30" gives "14:30".
        return dateStamp.substring(11, 16);
    }

    /** "HH" of the stamp. */
    public static String getHourOfDay(String dateStamp) {
        return dateStamp.substring(11, 13);
    }

    /**
     * The today text when the stamp is on today's date, else the name of its weekday; dayNames
     * starts with Sunday.
     */
    public static String formatDayTitle(String dateStamp, String[] dayNames, String today) {
        try {
            Calendar day = Calendar.getInstance();
            // Only the date is parsed, because DateFormat.parse stops after the pattern and
            // ignores the trailing time. Both calendars use the default time zone.
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY).parse(dateStamp));
            Calendar now = Calendar.getInstance();
            if (day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                return today;
            }
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting SUNDAY gives 0
            // to 6, and dayNames needs seven entries.
            return dayNames[day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
        } catch (ParseException e) {
            // A date that cannot be parsed gives an empty title instead of an exception.
            return "";
        }
    }
}
