/*
 * Stand-in for the app's station-directory web service, which is not in this repository. A small
 * HTTP server on this machine that answers the three calls the app makes, filtered from a JSON
 * data file (stations.json beside this file by default), and serves the .pls and .m3u playlists
 * that its stations' stream urls name. Stream urls that start with "/" are answered as addresses
 * on this server. The playlists point at /streams/ID here, which serves no audio.
 *
 * Run: java backend.StationDirectoryServer [port] [data file]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StationDirectoryServer {

    private final HttpServer server;
    private final JsonArray categories;
    private final JsonArray stations;

    private StationDirectoryServer(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        categories = data.getAsJsonArray("categories");
        stations = data.getAsJsonArray("stations");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts serving dataFile on port (0 takes a free one).
     */
    public static StationDirectoryServer start(int port, Path dataFile) throws IOException {
        return new StationDirectoryServer(port, dataFile);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String body = null;
        if (path.equals("/categories.php")) {
            body = categories.toString();
        } else if (path.equals("/categoryStations.php")) {
            body = stationsWhere("category", parameter(query, "category"), base).toString();
        } else if (path.equals("/countryStations.php")) {
            body = stationsWhere("country", parameter(query, "country"), base).toString();
        } else if (path.startsWith("/playlists/")) {
            body = playlist(path.substring("/playlists/".length()), base);
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String parameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts[0].equals(name) && parts.length == 2) {
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    /**
     * The stations whose field equals value (ignoring case), with their stream urls made absolute.
     */
    private JsonArray stationsWhere(String field, String value, String base) {
        JsonArray result = new JsonArray();
        for (JsonElement element : stations) {
            JsonObject station = element.getAsJsonObject();
            if (station.get(field).getAsString().equalsIgnoreCase(value)) {
                JsonObject copy = station.deepCopy();
                copy.remove("category");
                String streamurl = copy.get("streamurl").getAsString();
                if (streamurl.startsWith("/")) {
                    copy.addProperty("streamurl", base + streamurl);
                }
                result.add(copy);
            }
        }
        return result;
    }

    /**
     * A playlist named ID.pls or ID.m3u of a station whose stream url names it, or null.
     */
    private String playlist(String name, String base) {
        for (JsonElement element : stations) {
            JsonObject station = element.getAsJsonObject();
            if (station.get("streamurl").getAsString().equals("/playlists/" + name)) {
                String stream = base + "/streams/" + station.get("id").getAsString();
                String title = station.get("name").getAsString();
                if (name.endsWith(".pls")) {
                    return "[playlist]\nNumberOfEntries=1\nFile1=" + stream + "\nTitle1=" + title + "\n";
                }
                return "#EXTM3U\n#EXTINF:-1," + title + "\n" + stream + "\n";
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/backend/stations.json");
        StationDirectoryServer server = start(port, dataFile);
        System.out.println("Station directory stand-in listening on " + server.baseUrl());
    }
}
