/*
 * Stands in for the company's HTTP services, which cannot be reached here: the app API (MDBHUrl's
 * hosts), the unified-login server (cn.net.talnelin.unify.login), ylog's log-upload server and the
 * others the app calls. A small HTTP server on 127.0.0.1 at a free port: it answers each request with
 * the answer a test gave for that method and path, else with the data file
 * <data>/<METHOD>/<path>.json (default data: stubs/host/data; {backend} in a data file stands for the
 * stand-in's own address, url()), else 404; it keeps every request it got, so that a test can read
 * what the app sent. Runs point the app's host settings at url().
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    /** One request as the server got it. */
    public static final class Request {
        public final String method;
        public final String path;
        /** The raw query string, or null. */
        public final String query;
        /** Header name (any case) to its first value. */
        public final Map<String, String> headers;
        /** The body as UTF-8 text; {@link #bytes} holds it unchanged. */
        public final String body;
        public final byte[] bytes;

        Request(String method, String path, String query, Map<String, String> headers, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    private static final class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataDir;
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    private BackendStandIn(Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 at a free port with the default data, stubs/host/data. */
    public static BackendStandIn start() {
        String base = System.getProperty("basedir", System.getProperty("user.dir"));
        return start(Paths.get(base, "stubs", "host", "data"));
    }

    /** Starts on 127.0.0.1 at a free port with the data files of the given folder. */
    public static BackendStandIn start(Path dataDir) {
        try {
            return new BackendStandIn(dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** From now on, answers method + path with status 200 and this body. */
    public BackendStandIn answer(String method, String path, String body) {
        return answer(method, path, 200, body);
    }

    public BackendStandIn answer(String method, String path, int status, String body) {
        answers.put(method.toUpperCase() + " " + path, new Answer(status, body));
        return this;
    }

    /** Every request received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request to this path, or null. */
    public Request last(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).path.equals(path)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        requests.add(new Request(method, path, exchange.getRequestURI().getRawQuery(),
                Collections.unmodifiableMap(headers), bytes));

        Answer answer = answers.get(method + " " + path);
        if (answer == null) {
            Path file = dataDir.resolve(method + path + ".json").normalize();
            if (file.startsWith(dataDir) && Files.isRegularFile(file)) {
                answer = new Answer(200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{backend}", url()));
            } else {
                answer = new Answer(404, "{\"message\":\"no answer for " + method + " " + path + "\"}");
            }
        }
        byte[] out = answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
