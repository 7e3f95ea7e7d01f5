package api;

import app.config.ApiUrls;

/**
 * Web addresses of the "me" pages.
 */
public final class PersonApiUrl {

    private PersonApiUrl() {
    }

    /** The privacy policy page. */
    public static String getPrivacyUrl() {
        return ApiUrls.privacyUrl();
    }
}
