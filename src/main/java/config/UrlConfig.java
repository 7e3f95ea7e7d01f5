package config;

import app.config.ApiUrls;

/**
 * Web addresses of member pages.
 */
public final class UrlConfig {

    private UrlConfig() {
    }

    /** The black card (membership) centre page. */
    public static String getBlackCardCenterUrl() {
        return ApiUrls.blackCardIndexUrl();
    }
}
