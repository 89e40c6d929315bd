package net.c7j.wna.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the three-day geomagnetic forecast service (/forecasts/three-day), which can't be
 * reached here: an HTTP server on loopback answering {"forecasts":[{"time":ms,"value":level}]},
 * one row per 3 hours from today's UTC midnight, the level 0 to 9 computed from the row's time.
 * A request without the X-Api-Key-Authorization header gets 401 with an "error" text.
 */
public final class GeoMagneticStub {

    /** Starts the server on a free loopback port and points the app's client at it. */
    public static void start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/forecasts/three-day", GeoMagneticStub::handle);
        server.start();
        System.setProperty("wna.geomagnetic.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Kp-like level of the 3-hour slot starting at time (epoch ms). */
    static int level(long time) {
        double slot = time / 10800000.0;
        return (int) Math.max(0, Math.min(9, Math.round(2.5 + 2 * Math.sin(slot * 0.7) + 1.5 * Math.sin(slot * 0.23))));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        StringBuilder body = new StringBuilder();
        if (exchange.getRequestHeaders().getFirst("X-Api-Key-Authorization") == null) {
            status = 401;
            body.append("{\"error\":\"missing X-Api-Key-Authorization\"}");
        } else {
            long now = System.currentTimeMillis();
            long midnight = now - now % 86400000L;
            body.append("{\"forecasts\":[");
            for (int i = 0; i < 24; i++) {
                long time = midnight + i * 10800000L;
                body.append(i == 0 ? "" : ",").append("{\"time\":").append(time).append(",\"value\":").append(level(time)).append('}');
            }
            body.append("]}");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
