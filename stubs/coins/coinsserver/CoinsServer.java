/*
 * STAND-IN for the coins server behind
 * http://coins.example/flurryads/get_pc_coins.php?udid=<device id>, which can't be had here.
 * It keeps the rewards per device id that it is given when it starts. A GET hands a device its
 * rewards as a JSON array of {"rewardquantity": n} and empties that device's stash; an unknown
 * device gets []. A setting (such as -Djdk.net.hosts.file) points coins.example at this machine.
 *
 * Start: java stubs/coins/coinsserver/CoinsServer.java DEVICE_ID=5,10 [OTHER_ID=3 ...]
 */
package coinsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinsServer {

	private final Map<String, List<Integer>> stash = new HashMap<>();
	private HttpServer server;

	public CoinsServer(Map<String, List<Integer>> rewards) {
		rewards.forEach((id, list) -> stash.put(id, new ArrayList<>(list)));
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/flurryads/get_pc_coins.php", this::answer);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String udid = null;
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("udid=")) {
				udid = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
			}
		}
		List<Integer> rewards;
		synchronized (stash) {
			rewards = stash.remove(udid);
		}
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; rewards != null && i < rewards.size(); i++) {
			json.append(i == 0 ? "" : ",").append("{\"rewardquantity\":").append(rewards.get(i)).append('}');
		}
		byte[] body = json.append(']').toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		Map<String, List<Integer>> rewards = new HashMap<>();
		for (String arg : args) {
			List<Integer> list = new ArrayList<>();
			for (String n : arg.substring(arg.indexOf('=') + 1).split(",")) {
				list.add(Integer.parseInt(n));
			}
			rewards.put(arg.substring(0, arg.indexOf('=')), list);
		}
		new CoinsServer(rewards).start(80);
		System.out.println("coins server on 127.0.0.1:80");
	}
}
