// Stand-in for the app's own backend (not available here): a plain local HTTP server on a loopback port.
// For each request path it answers, in the app's envelope {"code":10000,"desc":"success","data":...},
// the JSON that the run put in its data folder for that path (<data>/<path>.json, e.g.
// /knowledge/home/list -> <data>/knowledge/home/list.json); a path with no file answers an empty
// success. Every request is recorded with its body. It holds no content of its own. A path can be
// held: its answers wait until it is released, as a slow network's do.
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BackendStandIn {

    /** One request as the app sent it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final Path dataDir;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();

    public BackendStandIn(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public BackendStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to point the app at, e.g. http://127.0.0.1:41234/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Holds the answers to a path (e.g. /a/b) until {@link #release}, for at most a minute. */
    public void hold(String path) {
        held.put(path, new CountDownLatch(1));
    }

    public void release(String path) {
        CountDownLatch gate = held.remove(path);
        if (gate != null) {
            gate.countDown();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body));
        CountDownLatch gate = held.get(path);
        if (gate == null) {
            answer(exchange, path);
            return;
        }
        new Thread(() -> {
            try {
                gate.await(1, TimeUnit.MINUTES);
                answer(exchange, path);
            } catch (InterruptedException | IOException e) {
                exchange.close();
            }
        }).start();
    }

    private void answer(HttpExchange exchange, String path) throws IOException {
        String data = "null";
        Path file = dataDir.resolve(path.replaceAll("^/+", "").replaceAll("/+$", "") + ".json").normalize();
        if (file.startsWith(dataDir) && Files.isRegularFile(file)) {
            data = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        }
        byte[] answer = ("{\"code\":10000,\"desc\":\"success\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** java standin.backend.BackendStandIn DATA_DIR [PORT]: serves until stopped, printing each request. */
    public static void main(String[] args) throws Exception {
        BackendStandIn backend = new BackendStandIn(Paths.get(args.length > 0 ? args[0] : "."),
                args.length > 1 ? Integer.parseInt(args[1]) : 0).start();
        System.out.println("Backend stand-in at " + backend.baseUrl() + " serving " + backend.dataDir);
        int seen = 0;
        while (true) {
            Thread.sleep(500);
            List<Request> all = backend.requests();
            for (; seen < all.size(); seen++) {
                System.out.println(all.get(seen));
            }
        }
    }
}
