// Replacement for the poster server: answers the poster module's calls from a catalogue file and serves the template images.
package posterserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Catalogue: {"categories":[{"cat_id", "categoryname", "subcategories":[{"subCatId",
 * "subCategoryName", "viewType", "images":[{"img_id", "image_path", "template_id", ...}]}]}]}.
 * POST api/categories, api/subcategories (cat_id), api/images (subcat_id), api/image (img_id),
 * api/imagedetails (img_id), api/analytics; GET poster/&lt;image_path&gt; from the image folder.
 */
public class PosterServer {
    private final JsonArray categories;
    private final File imageDir;
    private final HttpServer server;
    private final List<String> analytics = Collections.synchronizedList(new ArrayList<>());

    public PosterServer(File catalogue, File imageDir, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(catalogue.toPath(), StandardCharsets.UTF_8)) {
            categories = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("categories");
        }
        this.imageDir = imageDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handleApi);
        server.createContext("/poster/", this::handleImage);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://localhost:PORT/": the base the app's poster setting points at. */
    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    /** The analytics posts received, as "type:img_id". */
    public List<String> getAnalytics() {
        synchronized (analytics) {
            return new ArrayList<>(analytics);
        }
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            request = new JsonObject();
        }
        String call = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject response = new JsonObject();
        switch (call) {
            case "categories": {
                JsonArray data = new JsonArray();
                for (JsonElement element : categories) {
                    JsonObject category = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("cat_id", category.get("cat_id"));
                    item.add("categoryname", category.get("categoryname"));
                    data.add(item);
                }
                response.add("data", data);
                break;
            }
            case "subcategories": {
                JsonObject category = findCategory(intField(request, "cat_id"));
                JsonArray data = new JsonArray();
                if (category != null) {
                    for (JsonElement sub : category.getAsJsonArray("subcategories")) {
                        data.add(withSubCatIds(sub.getAsJsonObject()));
                    }
                }
                response.add("data", data);
                break;
            }
            case "images": {
                JsonArray data = new JsonArray();
                int subCatId = intField(request, "subcat_id");
                for (JsonElement element : categories) {
                    for (JsonElement sub : element.getAsJsonObject().getAsJsonArray("subcategories")) {
                        if (sub.getAsJsonObject().get("subCatId").getAsInt() == subCatId) {
                            data = withSubCatIds(sub.getAsJsonObject()).getAsJsonArray("images");
                        }
                    }
                }
                response.add("data", data);
                break;
            }
            case "image":
            case "imagedetails": {
                JsonObject image = findImage(intField(request, "img_id"));
                if (image == null) {
                    send(exchange, 404, "application/json", "{\"error\":\"no such image\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (call.equals("image")) {
                    response.add("data", image);
                } else {
                    JsonArray data = new JsonArray();
                    data.add(image);
                    response.add("data", data);
                }
                break;
            }
            case "analytics":
                analytics.add(stringField(request, "type") + ":" + stringField(request, "img_id"));
                response.addProperty("status", "recorded");
                break;
            default:
                send(exchange, 404, "application/json", "{\"error\":\"unknown call\"}".getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(exchange, 200, "application/json", new Gson().toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/poster/".length());
        File file = new File(imageDir, name);
        if (name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".gif") ? "image/gif" : name.endsWith(".png") ? "image/png" : "image/jpeg";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private JsonObject findCategory(int catId) {
        for (JsonElement element : categories) {
            if (element.getAsJsonObject().get("cat_id").getAsInt() == catId) return element.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findImage(int imgId) {
        for (JsonElement element : categories) {
            for (JsonElement sub : element.getAsJsonObject().getAsJsonArray("subcategories")) {
                for (JsonElement image : withSubCatIds(sub.getAsJsonObject()).getAsJsonArray("images")) {
                    if (image.getAsJsonObject().get("img_id").getAsInt() == imgId) return image.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A copy of the subcategory whose images carry its subcat_id. */
    private static JsonObject withSubCatIds(JsonObject sub) {
        JsonObject copy = sub.deepCopy();
        for (JsonElement image : copy.getAsJsonArray("images")) {
            image.getAsJsonObject().add("subcat_id", sub.get("subCatId"));
        }
        return copy;
    }

    private static int intField(JsonObject object, String name) {
        try {
            return Integer.parseInt(stringField(object, name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String stringField(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server: PosterServer CATALOGUE.json IMAGE_DIR [PORT]. */
    public static void main(String[] args) throws IOException {
        PosterServer server = new PosterServer(new File(args[0]), new File(args[1]),
                args.length > 2 ? Integer.parseInt(args[2]) : 8765);
        server.start();
        System.out.println("Poster server on " + server.getBaseUrl());
    }
}
