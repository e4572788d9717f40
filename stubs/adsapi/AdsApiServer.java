// Stand-in for the ads API server, which can't be had here: a small HTTP server on loopback that
// answers POST <base>getGridBannderAddApi with the apps listed in apps.json beside it, and
// {"success":0} when the form field token or app_Id is missing or empty.
// Run: java stubs/adsapi/AdsApiServer.java [port] [apps file]
package adsapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class AdsApiServer {

    /** Starts the server on the loopback address; port 0 picks a free one. */
    public static HttpServer start(int port, Path appsFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/ApiFile/getGridBannderAddApi", exchange -> {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            boolean valid = "POST".equals(exchange.getRequestMethod())
                    && !form.getOrDefault("token", "").isEmpty()
                    && !form.getOrDefault("app_Id", "").isEmpty();
            String reply = valid
                    ? "{\"success\":1,\"categoryData\":" + Files.readString(appsFile) + "}"
                    : "{\"success\":0}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path apps = Paths.get(args.length > 1 ? args[1] : "stubs/adsapi/apps.json");
        HttpServer server = start(port, apps);
        System.out.println("Ads API stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/api/ApiFile/");
    }
}
