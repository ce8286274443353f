// Stand-in for the ad library's backend: GET answers the file at that path under the data folder
// (stubs/server/data unless a second argument names another), POST prints the event and accepts it.
// Run: java stubs/server/Server.java PORT [DATA_DIR]
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class Server {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("backend stand-in on port " + args[0]);
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            byte[] answer;
            int status = 200;
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("event " + body + " from " + exchange.getRequestURI().getQuery());
                answer = "{\"code\":200,\"data\":true}".getBytes(StandardCharsets.UTF_8);
            } else {
                Path file = data.resolve(exchange.getRequestURI().getPath().substring(1));
                if (Files.isRegularFile(file)) {
                    answer = Files.readAllBytes(file);
                } else {
                    status = 404;
                    answer = "{\"code\":404}".getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }
}
