/*
 * Decides whether typed text is a coordinate pair by checking both the pattern and the numeric
 * ranges before it builds Coordinates.
 */
package net.c7j.wna.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads typed input as coordinates: latitude then longitude in decimal degrees, separated by a
 * comma, a semicolon or spaces, e.g. "55.75, 37.62" or "-33.9 151.2".
 */
public final class CoordinatesParser {

    /**
     * Each number has an optional sign, one to three integer digits and optional decimals. Exactly
     * one comma, semicolon or whitespace separates the two, with any spaces around it, so
     * "55.75,,37.62" does not match.
     */
    private static final Pattern PAIR = Pattern.compile(
            "\\s*([+-]?\\d{1,3}(?:\\.\\d+)?)\\s*(?:[,;]|\\s)\\s*([+-]?\\d{1,3}(?:\\.\\d+)?)\\s*");

    /**
     * Null when the input is not such a pair, or a value lies outside -90..90 or -180..180, so
     * that the input is taken as a place name instead.
     */
    public static Coordinates parse(String input) {
        Matcher matcher = PAIR.matcher(input);
        if (!matcher.matches()
                || Math.abs(Double.parseDouble(matcher.group(1))) > 90
                || Math.abs(Double.parseDouble(matcher.group(2))) > 180) {
            return null;
        }
        // The groups are returned as typed, keeping any leading "+", rather than as the parsed
        // doubles. The limits are inclusive, so 90 and -180 pass.
        return new Coordinates(matcher.group(1), matcher.group(2));
    }
}
