// Stand-in for the app's backend: serves the two endpoints the app calls, in the BaseResponse shape
// ({"error_code", "msg", "data"}). v3/app/version answers with the h5url and offerwall keys from its
// settings; v1/summary counts the summaries it was sent. Run: java stubs/backend/Backend.java
// Settings (system properties): port (8080), h5url, tapjoykey, ironskey (each empty unless given).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {
    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("port", 8080);
        AtomicInteger summaries = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v3/app/version", exchange -> answer(exchange, "{\"h5url\":" + setting("h5url")
                + ",\"tapjoykey\":" + setting("tapjoykey") + ",\"ironskey\":" + setting("ironskey") + "}"));
        server.createContext("/api/v1/summary", exchange ->
                answer(exchange, quote("summaries received: " + summaries.incrementAndGet())));
        server.start();
        System.out.println("backend stand-in on http://localhost:" + port + "/api/");
    }

    private static String setting(String name) {
        return quote(System.getProperty(name, ""));
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange, String data) throws IOException {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                + " package=" + exchange.getRequestHeaders().getFirst("package"));
        byte[] body = ("{\"error_code\":0,\"msg\":\"ok\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
