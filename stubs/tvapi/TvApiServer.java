/*
 * Stand-in for the TV web API and the promo address that FilmonApi calls, which can't be reached
 * here: a small HTTP server on 127.0.0.1 that answers from tv-api.json beside this file. Point
 * FilmonApi at it with the system properties tvapi.base (the base address that start returns) and
 * tvapi.promo (that base with /promo). Run on its own with a port as the one argument.
 */
package tvapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class TvApiServer implements HttpHandler {

	private final JSONObject data;

	private final Set<String> sessions = Collections.synchronizedSet(new HashSet<String>());

	private TvApiServer() throws IOException, JSONException {
		data = new JSONObject(read(TvApiServer.class.getResourceAsStream("tv-api.json")));
	}

	/**
	 * Starts a server on the port (0 for a free one) and returns its base address.
	 */
	public static String start(int port) throws IOException, JSONException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new TvApiServer());
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public static void main(String[] args) throws IOException, JSONException {
		String base = start(Integer.parseInt(args[0]));
		System.out.println("-Dtvapi.base=" + base + " -Dtvapi.promo=" + base + "/promo");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = parseForm(read(exchange.getRequestBody()));
		int status = 200;
		String body;
		try {
			if (path.equals("/promo")) {
				body = data.getJSONObject("promo").toString();
			} else if (path.equals("/init")) {
				String sessionKey = UUID.randomUUID().toString();
				sessions.add(sessionKey);
				body = new JSONObject().put("session_key", sessionKey).toString();
			} else if (!sessions.contains(form.get("session_key"))) {
				status = 401;
				body = new JSONObject().put("code", 410).put("message", "session expired").toString();
			} else if (path.equals("/groups")) {
				body = groups().toString();
			} else if (path.equals("/channels")) {
				body = channels().toString();
			} else if (path.startsWith("/channel/")) {
				body = streams(path.substring("/channel/".length())).toString();
			} else {
				status = 404;
				body = "{}";
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * Each group with the ids, as strings, of the channels whose group_id is its id.
	 */
	private JSONArray groups() throws JSONException {
		JSONArray groups = data.getJSONArray("groups");
		JSONArray channels = data.getJSONArray("channels");
		JSONArray result = new JSONArray();
		for (int i = 0; i < groups.length(); i++) {
			JSONObject group = new JSONObject(groups.getJSONObject(i).toString());
			JSONArray ids = new JSONArray();
			for (int j = 0; j < channels.length(); j++) {
				JSONObject channel = channels.getJSONObject(j);
				if (channel.getInt("group_id") == group.getInt("id")) {
					ids.put(String.valueOf(channel.getInt("id")));
				}
			}
			result.put(group.put("channels", ids));
		}
		return result;
	}

	/**
	 * Every channel, without its streams.
	 */
	private JSONArray channels() throws JSONException {
		JSONArray channels = data.getJSONArray("channels");
		JSONArray result = new JSONArray();
		for (int i = 0; i < channels.length(); i++) {
			JSONObject channel = new JSONObject(channels.getJSONObject(i).toString());
			channel.remove("streams");
			result.put(channel);
		}
		return result;
	}

	/**
	 * The channel's streams; an unknown id gives an object without them.
	 */
	private JSONObject streams(String channelId) throws JSONException {
		JSONArray channels = data.getJSONArray("channels");
		for (int i = 0; i < channels.length(); i++) {
			JSONObject channel = channels.getJSONObject(i);
			if (String.valueOf(channel.getInt("id")).equals(channelId)) {
				return new JSONObject().put("streams", channel.getJSONArray("streams"));
			}
		}
		return new JSONObject().put("error", "unknown channel " + channelId);
	}

	private static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
						URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		in.close();
		return new String(bytes.toByteArray(), "UTF-8");
	}
}
