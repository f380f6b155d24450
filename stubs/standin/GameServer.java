/*
 * Stand-in for the game's order server and product-config host, on this machine's loopback
 * address and a free port. GET serves the file of that name from the folder it is given; POST
 * answers a JSON object of the posted form fields. As an HTTP proxy it answers itself, whatever
 * host the request names. mLastPosted keeps the last posted fields for a test to read.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Scanner;

public class GameServer {
	private final HttpServer mServer;
	public volatile JSONObject mLastPosted;

	public GameServer(final File folder) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] reply = new byte[0];
				int status = 200;
				if (exchange.getRequestMethod().equals("POST")) {
					JSONObject fields = new JSONObject();
					Scanner form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
					while (form.hasNext()) {
						String[] field = form.next().split("=", 2);
						try {
							fields.put(URLDecoder.decode(field[0], "UTF-8"),
									URLDecoder.decode(field.length > 1 ? field[1] : "", "UTF-8"));
						} catch (Exception e) {
							throw new IOException(e);
						}
					}
					mLastPosted = fields;
					reply = fields.toString().getBytes("UTF-8");
				} else {
					File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
					if (file.isFile()) {
						reply = Files.readAllBytes(file.toPath());
					} else {
						status = 404;
					}
				}
				exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		mServer.start();
	}

	/** "http://host:port/" + path, for this server. */
	public String url(String path) {
		return "http://" + mServer.getAddress().getAddress().getHostAddress() + ":" + mServer.getAddress().getPort()
				+ "/" + path;
	}

	public void stop() {
		mServer.stop(0);
	}
}
