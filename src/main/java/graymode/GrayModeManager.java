package graymode;

import app.cache.CacheStore;

/**
 * Keeps the server's gray-mode page config where the pages read it: in CacheStore, keyed by the
 * config's class.
 */
public final class GrayModeManager {

    private static final GrayModeManager INSTANCE = new GrayModeManager();

    public static GrayModeManager getInstance() {
        return INSTANCE;
    }

    public <T> boolean putObject(T config) {
        return CacheStore.getInstance().putObject(config);
    }
}
