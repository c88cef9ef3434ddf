// Stand-in for the statistics server that the app's mute check posts to (the real one can't be
// had here). It keeps, per app and device model, how many devices reported that muting failed:
// set_statics.php counts one more, set_statics_minus.php one less; each post is answered with the
// new figure, which is also printed. Start it with: java stubs/server/stats/StatsServer.java
// It listens on port 80 (or the port given), where http://stats.app.example/ leads once
// stubs/hosts maps that name to this machine.
package stats;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatsServer {
	static final String PATH = "/phps/stats/scams_statics/";

	/** Devices where muting failed, keyed by "app_name model_company model_name". */
	public static final Map<String, Integer> tally = new ConcurrentHashMap<String, Integer>();

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		System.out.println("statistics server listening");
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext(PATH + "set_statics.php", exchange -> count(exchange, 1));
		server.createContext(PATH + "set_statics_minus.php", exchange -> count(exchange, -1));
		server.start();
		return server;
	}

	static void count(HttpExchange exchange, int step) throws IOException {
		if (!exchange.getRequestMethod().equals("POST")) {
			exchange.sendResponseHeaders(405, -1);
			exchange.close();
			return;
		}
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2) {
				form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
			}
		}
		String key = form.get("app_name") + " " + form.get("model_company") + " " + form.get("model_name");
		int figure = tally.merge(key, step, Integer::sum);
		System.out.println(key + ": " + figure);
		byte[] answer = Integer.toString(figure).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}
}
