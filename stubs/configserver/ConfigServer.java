// Stand-in for the game's config server, which no machine here has: it answers ConfigCenter's
// update check (GET /cgi-bin/android/useslog?id=...&v=...) with the JSON config given on its
// command line, every byte shifted down by 43, the protocol's encoding that ConfigCenter's decode
// shifts back up. Point the app at it with -Dconfigcenter.base=http://127.0.0.1:PORT.
// Run: java stubs/configserver/ConfigServer.java PORT '{"udtype":"1","n":""}'
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ConfigServer implements HttpHandler {
    private final byte[] body;

    ConfigServer(String config) {
        body = config.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (body[i] - 43);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        System.out.println("config asked: " + exchange.getRequestURI());
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves the config on 127.0.0.1:port (0 picks a free port) until stopped. */
    public static HttpServer start(int port, String config) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cgi-bin/android/useslog", new ConfigServer(config));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("config server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
