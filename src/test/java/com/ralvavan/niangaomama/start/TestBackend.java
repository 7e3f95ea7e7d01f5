package com.ralvavan.niangaomama.start;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import app.config.ApiUrls;
import standin.backend.BackendStandIn;

/**
 * One backend stand-in for the whole test run, serving a copy of stubs/backend/example-data (a
 * test may change the copy). One, because the app's Retrofit keeps the first address it reads (one per
 * Robolectric sandbox: a test in another graphics mode runs in a sandbox of its own).
 */
public final class TestBackend {

    private static final Path EXAMPLE_DATA = Paths.get("stubs/backend/example-data");
    private static Path data;
    private static BackendStandIn backend;

    private TestBackend() {
    }

    public static synchronized BackendStandIn get() throws IOException {
        if (backend == null) {
            data = Files.createTempDirectory("backend-data");
            try (Stream<Path> files = Files.walk(EXAMPLE_DATA)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    Path to = data.resolve(EXAMPLE_DATA.relativize(f).toString());
                    if (Files.isDirectory(f)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(f, to);
                    }
                }
            }
            backend = new BackendStandIn(data, 0).start();
            AppHost.likeADevice();
        }
        // the setting is the JVM's, and a test in another graphics mode runs in its own sandbox with its own
        // stand-in: each call points it back at this sandbox's one
        System.setProperty("api.base.url", backend.baseUrl()); // read by app.config.ApiUrls
        ApiUrls.setEnvIndex(ApiUrls.getEnvIndex()); // its public baseUrl field, set when it loaded, follows the setting
        return backend;
    }

    /** The data folder the backend serves. */
    public static Path data() throws IOException {
        get();
        return data;
    }
}
