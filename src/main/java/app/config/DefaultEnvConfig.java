package app.config;

/**
 * Ad popups carry a flag; the ones whose flag is defaultEnvIndex are meant for the offline
 * environments only, and the app never shows or caches them.
 */
public class DefaultEnvConfig {

    public static final int defaultEnvIndex = 1;
}
