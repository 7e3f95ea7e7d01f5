package com.ralvavan.niangaomama.start;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answers a test puts in the backend stand-in's data folder (request path + ".json", holding
 * what the app reads as {@code data}); {@link #restore()} puts back what was there before.
 */
public final class ServerFiles {

    private final Map<Path, byte[]> before = new LinkedHashMap<>();

    public void serve(String requestPath, String json) throws Exception {
        Path file = TestBackend.data().resolve(requestPath.replaceAll("^/+", "") + ".json");
        if (!before.containsKey(file)) {
            before.put(file, Files.exists(file) ? Files.readAllBytes(file) : null);
        }
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A file host on loopback answering the file as it is, at any path: a document the app fetches by the
     * address the server's answer names, outside the backend's envelope; the test stops it.
     */
    public static HttpServer host(String file) throws Exception {
        byte[] bytes = file.getBytes(StandardCharsets.UTF_8);
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/", x -> {
            x.sendResponseHeaders(200, bytes.length);
            x.getResponseBody().write(bytes);
            x.close();
        });
        files.start();
        return files;
    }

    public void restore() throws Exception {
        for (Map.Entry<Path, byte[]> e : before.entrySet()) {
            if (e.getValue() == null) {
                Files.deleteIfExists(e.getKey());
            } else {
                Files.write(e.getKey(), e.getValue());
            }
        }
        before.clear();
    }
}
