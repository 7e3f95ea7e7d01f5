/*
 * Process-wide registry that builds the player, error, statistics, cache and coordinator
 * components once and hands them out through getters. The shared instance comes from getInstance,
 * and every field stays null until init runs with a non-null context. Inside init, the player host
 * is created first and then shared: the error callback receives it directly and the coordinator
 * reaches it through getCacheManager. Because of this, the construction order inside init matters.
 */
package appcore;

import android.content.Context;

import statistics.StatisticsHelper;

import app.player4.PlayerCallback;
import app.player4.DefaultPlayerCallback;
import app.player4.PlayerController;
import app.player4.PlayerHost;

import callback2.ErrorCallback;
import callback2.DefaultErrorCallback;

import environment.HostEnvironment;

import coordinator.Coordinator;
import coordinator.DefaultCoordinator;

import app.cache.CacheStore;

public final class AppComponents {
    public static final class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call.
         */
        public static AppComponents INSTANCE = new AppComponents();
    }

    public static AppComponents getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The constructor is public, so other instances can exist next to the shared one, and each one
     * needs its own init call.
     */
    public AppComponents(){}

    /**
     * A null context returns without any effect. Only the first call with a non-null context
     * builds the components. Later calls keep the first context and the first set of components,
     * even if they pass a different context.
     */
    public synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        if (appContext == null) {
            this.appContext = context;

            HostEnvironment env = new HostEnvironment(context);

            this.cacheManager = new PlayerHost(env);
            // The cast holds because cacheManager was assigned a PlayerHost on the line above, so
            // the error callback and the controller share one host.
            this.dataCenter = new DefaultErrorCallback((PlayerHost) cacheManager);
            this.statisticsHelper = new StatisticsHelper();
            this.serviceHelper = new DefaultPlayerCallback();
            this.cacheStore = new CacheStore(context);

            // This must run after cacheStore and cacheManager are assigned; otherwise the
            // coordinator would be given nulls.
            this.coordinator = new DefaultCoordinator(cacheStore, getCacheManager());
        }
    }

    // 上下文
    public Context appContext;
    public PlayerController cacheManager;
    public ErrorCallback dataCenter;
    public StatisticsHelper statisticsHelper;
    public PlayerCallback serviceHelper;

    public CacheStore cacheStore;
    public Coordinator coordinator;

    public synchronized Context getAppContext() {
        return appContext;
    }

    public ErrorCallback getDataCenter() {
        return dataCenter;
    }

    public StatisticsHelper getStatisticsHelper() {
        return statisticsHelper;
    }

    public synchronized PlayerController getCacheManager() {
        return cacheManager;
    }

    public PlayerCallback getServiceHelper() {
        return serviceHelper;
    }

    public CacheStore getCacheStore() {
        return cacheStore;
    }
    public Coordinator getCoordinator() { return coordinator; }

}
