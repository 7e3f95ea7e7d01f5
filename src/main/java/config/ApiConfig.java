package config;

import app.config.ApiUrls;

/**
 * The server address web links are built on.
 */
public final class ApiConfig {

    private ApiConfig() {
    }

    public static String baseUrl() {
        return ApiUrls.baseUrl();
    }
}
