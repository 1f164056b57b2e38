/*
 * Runs an in-process HTTP server on a free loopback port and sets okgo.server to its address until
 * close. Each request is answered with the JSON registered for its path through answer, and is
 * recorded in requests as its path, a space and its body. The handler runs on the server's own
 * threads, so the answers map and the requests list are concurrent collections. await pumps the
 * Robolectric main looper so that callbacks posted there can run while a test polls the fields its
 * listener sets.
 */
package com.lanvetia.jupaoapp.http;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test server on 127.0.0.1: answers each path with the JSON set for it, keeps what was asked
 * ("path body"), and routes the app's requests to itself through the okgo.server property.
 */
public class LocalApi implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public LocalApi() throws IOException {
        // Port 0 lets the system pick a free port, which getAddress reads back when the property
        // is set; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The request is recorded before the answer is written, so it is already in the list
            // when the response callback runs; a request with no body is recorded as its path and
            // a single space.
            requests.add(path + " " + read(exchange.getRequestBody()));
            // A path with no registered answer still gets HTTP 200, with code 0 and a message, so
            // only the JSON code tells it apart from a set answer.
            byte[] out = answers.getOrDefault(path, "{\"code\":0,\"msg\":\"没有这个接口\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length is the UTF-8 byte count, not the character count, because each Chinese
            // character in the texts takes three bytes.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("okgo.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void answer(String path, String json) {
        answers.put(path, json);
    }

    /** Runs the main looper until the condition holds (callbacks come back there), 10 s at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Example: a condition that turns true on the third check returns after about 20 ms of
        // sleeping, and one that never holds throws once 10 000 ms have passed; a condition
        // already true returns without idling the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer in time");
            // Each pass runs the main-looper tasks queued so far, then sleeps 10 ms to give the
            // server thread time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reading stops at end of stream, where read returns -1; for a non-empty buffer read does
        // not return 0.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    @Override
    public void close() {
        server.stop(0);
        // Clearing the property after the server stops means a later test starts with no server
        // address set.
        System.clearProperty("okgo.server");
    }
}
