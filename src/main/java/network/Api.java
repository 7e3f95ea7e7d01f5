package network;

import app.ServiceManager;

/**
 * Entry to the app's Retrofit services: the shared ServiceManager.
 */
public final class Api {

    private Api() {
    }

    public static ServiceManager getInstance() {
        return ServiceManager.getInstance();
    }
}
