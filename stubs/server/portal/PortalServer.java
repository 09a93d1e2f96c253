// Stand-in for the portal servers: answers any request for http://HOST/PATH on 127.0.0.1:80 with
// the file FOLDER/HOST/PATH (a trailing slash dropped), or 404 where there is none. stubs/hosts
// points the portals' host names at 127.0.0.1.
package portal;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class PortalServer {

	public static HttpServer start(final Path folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
			String path = exchange.getRequestURI().getPath().replaceFirst("/$", "");
			Path file = folder.resolve(host + path);
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		server.start();
		return server;
	}
}
