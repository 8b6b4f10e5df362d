// Stands in for the app's own web backend and the web services it calls (see the class comment).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's own web backend (registration, install counter, payment, Q&A data file, news) and the web
 * services it calls (weather, forecast, knowledge search, translation, nearby places, bus search), on 127.0.0.1.
 * Answers are computed from the request, data.json and qa.json beside this class; registrations live in memory.
 */
public class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, int[]> POINTS = new HashMap<>();
    private static final Map<String, String> OWNER = new HashMap<>();
    private static JsonObject data;
    private static byte[] qa;

    /**
     * Starts the server once per JVM and returns its base URL, ending in "/". The URL is kept in a system property,
     * so class copies in other class loaders (Robolectric sandboxes) reuse the same server.
     */
    public static synchronized String start() {
        if (System.getProperty("standin.server") != null) return System.getProperty("standin.server");
        try {
            data = JsonParser.parseReader(new InputStreamReader(resource("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            qa = readAll(resource("qa.json"));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StandInServer::handle);
            // Threads inherit the daemon flag, so the server thread started from this one never keeps the JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.setProperty("standin.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            return System.getProperty("standin.server");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(name);
        if (in == null) throw new IOException("missing " + name);
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static synchronized void handle(HttpExchange x) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        String path = x.getRequestURI().getPath(), host = "http://" + x.getRequestHeaders().getFirst("Host") + "/";
        int status = 200;
        String type = "application/json; charset=utf-8";
        Object body;
        try {
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "register.php": body = register(q); break;
                case "inscounter.php": {
                    String code = OWNER.get(q.get("device"));
                    body = obj("device_count", code == null ? 0 : POINTS.get(code)[0], "shared_code", code == null ? "" : code);
                    break;
                }
                case "payment.php": body = payment(q); break;
                case "qadata.php": body = qa; break;
                case "weather.php":
                case "forecast.php": {
                    JsonObject c = nearestCity(num(q.get("lat")), num(q.get("lon")));
                    if (c == null) {
                        status = 404;
                        body = obj("cod", "404", "message", "city not found");
                    } else body = path.endsWith("weather.php") ? obj("temp", str(c, "temp"), "name", str(c, "gu"),
                            "description", str(c, "desc"), "icon", str(c, "icon"), "text", str(c, "main")) : forecast(c);
                    break;
                }
                case "kgsearch.php": body = knowledge(q.getOrDefault("query", "").toLowerCase(), host); break;
                case "news.php": {
                    List<Object> list = new ArrayList<>();
                    JsonArray news = data.getAsJsonArray("news");
                    for (int i = 0; i < news.size(); i++) {
                        JsonObject n = news.get(i).getAsJsonObject();
                        list.add(obj("title", str(n, "title"), "url", host + "article.php?id=" + i, "sName", str(n, "sName")));
                    }
                    body = obj("success", 1, "news", list);
                    break;
                }
                case "article.php": {
                    JsonObject n = data.getAsJsonArray("news").get((int) num(q.get("id"))).getAsJsonObject();
                    type = "text/html; charset=utf-8";
                    body = "<html><body><h2>" + str(n, "title") + "</h2><p>" + str(n, "body") + "</p></body></html>";
                    break;
                }
                case "translate.php": body = translate(q); break;
                case "nearbysearch.php": body = nearby(q); break;
                case "bus.php": body = buses(q); break;
                case "img.png": {
                    BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                    for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, 0x3F7FBF);
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(img, "png", png);
                    type = "image/png";
                    body = png.toByteArray();
                    break;
                }
                default:
                    status = 404;
                    body = obj("error", "not found");
            }
        } catch (RuntimeException e) {
            status = 400;
            type = "application/json; charset=utf-8";
            body = obj("error", String.valueOf(e));
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body
                : (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Status 1 registers a new device (crediting the owner of its referral code), 2 answers a known one. */
    private static Object register(Map<String, String> q) {
        String device = q.getOrDefault("device", ""), ref = q.getOrDefault("code", "").trim().toUpperCase();
        if (device.isEmpty()) return obj("status", 0, "msg", "ઉપકરણની ઓળખ મળી નથી");
        String code = OWNER.get(device);
        if (code != null) return obj("status", 2, "code", code, "installed_counter", POINTS.get(code)[0]);
        if (!ref.isEmpty() && !POINTS.containsKey(ref)) return obj("status", 0, "msg", "આ રેફરલ કોડ માન્ય નથી");
        if (!ref.isEmpty()) POINTS.get(ref)[0]++;
        code = String.format("%08X", device.hashCode());
        OWNER.put(device, code);
        POINTS.put(code, new int[1]);
        return obj("status", 1, "code", code, "installed_counter", 0);
    }

    private static Object payment(Map<String, String> q) {
        String code = OWNER.get(q.get("device"));
        String msg = code == null ? "આ ઉપકરણ નોંધાયેલ નથી"
                : POINTS.get(code)[0] < 10 ? "ચુકવણી માટે ઓછામાં ઓછા 10 પોઈન્ટ જોઈએ"
                : !q.getOrDefault("mobile", "").matches("\\d{10}") ? "મોબાઈલ નંબર 10 અંકનો હોવો જોઈએ" : null;
        if (msg != null) return obj("success", 0, "message", msg);
        POINTS.get(code)[0] = 0;
        return obj("success", 1, "message", "ચુકવણી થઈ ગઈ");
    }

    /** The nearest city of the table within 50 km, else null. */
    private static JsonObject nearestCity(double lat, double lng) {
        JsonObject best = null;
        double bestDistance = 50000;
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            double d = distance(lat, lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble());
            if (d <= bestDistance) {
                bestDistance = d;
                best = c;
            }
        }
        return best;
    }

    /** One entry a day from today, at noon UTC, in the 5-day forecast shape. */
    private static Object forecast(JsonObject city) {
        long noon = LocalDate.now(ZoneOffset.UTC).atTime(12, 0).toEpochSecond(ZoneOffset.UTC);
        List<Object> list = new ArrayList<>();
        JsonArray days = city.getAsJsonArray("days");
        for (int i = 0; i < days.size(); i++) {
            JsonArray d = days.get(i).getAsJsonArray();
            // One entry a day with only temp_min, temp_max and the weather main; the 5-day
            // forecast service this mimics sends 3-hourly entries, each with main.temp and more
            // weather fields.
            list.add(obj("dt", noon + i * 86400L, "main", obj("temp_min", d.get(1), "temp_max", d.get(2)),
                    "weather", Arrays.asList(obj("main", d.get(0)))));
        }
        return obj("cod", "200", "list", list, "city", obj("name", str(city, "gu")));
    }

    /** Articles one of whose keys the query contains, in table order. */
    private static Object knowledge(String query, String host) {
        List<Object> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            for (String key : str(a, "keys").split(","))
                if (!query.isEmpty() && query.contains(key)) {
                    items.add(obj("result", obj("name", str(a, "name"), "description", str(a, "description"),
                            "image", obj("contentUrl", host + "img.png"),
                            "detailedDescription", obj("articleBody", str(a, "body"), "url", str(a, "url"))), "resultScore", 1));
                    break;
                }
        }
        return obj("itemListElement", items);
    }

    /** Word by word through the dictionary (English to Gujarati, or back); unknown words stay. */
    private static Object translate(Map<String, String> q) {
        Map<String, String> words = new HashMap<>();
        boolean toGujarati = "gu".equals(q.get("tl"));
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("dictionary").entrySet()) {
            if (toGujarati) words.put(e.getKey(), e.getValue().getAsString());
            else words.putIfAbsent(e.getValue().getAsString(), e.getKey());
        }
        String text = q.getOrDefault("q", "");
        Matcher m = Pattern.compile("[\\p{L}\\p{M}\\p{N}]+").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String w = words.get(m.group().toLowerCase());
            m.appendReplacement(out, Matcher.quoteReplacement(w == null ? m.group() : w));
        }
        m.appendTail(out);
        // The source language is echoed as sent, so "auto" comes back unchanged, where the real
        // translate endpoint puts the detected language in that place.
        return Arrays.asList(Arrays.asList(Arrays.asList(out.toString(), text, null, null, 1)), null, q.get("sl"));
    }

    /** Places of the keyword within the radius (default 5 km), nearest first. */
    private static Object nearby(Map<String, String> q) {
        String[] at = q.getOrDefault("location", "0,0").split(",");
        double lat = num(at[0]), lng = num(at[1]), radius = q.containsKey("radius") ? num(q.get("radius")) : 5000;
        String keyword = q.getOrDefault("keyword", "").trim().toLowerCase();
        List<Object[]> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("places")) {
            if (!Arrays.asList(str(e.getAsJsonObject(), "kind").split(",")).contains(keyword)) continue;
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("list")) {
                JsonArray a = p.getAsJsonArray();
                double d = distance(lat, lng, a.get(2).getAsDouble(), a.get(3).getAsDouble());
                if (d <= radius) found.add(new Object[]{d, obj("name", a.get(0), "vicinity", a.get(1),
                        "geometry", obj("location", obj("lat", a.get(2), "lng", a.get(3))))});
            }
        }
        // Always nearest first and never paged; the nearby search service ranks by prominence
        // unless rankby=distance is given, and returns at most 20 results a page with a
        // next_page_token.
        found.sort(Comparator.comparingDouble(f -> (Double) f[0]));
        List<Object> results = new ArrayList<>();
        for (Object[] f : found) results.add(f[1]);
        return obj("status", found.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results);
    }

    /** Buses between the two cities (English or Gujarati names) that run on the yyyyMMdd date's weekday. */
    private static Object buses(Map<String, String> q) {
        String from = cityName(q.get("source")), to = cityName(q.get("destination"));
        int weekday;
        try {
            weekday = LocalDate.parse(q.getOrDefault("dateofdeparture", ""), DateTimeFormatter.BASIC_ISO_DATE).getDayOfWeek().getValue();
        } catch (RuntimeException e) {
            weekday = 0;
        }
        List<Object> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("buses")) {
            JsonObject b = e.getAsJsonObject();
            if (!str(b, "from").equals(from) || !str(b, "to").equals(to) || weekday == 0 || !str(b, "days").contains("" + weekday))
                continue;
            List<Object> points = new ArrayList<>();
            for (JsonElement p : b.getAsJsonArray("points")) {
                JsonArray a = p.getAsJsonArray();
                points.add(obj("BPName", a.get(0), "BPLandmark", a.get(1), "BPContactNumber", a.get(2), "BPTime", a.get(3)));
            }
            found.add(obj("origin", from, "destination", to, "BPPrims", obj("list", points)));
        }
        return obj("data", obj("onwardflights", found));
    }

    private static String cityName(String name) {
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "name").equalsIgnoreCase(String.valueOf(name).trim()) || str(c, "gu").equals(String.valueOf(name).trim()))
                return str(c, "name");
        }
        return null;
    }

    private static double distance(double lat, double lng, double lat2, double lng2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat) * r / 2), 2)
                + Math.cos(lat * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng) * r / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(a));
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
