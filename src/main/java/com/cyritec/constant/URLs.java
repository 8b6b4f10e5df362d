/*
 * Builds the app's server request addresses, plus two public search links. url appends the page
 * name to the base and then reads params as name/value pairs. The query starts with '?' and later
 * pairs are joined with '&'. Only the values are encoded; names are inserted as given. Numbers
 * become text through String.valueOf, so doubles keep Java's default form.
 */
package com.cyritec.constant;

import android.net.Uri;

/**
 * Server addresses. Each one is built at call time from the base in the system property
 * "vaat.server", so a run can point the app at another server; values are URL-encoded.
 */
public class URLs {

    /**
     * params must hold an even count; an odd count throws ArrayIndexOutOfBoundsException when
     * params[i + 1] is read. Example: url("weather.php", "lat", 23.0, "lon", 72.5) gives base +
     * "weather.php?lat=23.0&lon=72.5".
     */
    private static String url(String page, Object... params) {
        StringBuilder url = new StringBuilder(System.getProperty("vaat.server", "https://www.api.appvendor.example/v2/")).append(page);
        for (int i = 0; i < params.length; i += 2) {
            // A null value is sent as the text "null".
            url.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(Uri.encode(String.valueOf(params[i + 1])));
        }
        return url.toString();
    }

    public static String Registration_FG(String deviceId, String loginType, String photoUrl, String name, String email, String date, String referralCode) {
        return url("register.php", "device", deviceId, "type", loginType, "photo", photoUrl, "name", name, "email", email, "date", date, "code", referralCode);
    }

    public static String INSTALL_COUNTER(String deviceId) {
        return url("inscounter.php", "device", deviceId);
    }

    public static String PAYMENT(String deviceId, int type, String mobile, String amount, String date) {
        return url("payment.php", "device", deviceId, "type", type, "mobile", mobile, "amount", amount, "date", date);
    }

    public static String QA_DATA() {
        return url("qadata.php");
    }

    public static String WEATHER(double latitude, double longitude) {
        return url("weather.php", "lat", latitude, "lon", longitude);
    }

    public static String FORECAST(double latitude, double longitude) {
        return url("forecast.php", "lat", latitude, "lon", longitude, "units", "metric");
    }

    public static String KNOWLEDGE_PANEL(String query) {
        return url("kgsearch.php", "query", query);
    }

    public static String NEWS() {
        return url("news.php");
    }

    public static String TRANSLATE(String from, String to, String text) {
        return url("translate.php", "sl", from, "tl", to, "q", text);
    }

    public static String KEYWORD_PLACE_URL(String keyword, double latitude, double longitude) {
        // Latitude and longitude are joined before encoding, so the comma goes out as %2C; the
        // radius is fixed at 5000.
        return url("nearbysearch.php", "location", latitude + "," + longitude, "radius", 5000, "keyword", keyword);
    }

    /**
     * date is yyyyMMdd.
     */
    public static String GOIBIBO_URL(String source, String destination, String date) {
        return url("bus.php", "source", source, "destination", destination, "dateofdeparture", date);
    }

    public static Uri GOOGLE_SEARCH(String query) {
        // This link and the Wikipedia one go straight to the public sites and do not use the
        // configurable base.
        return Uri.parse("https://www.google.com/search?q=" + Uri.encode(query));
    }

    public static Uri WIKIPEDIA_EN_SEARCH(String query) {
        return Uri.parse("https://en.wikipedia.org/w/index.php?search=" + Uri.encode(query));
    }
}
