// Stand-in for the YouTube Data API v3, which cannot be reached from here: a small HTTP server on
// 127.0.0.1 that answers playlistItems and commentThreads from a plain data file (by default
// stubs/youtube-data.tsv, whose head tells its form), and serves the image files that it names.
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YoutubeApiServer {

    /** The data file; the system property youtube.stub.data names another. */
    private static final Path DATA = Paths.get(System.getProperty("youtube.stub.data", "stubs/youtube-data.tsv"));

    /**
     * Starts the stand-in on a free loopback port, once per JVM, and points the app's API address
     * (the system property youtube.api.base) at it, unless that is set already. Returns the
     * address in force.
     */
    public static synchronized String start() throws IOException {
        if (System.getProperty("youtube.api.base") == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            server.createContext("/", exchange -> handle(exchange, base));
            server.start();
            System.setProperty("youtube.api.base", base);
        }
        return System.getProperty("youtube.api.base");
    }

    private static void handle(HttpExchange exchange, String base) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        try {
            if (path.endsWith("/playlistItems") || path.endsWith("/commentThreads")) {
                Map<String, String> query = new HashMap<>();
                for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
                JSONObject answer = answer(path.endsWith("/playlistItems"), query, base);
                if (answer.has("error")) {
                    status = answer.getJSONObject("error").getInt("code");
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                Path file = DATA.resolveSibling(path.substring(1));
                if (!Files.isRegularFile(file)) {
                    status = 404;
                }
                body = status == 200 ? Files.readAllBytes(file) : new byte[0];
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The playlist's videos in its order, or the video's comments, at most maxResults (the API's
     * default is 5); the API's error body for a missing key or an unknown id.
     */
    private static JSONObject answer(boolean playlistItems, Map<String, String> query, String base) throws IOException, JSONException {
        if (query.getOrDefault("key", "").isEmpty()) {
            return error(400, "The request is missing a valid API key.");
        }
        String id = query.get(playlistItems ? "playlistId" : "videoId");
        int maxResults = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        Map<String, String[]> videos = new HashMap<>();
        List<String[]> records = new ArrayList<>();
        for (String line : Files.readAllLines(DATA, StandardCharsets.UTF_8)) {
            String[] record = line.split("\t", -1);
            if (record[0].equals("video")) {
                videos.put(record[1], record);
            } else if (record.length > 1 && record[1].equals(id)) {
                records.add(record);
            }
        }
        JSONArray items = new JSONArray();
        if (playlistItems) {
            String[] playlist = records.stream().filter(r -> r[0].equals("playlist")).findFirst().orElse(null);
            if (playlist == null) {
                return error(404, "The playlist identified with the request's playlistId parameter cannot be found.");
            }
            for (String videoId : playlist[2].split(" ")) {
                String[] video = videos.get(videoId);
                if (items.length() < maxResults && video != null) {
                    items.put(new JSONObject().put("kind", "youtube#playlistItem").put("snippet", new JSONObject()
                            .put("publishedAt", video[2])
                            .put("title", video[4])
                            .put("description", video[5])
                            .put("thumbnails", new JSONObject().put("high", new JSONObject().put("url", url(video[3], base))))
                            .put("playlistId", id)
                            .put("resourceId", new JSONObject().put("kind", "youtube#video").put("videoId", videoId))));
                }
            }
        } else {
            if (!videos.containsKey(id)) {
                return error(404, "The video identified by the videoId parameter could not be found.");
            }
            for (String[] comment : records) {
                if (items.length() < maxResults && comment[0].equals("comment")) {
                    items.put(new JSONObject().put("kind", "youtube#commentThread").put("snippet", new JSONObject()
                            .put("videoId", id)
                            .put("topLevelComment", new JSONObject().put("kind", "youtube#comment").put("snippet", new JSONObject()
                                    .put("authorDisplayName", comment[2])
                                    .put("authorProfileImageUrl", url(comment[3], base))
                                    .put("textDisplay", comment[4])))));
                }
            }
        }
        return new JSONObject().put("kind", playlistItems ? "youtube#playlistItemListResponse" : "youtube#commentThreadListResponse").put("items", items);
    }

    /** An image that the data file names by a path beside it is served by the stand-in itself. */
    private static String url(String image, String base) {
        return image.startsWith("http") ? image : base + image;
    }

    private static JSONObject error(int code, String message) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
    }
}
