/*
 * Static client for a TV web API. It opens a session, keeps the session key in SessionStore, and
 * fetches channel groups, the channels of one group and the streams of one channel; it also loads
 * a promo/update document and starts Play Store intents. Each fetch reads the stored key. When the
 * key is empty, or the reply looks like an expired session, the fetch calls initSession and
 * recurses once with reinitSession set to true, which blocks a second retry. Network and parse
 * failures are swallowed and reach callers as null.
 */
package com.norvivel.besttvonline.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.norvivel.besttvonline.storage.ChannelDatabase;
import com.norvivel.besttvonline.util.RequestSigner;
import com.norvivel.besttvonline.util.SessionStore;
import com.norvivel.besttvonline.util.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FilmonApi {

    /**
     * System properties that point the API base and the promo address elsewhere, such as at the
     * stand-in in stubs/; read on every request.
     */
    public static final String API_BASE = "tvapi.base";

    public static final String PROMO_URL = "tvapi.promo";

    private static String apiBase() {
        return System.getProperty(API_BASE, "https://www.filmon.com/tv/api");
    }

    /**
     * Returns the whole body, with a newline after each line, only for status 200 or 201. Any
     * other status, a malformed URL or an I/O error gives null. The timeout in milliseconds
     * applies to both connecting and reading. The connection is disconnected in finally, including
     * after the body has been returned.
     */
    public static String httpGet(final String url, final int timeout) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-length", "0");
            connection.setUseCaches(false);
            connection.setAllowUserInteraction(false);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.connect();
            int status = connection.getResponseCode();
            switch (status) {
                case 200:
                case 201:
                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    br.close();
                    return sb.toString();
            }

        } catch (MalformedURLException ignore) {
        } catch (IOException ignore) {
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception ignore) {
                }
            }
        }
        return null;
    }

    /**
     * Sends params as a UTF-8 form body and returns the reply joined without line separators.
     * Connect and read timeouts are set to 15000 ms here. The body is read only for 200, from the
     * input stream, and 401, from the error stream. Any other status gives an empty string, as
     * does any exception, which is printed and swallowed.
     */
    public static String httpPost(final String url, final HashMap<String, String> params, final int timeout) {
        String result = "";
        try {
            URL _url = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) _url.openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(encodeParams(params));
            writer.flush();
            writer.close();
            os.close();
            int responseCode = conn.getResponseCode();
            BufferedReader reader = null;
            if (responseCode == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader((conn.getInputStream())));
            } else if (responseCode == 401) {
                reader = new BufferedReader(new InputStreamReader((conn.getErrorStream())));
            }
            if (reader != null) {
                String line;
                while ((line = reader.readLine()) != null) {
                    result += line;
                }
                reader.close();
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Joins key=value pairs with '&', URL-encoding both sides, in HashMap iteration order. An
     * empty map gives an empty string. Example: {session_key="a b"} becomes "session_key=a+b".
     */
    private static String encodeParams(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * Returns null if the download fails (a null body makes the JSONObject constructor throw), if
     * the body is not a JSON object, or if it has no "data" object. A missing "version" becomes 0
     * and a missing "package" becomes an empty string.
     */
    public static UpdateInfo fetchPromo() {
        UpdateInfo updateInfo = null;
        try {
            String response = httpGet(System.getProperty(PROMO_URL, "https://promo.example/filmon/index.php"), 15000);
            JSONObject json = new JSONObject(response);
            updateInfo = new UpdateInfo(
                json.optInt("version"),
                json.optString("package"),
                parsePromo(json.getJSONObject("data"))
            );
        } catch (Exception ignore) {
        }
        return updateInfo;
    }

    /**
     * Yields null when the data object is empty or its "link" is empty, so an UpdateInfo can exist
     * without a promo. The other promo fields default to empty strings.
     */
    private static PromoInfo parsePromo(JSONObject json) throws JSONException {
        PromoInfo promoInfo;
        if (json == null || json.length() == 0 || !StringUtils.isNotEmpty(json.optString("link"))) {
            promoInfo = null;
        } else {
            promoInfo = new PromoInfo(
                json.optString("title"),
                json.optString("channelNumber"),
                json.optString("icon"),
                json.optString("link")
            );
        }
        return promoInfo;
    }

    /**
     * Falls back to 1 if the package manager cannot find this app's own package.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return versionCode;
    }

    /**
     * Posts the two app credentials, each decrypted by RequestSigner with the package name, to
     * /init and stores the returned session_key. On any exception nothing is stored. A reply
     * without session_key stores an empty string through optString, which the fetch methods treat
     * as having no session.
     */
    public static void initSession(Context c) {
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("app_id", new RequestSigner().decrypt(c.getPackageName(), "dDGB9XkrWInBE1RdPjvHsejytfipDgOFaXSjYGPnesM="));
            params.put("app_secret", new RequestSigner().decrypt(c.getPackageName(), "7zu5egeLiBlXVY92e7HMIVsXi9rJ9HXKhrJKIgi7HsT="));
            String response = httpPost(String.format("%s%s", apiBase(), "/init"), params, 15000);
            JSONObject json = new JSONObject(response);
            String sessionKey = json.optString("session_key");
            new SessionStore(c).setSessionKey(sessionKey);
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns every group from /groups, or null. An empty body, or a JSON object where an array is
     * expected, counts as a failed session. On the first call (false) this re-inits and recurses
     * with true; on the second it returns null. Example: a stale key with false → /groups answers
     * with an object → initSession → call with true → the array is parsed.
     */
    public static List<ChannelGroup> fetchGroups(Context c, boolean reinitSession) {
        final SessionStore store = new SessionStore(c);
        final String sessionKey = store.getSessionKey();
        // no session yet: initialise one and retry once
        if (!StringUtils.isNotEmpty(sessionKey) && !reinitSession) {
            initSession(c);
            return fetchGroups(c, true);
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("session_key", sessionKey);
        try {
            String response = httpPost(String.format("%s%s", apiBase(), "/groups"), params, 15000);
            if (!StringUtils.isNotEmpty(response) || isJsonObject(response)) {
                if (!reinitSession) {
                    initSession(c);
                    return fetchGroups(c, true);
                }
                return null;
            }

            // Each element must be an object holding a "channels" array. Otherwise getJSONObject
            // or getJSONArray throws, and the whole call returns null rather than a partial list.
            List<ChannelGroup> channelGroups = new ArrayList<ChannelGroup>();
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                channelGroups.add(parseGroup(json));
            }
            return channelGroups;
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Reads only the first JSON value, so a leading object is recognised without parsing the rest.
     * A body that cannot be parsed throws, which the callers turn into null.
     */
    private static boolean isJsonObject(String response) throws JSONException {
        JSONTokener jsonTokener = new JSONTokener(response);
        return jsonTokener.nextValue() instanceof JSONObject;
    }

    /**
     * The 148x148 logo URI becomes the group icon. Missing numeric fields become 0 and missing
     * strings become empty.
     */
    private static ChannelGroup parseGroup(JSONObject json) throws JSONException {
        return new ChannelGroup(
            json.optInt("id"),
            json.optString("title"),
            json.optString("alias"),
            json.optString("description"),
            json.optInt("weight"),
            json.optString("logo_148x148_uri"),
            parseStringArray(json.getJSONArray("channels")));
    }

    /**
     * Entries that are not strings go through optString, so a numeric channel entry comes back as
     * its decimal text.
     */
    private static String[] parseStringArray(JSONArray jsonArray) throws JSONException {
        String[] result = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            result[i] = jsonArray.optString(i);
        }
        return result;
    }

    /**
     * /channels returns channels of all groups. Only those whose group_id equals groupId are kept,
     * in server order. Each channel's favourite flag comes from whether its id is in the local
     * ChannelDatabase. The database stays open for the loop and is closed in finally even if
     * parsing throws. Session handling is the same as in fetchGroups.
     */
    public static List<Channel> fetchChannels(Context c, int groupId, boolean reinitSession) {
        final SessionStore store = new SessionStore(c);
        final String sessionKey = store.getSessionKey();
        if (!StringUtils.isNotEmpty(sessionKey) && !reinitSession) {
            initSession(c);
            return fetchChannels(c, groupId, true);
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("session_key", sessionKey);
        try {
            String response = httpPost(String.format("%s%s", apiBase(), "/channels"), params, 15000);
            if (!StringUtils.isNotEmpty(response) || isJsonObject(response)) {
                if (!reinitSession) {
                    initSession(c);
                    return fetchChannels(c, groupId, true);
                }
                return null;
            }

            List<Channel> channels = new ArrayList<Channel>();
            ChannelDatabase channelDatabase = new ChannelDatabase(c);
            channelDatabase.open();

            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    if (json.optInt("group_id") == groupId) {
                        Channel channel = parseChannel(json);
                        channel.setFavorite(channelDatabase.hasChannel(channel.getId()));
                        channels.add(channel);
                    }
                }
            } finally {
                channelDatabase.close();
            }
            return channels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An expired session is detected here by a JSON object with code 410 rather than by object
     * versus array. The same one-retry rule applies. A reply without a "streams" array makes the
     * call return null.
     */
    public static List<Stream> fetchStreams(Context c, int channelId, boolean reinitSession) {
        final SessionStore store = new SessionStore(c);
        final String sessionKey = store.getSessionKey();
        if (!StringUtils.isNotEmpty(sessionKey) && !reinitSession) {
            initSession(c);
            return fetchStreams(c, channelId, true);
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("session_key", sessionKey);
        try {
            // Appends the id to the path. For example, channelId 42 gives the base followed by
            // "/channel/42".
            String response = httpPost(String.format("%s%s%d", apiBase(), "/channel/", channelId), params, 15000);
            if (!StringUtils.isNotEmpty(response) || new JSONObject(response).optInt("code") == 410) {
                if (!reinitSession) {
                    initSession(c);
                    return fetchStreams(c, channelId, true);
                }
                return null;
            }

            List<Stream> streamList = new ArrayList<Stream>();
            JSONObject json = new JSONObject(response);
            JSONArray streams = json.getJSONArray("streams");
            for (int i = 0; i < streams.length(); i++) {
                JSONObject jsonObject = streams.getJSONObject(i);
                // The "watch-timeout" value becomes 0 when absent, like the other numeric fields.
                Stream stream = new Stream(
                    jsonObject.optInt("id"),
                    jsonObject.optString("quality"),
                    jsonObject.optString("url"),
                    jsonObject.optString("name"),
                    jsonObject.optInt("watch-timeout"));
                streamList.add(stream);
            }
            return streamList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * is_free and is_free_sd_mode count as true only when they equal 1. The favourite flag starts
     * false, and fetchChannels then overwrites it from the database.
     */
    private static Channel parseChannel(JSONObject json) throws JSONException {
        return new Channel(
            json.optInt("id"),
            json.optInt("group_id"),
            json.optString("title"),
            json.optString("alias"),
            json.optString("big_logo"),
            json.optInt("content_rating"),
            json.optInt("is_free") == 1,
            json.optInt("is_free_sd_mode") == 1,
            false
        );
    }

    /**
     * Opens and closes its own database connection. Every returned channel carries the favourite
     * flag, because loadChannels builds them that way.
     */
    public static List<Channel> loadSavedChannels(Context c) {
        ChannelDatabase channelDatabase = new ChannelDatabase(c);
        channelDatabase.open();
        List<Channel> channels = channelDatabase.loadChannels();
        channelDatabase.close();

        return channels;
    }

    /**
     * Tries the market: URI first. When no activity handles it, falls back to the Play Store web
     * page, and that second startActivity can itself throw ActivityNotFoundException.
     */
    public static void openMarket(Context c) {
        Uri uri = Uri.parse("market://details?id=" + c.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            c.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            c.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + c.getPackageName())));
        }
    }

    /**
     * Sends the app's Play Store link as plain text to an activity that handles ACTION_SEND.
     * startActivity throws if no such activity exists.
     */
    public static void shareApp(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        intent.setType("text/plain");
        context.startActivity(intent);
    }
}
