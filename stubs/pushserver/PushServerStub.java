package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the push server (none can be had here): a small HTTP server on loopback. addregister
 * keeps the posted fields under a new Id; updateregisterinfo updates Info01-Info10 of a known Id
 * and refuses an unknown one with 404. Both answer {"Id":N}.
 */
public final class PushServerStub {
    public final Map<Long, Map<String, String>> registrations = new ConcurrentHashMap<>();
    public final AtomicLong lastId = new AtomicLong();
    public final HttpServer server;

    public PushServerStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v3/register/addregister", exchange -> {
            long id = lastId.incrementAndGet();
            registrations.put(id, new ConcurrentHashMap<>(form(exchange)));
            answer(exchange, 200, "{\"Id\":" + id + "}");
        });
        server.createContext("/api/v3/register/updateregisterinfo", exchange -> {
            Map<String, String> fields = form(exchange);
            Map<String, String> known = registrations.get(Long.parseLong(fields.getOrDefault("Id", "0")));
            if (known == null) {
                answer(exchange, 404, "{\"Message\":\"Unknown register id\"}");
                return;
            }
            for (int i = 1; i <= 10; i++) {
                String key = String.format("Info%02d", i);
                if (fields.containsKey(key)) {
                    known.put(key, fields.get(key));
                } else {
                    known.remove(key);
                }
            }
            answer(exchange, 200, "{\"Id\":" + fields.get("Id") + "}");
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
