package com.letv.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the native P2P acceleration engine ("UTP", libutp.so), which can't be had: the local
 * HTTP proxy that the TV's firmware runs at 127.0.0.1:6990 and that LeService's own check looks
 * for. It answers /state/ with its version, hands over the stream named by /play's base64 url
 * parameter (fetched from its source and passed on), and takes /params settings.
 */
public final class P2pEngine {
    public static final int PORT = 6990;

    private static P2pEngine running;

    private final String version;
    private final HttpServer server;

    private P2pEngine(String version) throws IOException {
        this.version = version;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The running engine, started on first use. */
    public static synchronized P2pEngine start(String version) {
        if (running == null) {
            try {
                running = new P2pEngine(version);
            } catch (IOException e) {
                throw new IllegalStateException("P2P engine stand-in can't listen on " + PORT, e);
            }
        }
        return running;
    }

    /** Stops serving (see BackendServer.stop). */
    static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        int status = 200;
        String contentType = "text/plain; charset=utf-8";
        byte[] body;
        if (path.equals("/state/")) {
            contentType = "application/json; charset=utf-8";
            body = ("{\"state\":{\"app\":{\"version\":\"" + version + "\"}}}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/play")) {
            String url = new String(Base64.getDecoder().decode(rawParams(query).get("url")), StandardCharsets.UTF_8);
            HttpURLConnection source = (HttpURLConnection) new URL(url).openConnection();
            status = source.getResponseCode();
            contentType = source.getContentType();
            InputStream in = status == 200 ? source.getInputStream() : source.getErrorStream();
            body = in == null ? new byte[0] : BackendServer.readAll(in);
        } else if (path.equals("/params")) {
            body = "ok".getBytes(StandardCharsets.UTF_8);
        } else {
            status = 404;
            body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType == null ? "application/octet-stream" : contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The query's values as sent: /play's base64 is not URL-encoded, so '+' stays '+'. */
    static Map<String, String> rawParams(String query) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return params;
    }
}
