// Stand-in for the app's content servers (http://content.example/, http://api.example/,
// http://sticker-api.example/), not the real service: a small HTTP server on this machine that
// serves files from one data folder, the same folder for all three hosts. The JVM reaches it by
// a hosts file (-Djdk.net.hosts.file=stubs/hosts maps the three names to 127.0.0.1).
//
// Mapping of a GET request to a file under the data folder:
//   path P with a query Q  ->  P/Q.json      e.g. /Surreal/SurrealJsonApi/RemixImagesJsonApi.aspx?CatID=5
//                                                  -> Surreal/SurrealJsonApi/RemixImagesJsonApi.aspx/CatID=5.json
//   path P, no query, P a folder  ->  P/index.json   e.g. .../ThumbMainJsonApi.aspx -> .../ThumbMainJsonApi.aspx/index.json
//   path P, no query, P a file    ->  P              e.g. /images/wallpaper_1.png
// The Content-Type follows the file's extension (.json application/json, .png image/png).
// A missing file answers 404.
//
// Run alone: java -cp target/classes contentserver.ContentServer [port, default 80] [folder, default stubs/content]
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ContentServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;

    private ContentServer(HttpServer server, ExecutorService executor, File dataDir) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
    }

    /** Starts serving dataDir on the given port (0 picks a free one; see getPort()). */
    public static ContentServer start(int port, File dataDir) throws IOException {
        File root = dataDir.getCanonicalFile();
        if (!root.isDirectory()) {
            throw new IOException("No data folder: " + root);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "content-server");
            thread.setDaemon(true);
            return thread;
        });
        ContentServer contentServer = new ContentServer(server, executor, root);
        server.createContext("/", contentServer::handle);
        server.setExecutor(executor);
        server.start();
        return contentServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            File file = resolve(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery());
            if (file == null) {
                send(exchange, 404, "text/plain", "Not found\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
        } finally {
            exchange.close();
        }
    }

    /** The file a request names (see the mapping above), or null when there is none. */
    File resolve(String path, String query) {
        File target = new File(dataDir, path == null ? "" : path);
        if (query != null && !query.isEmpty()) {
            target = new File(target, query + ".json");
        } else if (target.isDirectory()) {
            target = new File(target, "index.json");
        }
        return target.isFile() ? target : null;
    }

    static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/content");
        ContentServer server = start(port, dataDir);
        System.out.println("Content server: serving " + server.dataDir + " on port " + server.getPort());
    }
}
