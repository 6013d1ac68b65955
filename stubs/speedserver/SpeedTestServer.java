// Replacement for the internet speed-test server that SpeedCheckFragment measures against: GET /download?bytes=N sends N bytes, POST /upload reads the whole body and answers with its length.
package speedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Serves speed-test traffic on the loopback address only: /download answers with as many bytes as
 * the bytes query asks for (none if absent or zero), repeating one random 16 KiB chunk, and
 * /upload reads the whole body and replies with its byte count as decimal text.
 */
public final class SpeedTestServer {
    /** Port setting (system property speedtest.port, default 8090); the app's speed_test_server string points at it. */
    public static final int PORT = Integer.getInteger("speedtest.port", 8090);

    private static final int CHUNK = 16 * 1024;

    private final HttpServer server;

    private SpeedTestServer(HttpServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        start(PORT);
        System.out.println("Speed-test server on http://localhost:" + PORT);
    }

    public static SpeedTestServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/download", SpeedTestServer::sendBytes);
        server.createContext("/upload", SpeedTestServer::receiveBytes);
        server.start();
        return new SpeedTestServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static void sendBytes(HttpExchange exchange) throws IOException {
        long size = 0;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("bytes=")) {
                size = Long.parseLong(pair.substring(6));
            }
        }
        byte[] chunk = new byte[CHUNK];
        new Random().nextBytes(chunk);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, size == 0 ? -1 : size);
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = size; left > 0; left -= CHUNK) {
                out.write(chunk, 0, (int) Math.min(CHUNK, left));
            }
        }
    }

    private static void receiveBytes(HttpExchange exchange) throws IOException {
        long received = 0;
        byte[] buffer = new byte[CHUNK];
        try (InputStream in = exchange.getRequestBody()) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                received += n;
            }
        }
        byte[] body = Long.toString(received).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
