/*
 * Turns timestamp strings into display text: 12-hour times with caller-supplied AM/PM labels,
 * day-of-month numbers, a day plus a month name from a caller's array, and UTC-to-local
 * conversion. Parsing patterns are fixed to the German locale, so they do not vary with the
 * device's locale. formatTime instead uses the default locale, whose AM/PM marker it inspects. On
 * a parse failure each method returns -1, an empty string or its input.
 */
package net.c7j.wna.ui;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {
    private static NumberFormat integerFormat = new DecimalFormat("#0");
    public final static int NONE = 0;

    @SuppressLint("SimpleDateFormat")
    public static String formatTime(String time, final String AM, final String PM, boolean reverse){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date d = sdf.parse(time);
            sdf = new SimpleDateFormat("hh:mma");
            time = sdf.format(d).toLowerCase();
            // "14:05" formats as "02:05pm" after lower-casing, and index 5 holds the marker's
            // first letter, 'p'. The result is then "02:05" plus a space, or a newline when
            // reverse is set, plus PM. The Cyrillic letters cover markers that start with them.
            // Any other letter leaves the lower-cased text, and unparseable input is returned
            // unchanged.
            if(time.charAt(5) == 'p' || time.charAt(5) == 'п')
                if(reverse)
                    time = String.copyValueOf(time.toCharArray(), 0, 5) + "\n" + PM;
                else
                    time = String.copyValueOf(time.toCharArray(), 0, 5) + " " + PM;
            else
            if(time.charAt(5) == 'a' || time.charAt(5) == 'д')
                if(reverse)
                    time = String.copyValueOf(time.toCharArray(), 0, 5) + "\n" + AM;
                else
                    time = String.copyValueOf(time.toCharArray(), 0, 5) + " " + AM;
        }catch (ParseException e){

        }
        return time;
    }

    public static int getDayOfMonth(String timestamp){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm", Locale.GERMANY);
            Date d = sdf.parse(timestamp);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return c.get(Calendar.DAY_OF_MONTH);
        }catch (Exception e){
            // Null or unparseable input gives -1.
            return -1;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateWithMonth(String timestamp, String[] months){
        try{
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm", Locale.GERMANY);
            Date date = df.parse(timestamp);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int mm = c.get(Calendar.MONTH);

            // day
            df = new SimpleDateFormat("dd", Locale.GERMANY);
            // Passing the two-digit day through "#0" drops the leading zero, so "07" becomes "7".
            // months needs twelve entries, indexed by Calendar.MONTH from 0 for January.
            String day = integerFormat.format(Integer.parseInt(df.format(c.getTime())));
            return day + " " + months[mm];
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDateMillis(long time, String[] months){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int mm = c.get(Calendar.MONTH);
        int dd = c.get(Calendar.DATE);
        // Result starts with ", ", e.g. ", 7 " followed by the month name.
        return ", " + integerFormat.format(dd) + " " + months[mm];
    }

    public static String toLocalDateString(String dateUtc) {
        try {
            SimpleDateFormat mAPIDateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.GERMANY);
            TimeZone mTimeZone = TimeZone.getDefault();
            SimpleDateFormat mOutputFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm", Locale.GERMANY);

            Calendar mCalendarReverse = Calendar.getInstance();
            // The text is parsed as device-zone time, then the zone's offset at that instant is
            // added. With a +3 hour offset, "… 12:00:00" becomes "… 15:00". Seconds are dropped,
            // and unparseable input is returned as is.
            mCalendarReverse.setTime(mAPIDateFormat.parse(dateUtc));
            mCalendarReverse.setTime(new Date(mCalendarReverse.getTimeInMillis()
                    + mTimeZone.getOffset(mCalendarReverse.getTimeInMillis())));

            return mOutputFormat.format(mCalendarReverse.getTime());
        } catch (Exception ex){
            return dateUtc;
        }
    }

}
