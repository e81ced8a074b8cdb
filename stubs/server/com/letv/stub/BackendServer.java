/*
 * A local HTTP server on a fixed port answers the app's backend paths. start() creates it once and
 * has each API area register its routes, handle() records every request and then looks it up by
 * its normalized path, and stop() frees the port and stops P2pEngine.
 */
package com.letv.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend servers (API, reports, downloads), which can't be had: a small
 * HTTP server on 127.0.0.1 that AppConfig.json points the app at. Each area of the API registers
 * its paths; every answer is computed from the request and the area's data file in
 * stubs/server/data.
 */
public final class BackendServer {
    public static final int PORT = 18606;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    private static BackendServer running;

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    private final List<Request> received = new CopyOnWriteArrayList<Request>();

    /** Computes the answer to one request. */
    public interface Route {
        Answer answer(Request request) throws IOException;
    }

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The running server, started with every area's paths on first use. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                // When another sandbox in the same JVM already holds the port, the caller gets
                // this exception, which AccountChangeReceiverTest catches.
                throw new IllegalStateException("backend stand-in can't listen on " + PORT, e);
            }
            PlatformApi.register(running);
            PlaybackApi.register(running);
            LoginApi.register(running);
            SearchApi.register(running);
            DetailApi.register(running);
        }
        return running;
    }

    /** Stops serving (and the P2P engine it started), so that a test class in a Robolectric sandbox of its own hands the ports back. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
            P2pEngine.stop();
        }
    }

    public void route(String path, Route route) {
        routes.put(normalize(path), route);
    }

    /** The requests received so far on path, oldest first. */
    public List<Request> received(String path) {
        List<Request> list = new ArrayList<Request>();
        for (Request request : received) {
            if (request.path.equals(normalize(path))) {
                list.add(request);
            }
        }
        return list;
    }

    public void clearReceived() {
        received.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = Request.read(exchange);
        received.add(request);
        Route route = routes.get(request.path);
        Answer answer;
        try {
            // An unrouted path gets a 404, and a route's RuntimeException gets a 500 with the
            // exception's text, so the client sees an HTTP error instead of an envelope.
            answer = route == null ? Answer.status(404, "no such path: " + request.path) : route.answer(request);
        } catch (RuntimeException e) {
            answer = Answer.status(500, e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer.body);
        out.close();
    }

    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    /** One received request: its path, and its query and form parameters decoded. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        static Request read(HttpExchange exchange) throws IOException {
            String rawQuery = exchange.getRequestURI().getRawQuery();
            Map<String, String> params = new LinkedHashMap<String, String>();
            parse(rawQuery, params);
            if ("POST".equals(exchange.getRequestMethod())) {
                parse(new String(readAll(exchange.getRequestBody()), "UTF-8"), params);
            }
            return new Request(normalize(exchange.getRequestURI().getRawPath()), params);
        }

        private static void parse(String text, Map<String, String> into) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
