package net.c7j.wna.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the OpenWeatherMap API (/data/2.5/weather and /data/2.5/forecast), which can't be
 * reached here: an HTTP server on loopback that computes each answer from the requested lat, lon
 * and the clock, in the JSON shape OpenWeatherMap uses. A missing or malformed lat or lon gets 400
 * and a missing APPID 401, as the real service answers.
 */
public final class OpenWeatherMapStub {

    /** Starts the server on a free loopback port and points the app's client at it. */
    public static void start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/data/2.5/", OpenWeatherMapStub::handle);
        server.start();
        System.setProperty("wna.owm.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body;
        try {
            if (query.get("APPID") == null || query.get("APPID").isEmpty()) {
                status = 401;
                body = "{\"cod\":401,\"message\":\"Invalid API key\"}";
            } else {
                // Only lat and lon place the answer; units, lang, cnt and q are never read. Values
                // therefore stay in standard units (kelvin, m/s) and the forecast always has 40
                // rows. A city given by q alone gets 400, where OpenWeatherMap would look it up.
                double lat = Double.parseDouble(query.get("lat"));
                double lon = Double.parseDouble(query.get("lon"));
                if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                    throw new NumberFormatException();
                }
                long now = System.currentTimeMillis() / 1000;
                if (path.equals("/data/2.5/weather")) {
                    body = current(lat, lon, now);
                } else if (path.equals("/data/2.5/forecast")) {
                    body = forecast(lat, lon, now);
                } else {
                    status = 404;
                    body = "{\"cod\":\"404\",\"message\":\"Internal error\"}";
                }
            }
        } catch (NullPointerException | NumberFormatException e) {
            status = 400;
            body = "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The weather parts shared by the current answer and each forecast row, for one instant. */
    private static String conditions(double lat, double lon, long time) {
        double days = time / 86400.0;
        double solarHour = ((time % 86400) / 3600.0 + lon / 15 + 24) % 24;
        double season = Math.sin(2 * Math.PI * (days - 80) / 365.25) * Math.signum(lat);
        double temp = 300 - 0.45 * Math.abs(lat) + 12 * season * Math.abs(lat) / 90
                + 5 * Math.sin(2 * Math.PI * (solarHour - 9) / 24);
        double wave = Math.sin(days * 1.7 + lat * 0.3) + Math.cos(days * 0.9 + lon * 0.2);
        double clouds = Math.round(50 + 49 * Math.sin(days * 2.3 + lat + lon));
        double humidity = Math.round(Math.min(100, 55 + 20 * wave + clouds / 5));
        double pressure = Math.round(1013 + 12 * Math.sin(days * 0.8 + lon * 0.1));
        double speed = Math.round((1 + 4 * Math.abs(wave)) * 10) / 10.0;
        double deg = Math.round(((days * 40 + lat * 7 + lon * 3) % 360 + 360) % 360);
        String code = clouds < 20 ? "01" : clouds < 45 ? "02" : clouds < 70 ? "03" : "04";
        String precipitation = "";
        if (clouds >= 70 && humidity >= 80) {
            double mm = Math.round((humidity - 75) / 5.0 * 10) / 10.0;
            code = temp < 273.15 ? "13" : wave > 1.2 ? "11" : "10";
            precipitation = String.format(Locale.ROOT, ",\"%s\":{\"3h\":%.1f}", temp < 273.15 ? "snow" : "rain", mm);
        }
        code += solarHour >= 6 && solarHour < 18 ? "d" : "n";
        // Each weather entry carries only the icon, without the id, main and description texts
        // OpenWeatherMap also sends.
        return String.format(Locale.ROOT,
                "\"weather\":[{\"icon\":\"%s\"}],\"main\":{\"temp\":%.2f,\"pressure\":%.0f,\"humidity\":%.0f},"
                        + "\"wind\":{\"speed\":%.1f,\"deg\":%.0f},\"clouds\":{\"all\":%.0f}%s",
                code, temp, pressure, humidity, speed, deg, clouds, precipitation);
    }

    static String current(double lat, double lon, long now) {
        // Solar noon moves 4 minutes per degree of longitude; the day is longer in the summer half.
        long midnight = now - now % 86400;
        double season = Math.sin(2 * Math.PI * (now / 86400.0 - 80) / 365.25) * Math.signum(lat);
        double dayHours = 12 + 4 * season * Math.min(Math.abs(lat), 60) / 60;
        long noon = midnight + Math.round((12 - lon / 15) * 3600);
        // The answer has no coord, name, timezone or cod fields, which OpenWeatherMap's current
        // weather includes.
        return String.format(Locale.ROOT, "{\"dt\":%d,%s,\"sys\":{\"sunrise\":%d,\"sunset\":%d}}",
                now, conditions(lat, lon, now), noon - Math.round(dayHours * 1800), noon + Math.round(dayHours * 1800));
    }

    static String forecast(double lat, double lon, long now) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder rows = new StringBuilder();
        long first = now - now % 10800 + 10800;
        for (int i = 0; i < 40; i++) {
            long time = first + i * 10800L;
            rows.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT, "{\"dt\":%d,%s,\"dt_txt\":\"%s\"}",
                    time, conditions(lat, lon, time), utc.format(time * 1000)));
        }
        // There is no city block, which OpenWeatherMap's forecast adds after the list.
        return "{\"cod\":\"200\",\"cnt\":40,\"list\":[" + rows + "]}";
    }
}
