// Stand-in for the Last.fm web service, which can't be reached here: a small HTTP server on this
// machine's loopback address that answers album.getinfo from its own catalogue and serves each
// album's cover as a solid-colour PNG in Last.fm's five sizes. Runs and tests point the app's
// lastfm_base_url setting at baseUrl().
package com.zallalor.timberx.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class LastFmStubServer implements AutoCloseable {
    /** Artist and album of each album it knows, and the colour of its cover. */
    public static final List<String[]> ALBUMS = List.of(
            new String[]{"The Beatles", "Abbey Road", "#1E88E5"},
            new String[]{"Miles Davis", "Kind of Blue", "#43A047"});
    private static final Map<String, Integer> SIZES = new LinkedHashMap<>();

    static {
        SIZES.put("small", 34);
        SIZES.put("medium", 64);
        SIZES.put("large", 174);
        SIZES.put("extralarge", 300);
        SIZES.put("mega", 500);
    }

    private final HttpServer server;

    public LastFmStubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/2.0/", this::api);
        server.createContext("/images/", this::image);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/2.0/";
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        JsonObject answer = new JsonObject();
        int index = find(query.get("artist"), query.get("album"));
        // This stub never reads api_key or format and always answers in JSON, whereas Last.fm
        // rejects a request without a valid key (error 10) and answers in XML unless format=json
        // is given.
        if (!"album.getinfo".equals(query.get("method"))) {
            answer.addProperty("error", 3);
            answer.addProperty("message", "Invalid Method");
        } else if (index < 0) {
            answer.addProperty("error", 6);
            answer.addProperty("message", "Album not found");
        } else {
            // The album here carries only its name, artist and images, unlike Last.fm's
            // album.getinfo, which also returns fields such as url, mbid and the track list.
            JsonObject album = new JsonObject();
            album.addProperty("name", ALBUMS.get(index)[1]);
            album.addProperty("artist", ALBUMS.get(index)[0]);
            JsonArray images = new JsonArray();
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            for (String size : SIZES.keySet()) {
                JsonObject image = new JsonObject();
                image.addProperty("#text", host + "/images/" + index + "/" + size + ".png");
                image.addProperty("size", size);
                images.add(image);
            }
            album.add("image", images);
            answer.add("album", album);
        }
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int find(String artist, String album) {
        for (int i = 0; i < ALBUMS.size(); i++) {
            if (ALBUMS.get(i)[0].equalsIgnoreCase(artist) && ALBUMS.get(i)[1].equalsIgnoreCase(album)) {
                return i;
            }
        }
        return -1;
    }

    private void image(HttpExchange exchange) throws IOException {
        // The path is /images/<album index>/<size>.png
        String[] parts = exchange.getRequestURI().getPath().split("/");
        Integer side = parts.length == 4 ? SIZES.get(parts[3].replace(".png", "")) : null;
        int index = parts.length == 4 && parts[2].matches("\\d+") ? Integer.parseInt(parts[2]) : -1;
        if (side == null || index < 0 || index >= ALBUMS.size()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        BufferedImage cover = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = cover.createGraphics();
        g.setColor(Color.decode(ALBUMS.get(index)[2]));
        g.fillRect(0, 0, side, side);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(cover, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
