// Stand-in for the servers the app calls (content, stats and image API): one small HTTP server on
// 127.0.0.1 that computes each answer from the request. The README's start command and the tests
// start it and point the app's URL settings at it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class LocalServer {

    private static HttpServer server;
    /** Bodies of the generation reports received (POST /report), oldest first. */
    public static final java.util.List<String> reports = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Starts the server once and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/json/", LocalServer::content);
            server.createContext("/config", StatsEndpoint::config);
            server.createContext("/stats", StatsEndpoint::stats);
            server.createContext("/task/status", ApiEndpoint::status);
            server.createContext("/task", ApiEndpoint::submit);
            server.createContext("/image-to-image", ApiEndpoint::imageToImage);
            server.createContext("/images/", ApiEndpoint::image);
            server.createContext("/report", ApiEndpoint::report);
            server.createContext("/face-swap", ApiEndpoint::faceSwap);
            for (String list : new String[]{"styles", "prompts", "languages", "ai_filters", "faceswap_categories", "demo_images", "home", "faces", "toonify_styles"}) {
                server.createContext("/" + list, ApiEndpoint::list);
            }
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // Content files (translations, assets) are served from the folder beside this class.
    private static void content(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/json/".length());
        InputStream in = name.contains("/") ? null : LocalServer.class.getResourceAsStream("content/" + name);
        if (in == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        try (InputStream body = in) {
            send(exchange, 200, body.readAllBytes());
        }
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
