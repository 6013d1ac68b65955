// Replacement for the app store's details page that the version check reads: for
// /store/apps/details?id=<package> it serves a page showing that package's version from a catalogue file.
package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public final class StorePageServer {
    /** Port setting (system property store.port, default 8089); Slave.ETC_1 points at it. */
    public static final int PORT = Integer.getInteger("store.port", 8089);
    /** Catalogue setting (system property store.catalogue): lines "package=version". */
    public static final String CATALOGUE = System.getProperty("store.catalogue", "stubs/storeserver/catalogue.properties");

    private final HttpServer server;
    private final Path catalogue;

    private StorePageServer(HttpServer server, Path catalogue) {
        this.server = server;
        this.catalogue = catalogue;
    }

    /** Starts the server on the configured port with the configured catalogue. */
    public static StorePageServer start() throws IOException {
        return start(PORT, Paths.get(CATALOGUE));
    }

    public static StorePageServer start(int port, Path catalogue) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StorePageServer storePageServer = new StorePageServer(server, catalogue);
        server.createContext("/store/apps/details", storePageServer::serveDetails);
        server.start();
        return storePageServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The catalogue is read on every request, so edits show on the next page load. */
    private void serveDetails(HttpExchange exchange) throws IOException {
        String packageName = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("id=")) {
                packageName = URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
            }
        }
        Properties versions = new Properties();
        try (Reader reader = Files.newBufferedReader(catalogue, StandardCharsets.UTF_8)) {
            versions.load(reader);
        }
        String version = versions.getProperty(packageName);
        String name = escape(packageName);
        String page = version == null
                ? "<html><body><h1>" + name + "</h1><p>Not found</p></body></html>"
                : "<html><body><h1>" + name + "</h1><div>Current Version</div><span id=\"softwareVersion\">"
                + escape(version) + "</span></body></html>";
        byte[] body = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
