package app.config;

/**
 * Older name of the address settings: it has every ApiUrls member, and the same members again
 * under AdConstants.ApiUrls, plus the popup flag of DefaultEnvConfig.
 */
public class AdConstants extends app.config.ApiUrls {

    public static final int defaultEnvIndex = DefaultEnvConfig.defaultEnvIndex;

    public static class ApiUrls extends app.config.ApiUrls {
    }
}
