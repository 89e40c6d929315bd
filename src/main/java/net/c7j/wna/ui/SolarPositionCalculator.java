/*
 * Estimates the moon phase from the device clock alone. getCurrentLevel turns the local date and
 * time into a day count, solves Kepler's equation for the sun, and applies periodic corrections to
 * the sun and moon longitudes. It then maps their separation to a signed percentage and a phase
 * index, stored in a Reading. normalizeDegrees keeps the angles between 0 and 360.
 */
package net.c7j.wna.ui;

import java.util.Calendar;

import net.c7j.wna.model.reading.Reading;

/**
 * Approximates the current moon phase: the value is the illuminated percentage
 * (negative while waning), the count is a phase index from 0 to 7.
 */
public class SolarPositionCalculator {

    public SolarPositionCalculator(){}

    public Reading getCurrentLevel(){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        long year_ = (long)c.get(Calendar.YEAR);
        int monthIndex = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);
        int month = monthIndex + 1;

        long year_2;
        // January and February count as months 13 and 14 of the previous year, as the day-count
        // formula requires.
        if(month <= 2) {
            year_2 = year_ - 1L;
            month += 12;
        } else {
            year_2 = year_;
        }

        int B;
        // Correction B applies from year 1582, monthIndex 9, day 5 onward; earlier dates use B =
        // 0.
        if(year_ >= 1582L && (year_ != 1582L || monthIndex >= 9 && (monthIndex != 9 || day >= 5))) {
            int A_ = (int)(year_2 / 100L);
            B = A_ / 4 + (2 - A_);
        } else {
            B = 0;
        }

        // days since 1980 January 0.0
        double D = ((hour * 60L + min) * 60L + sec) / 86400.0D
                + ((long)((year_2 + 4716L) * 365.25D) + (int)((month + 1) * 30.6001D) + day + B - 1524.5D) - 2.4442385E06D;

        // sun mean anomaly and Kepler's equation
        double M_rad = normalizeDegrees(normalizeDegrees(0.9856473320990837D * D) + 278.83354D - 282.596403D) * 0.017453292519943295D;
        double E_rad = M_rad;
        double dd;
        // Newton iteration for E − 0.016718·sin E = M, repeated until the step is at most 1e-6
        // radians.
        do {
            dd = E_rad - Math.sin(E_rad) * 0.016718D - M_rad;
            E_rad -= dd / (1.0D - Math.cos(E_rad) * 0.016718D);
        } while(Math.abs(dd) - 1.0E-006D > 0.0D);

        // Equals sqrt((1 + e)/(1 − e)) for e = 0.016718, the factor linking tan(E/2) to tan of
        // half the true anomaly.
        double tr = Math.sqrt(1.0340044870138985D);
        double x = Math.tan(E_rad / 2.0D) * tr;

        // arctangent approximation
        boolean negative;
        if(x < 0.0D) {
            x = -x;
            negative = true;
        } else {
            negative = false;
        }
        int steps;
        boolean inverted;
        // Values above 1 are inverted and later subtracted from π/2, so the series only handles 0
        // to 1.
        if(x > 1.0D) {
            x = 1.0D / x;
            steps = 0;
            inverted = true;
        } else {
            steps = 0;
            inverted = false;
        }
        // Each pass subtracts 30° using tan(a − 30°) = (x√3 − 1)/(x + √3) until x is at most about
        // 0.2618; the loop below adds π/6 back once per pass.
        for(; x > 0.2617993877991494D; x = (x * 1.7320508075688772D - 1.0D) * (1.0D / (x + 1.7320508075688772D))) {
            steps++;
        }
        double x2 = x * x;
        double atan = (0.55913709D / (x2 + 1.4087812D) + 0.60310579D - x2 * 0.05160454D) * x;
        for(; steps > 0; steps--) {
            atan += 0.5235987755982988D;
        }
        double atanFull = inverted ? 1.5707963267948966D - atan : atan;

        // The half-angle is doubled, converted to degrees and offset by the same 282.596403 that
        // was subtracted when forming M.
        double sunLon = normalizeDegrees((negative ? -atanFull : atanFull) * 57.29577951308232D * 2.0D + 282.596403D);
        double moonLon = normalizeDegrees(13.1763966D * D + 64.975464D);
        double moonAnomaly = normalizeDegrees(moonLon - D * 0.1114041D - 349.383063D);
        double annual = Math.sin(M_rad) * 0.1858D;
        double evection = Math.sin(((moonLon - sunLon) * 2.0D - moonAnomaly) * 0.017453292519943295D) * 1.2739D;
        double anomalyCorr = moonAnomaly + evection - annual - Math.sin(M_rad) * 0.37D;
        double lonCorr = moonLon + evection + Math.sin(anomalyCorr * 0.017453292519943295D) * 6.2886D - annual
                + Math.sin(anomalyCorr * 2.0D * 0.017453292519943295D) * 0.214D;
        double age = Math.sin((lonCorr - sunLon) * 2.0D * 0.017453292519943295D) * 0.6583D + lonCorr - sunLon;
        double value = 100.0D * ((1.0D - Math.cos(0.017453292519943295D * age)) / 2.0D);
        // value runs from 0 to 100 and is negated when the normalized age exceeds 180°.
        if(0.0D < normalizeDegrees(age) - 180.0D) {
            value = -value;
        }

        Reading res = new Reading();
        res.setValue(value);
        int count = 0;
        // e.g. 75 lies in [51, 98) and gives 3, −60 gives 5, and anything within ±2 gives 0; both
        // ends of the range map to 4.
        if(value < -98.0D) {
            count = 4;
        } else if(value >= -98.0D && value < -51.0D) {
            count = 5;
        } else if(value >= -51.0D && value < -49.0D) {
            count = 6;
        } else if(value >= -49.0D && value < -2.0D) {
            count = 7;
        } else if(value >= -2.0D && value < 2.0D) {
            count = 0;
        } else if(value >= 2.0D && value < 49.0D) {
            count = 1;
        } else if(value >= 49.0D && value < 51.0D) {
            count = 2;
        } else if(value >= 51.0D && value < 98.0D) {
            count = 3;
        } else if(value >= 98.0D) {
            count = 4;
        }
        res.setCount(count);

        return res;
    }

    private static double normalizeDegrees(double degrees)
    {
        // Maps any angle into [0, 360), e.g. −30 to 330 and 725 to 5.
        return degrees - Math.floor(degrees / 360.0) * 360.0;
    }
}
