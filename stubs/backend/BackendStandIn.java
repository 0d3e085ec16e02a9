// Stand-in for the app's backend (not reachable here): a local HTTP server on 127.0.0.1.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers each request from a JSON file in a data folder: the request path {@code /a/b} is read from
 * {@code <data>/a/b.json}, with {@code {{BASE_URL}}} replaced by this server's URL; a path that names a
 * file of the data folder itself (an audio file such as {@code /audio/song.mp3}) is answered with that
 * file. Any other path, file uploads included, gets a plain success envelope with no data. Every request is
 * printed as one line (method, path, query, body) and kept for tests.
 * The data folder is {@code stubs/backend/data}, or the one the system property {@code backend.data} names.
 */
public final class BackendStandIn {

    public static final String SUCCESS = "{\"code\":0,\"message\":\"success\",\"data\":null}";

    private final HttpServer server;
    private final File dataDir;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private BackendStandIn(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port with the default (or configured) data folder. */
    public static BackendStandIn start() throws IOException {
        return new BackendStandIn(new File(System.getProperty("backend.data", "stubs/backend/data")), 0);
    }

    public static BackendStandIn start(File dataDir) throws IOException {
        return new BackendStandIn(dataDir, 0);
    }

    /** Base URL for Retrofit, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The request lines printed so far, oldest first. */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = type.contains("json") || type.contains("form") || type.startsWith("text")
                ? new String(raw, StandardCharsets.UTF_8) : raw.length + " bytes of " + type;
        String line = exchange.getRequestMethod() + " " + path + (query == null ? "" : " ?" + query)
                + (raw.length == 0 ? "" : " body=" + body);
        requests.add(line);
        System.out.println("[backend] " + line);
        String name = path.replaceAll("^/+", "");
        File file = new File(dataDir, name + ".json");
        File own = new File(dataDir, name);
        boolean served = inData(own);
        // {{BASE_URL}} in a data file stands for this server's own URL, e.g. an upload endpoint.
        byte[] answer = served ? Files.readAllBytes(own.toPath())
                : (inData(file) ? Files.readString(file.toPath()).replace("{{BASE_URL}}", url()) : SUCCESS).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", served ? "audio/mpeg" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** True for a file that stands inside the data folder. */
    private boolean inData(File file) throws IOException {
        return file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath());
    }

    /** Runs the stand-in alone: prints its URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = args.length > 0 ? start(new File(args[0])) : start();
        System.out.println("[backend] listening on " + standIn.url() + " data=" + standIn.dataDir.getAbsolutePath());
    }
}
