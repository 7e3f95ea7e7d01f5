/*
 * Routes service ticks to keepers that are registered under a unique id type, and creates each
 * keeper lazily the first time a tick names it. On creation the keeper is given this controller
 * and then initialized. registerKeepers must run before executeTick or getService, because a
 * lookup of an id that is not in the map throws ServiceKeeperNotFoundException. The two IPC
 * keepers share one connection, which is built only when the first of them is created and which
 * reports to this controller as its callback. cleanAll destroys only the keepers that were
 * created, empties the map and disconnects any open connection, so registerKeepers must run again
 * before further lookups.
 */
package com.qiyukf.android.extension.servicekeeper.controller;

import android.content.Context;
import android.os.Process;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.function.Provider;
import com.qiyukf.android.extension.lazy.Lazy;
import com.qiyukf.android.extension.log.Logger;
import com.qiyukf.android.extension.servicekeeper.exception.ServiceKeeperNotFoundException;
import com.qiyukf.android.extension.servicekeeper.exception.ServiceTickException;
import com.qiyukf.android.extension.servicekeeper.keeper.ServiceKeeper;
import com.qiyukf.android.extension.servicekeeper.key.ServiceKeeperKey;
import com.qiyukf.android.extension.servicekeeper.key.UniqueIdType;
import com.qiyukf.android.extension.servicekeeper.service.ServiceTick;
import com.qiyukf.android.extension.servicekeeper.service.ipc.callback.IpcCallback;
import com.qiyukf.android.extension.servicekeeper.service.ipc.connection.IpcConnection;
import com.qiyukf.android.extension.servicekeeper.service.ipc.connection.IpcConnectionImpl;
import com.qiyukf.android.extension.servicekeeper.service.ipc.info.IpcInfo;
import com.qiyukf.android.extension.servicekeeper.service.ipc.lock.IpcLockService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.observable.IpcObservableService;
import com.qiyukf.android.extension.servicekeeper.service.observable.ObservableService;
import com.qiyukf.android.extension.servicekeeper.service.proxy.ProxyService;
import com.qiyukf.android.extension.servicekeeper.service.starter.StarterService;
import com.qiyukf.android.extension.utils.MapUtils;
import com.qiyukf.android.extension.utils.ProcessUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceKeeperController implements IServiceKeeperController, IpcCallback {

    /**
     * This provider runs only when an IPC keeper provider calls ipcLazy.get(). The callback is set
     * before connect so that the connection already has this controller to report to once it is
     * connected.
     */
    private final Lazy<IpcConnection> ipcLazy = new Lazy<>(new Provider<IpcConnection>() {
        @Override
        public IpcConnection get() {
            IpcConnectionImpl ipcConnection = new IpcConnectionImpl(appContext, ipcInfo);
            ipcConnection.setCallback(ServiceKeeperController.this);
            ipcConnection.connect();
            return ipcConnection;
        }
    });

    /**
     * Each id type maps to a Lazy wrapper rather than a keeper, so registering costs nothing and a
     * keeper exists only after a lookup. ConcurrentHashMap lets cleanAll iterate while other
     * threads read without a ConcurrentModificationException.
     */
    private ConcurrentHashMap<UniqueIdType, Lazy<ServiceKeeper>> serviceKeepers = new ConcurrentHashMap<UniqueIdType, Lazy<ServiceKeeper>>();
    @NonNull
    private Context appContext;
    @NonNull
    private IpcInfo ipcInfo;

    public ServiceKeeperController(@NonNull Context appContext) {
        // The process name is taken from ProcessUtils for callers that don't supply one.
        this(appContext, ProcessUtils.getProcessName());
    }

    public ServiceKeeperController(@NonNull Context appContext, @NonNull String processName) {
        // IpcInfo combines the package name, the given process name and the current pid, and is
        // handed to the IPC connection when it is built.
        this(appContext, new IpcInfo(appContext.getPackageName(), processName, Process.myPid()));
    }

    private ServiceKeeperController(@NonNull Context appContext, @NonNull IpcInfo ipcInfo) {
        // Only the application context is kept, so an Activity passed in is not held for the
        // controller's lifetime.
        this.appContext = appContext.getApplicationContext();
        this.ipcInfo = ipcInfo;
    }

    @Override
    public final void registerKeepers() {
        // Clearing first means that a repeated call replaces every entry with a fresh, uncreated
        // wrapper.
        serviceKeepers.clear();
        registerKeeper(UniqueIdType.STARTER_SERVICE_UNIQUE_ID, new Provider<ServiceKeeper>() {
            @Override
            public ServiceKeeper get() {
                return new StarterService();
            }
        });
        registerKeeper(UniqueIdType.PROXY_SERVICE_UNIQUE_ID, new Provider<ServiceKeeper>() {
            @Override
            public ServiceKeeper get() {
                return new ProxyService();
            }
        });
        registerKeeper(UniqueIdType.OBSERVABLE_SERVICE_UNIQUE_ID, new Provider<ServiceKeeper>() {
            @Override
            public ServiceKeeper get() {
                return new ObservableService();
            }
        });
        registerKeeper(UniqueIdType.IPC_OBSERVABLE_SERVICE_UNIQUE_ID, new Provider<ServiceKeeper>() {
            @Override
            public ServiceKeeper get() {
                // Creating either IPC keeper forces the shared connection into existence and
                // connects it.
                return new IpcObservableService(ipcLazy.get());
            }
        });
        registerKeeper(UniqueIdType.IPC_LOCK_UNIQUE_ID, new Provider<ServiceKeeper>() {
            @Override
            public ServiceKeeper get() {
                return new IpcLockService(ipcLazy.get());
            }
        });
    }

    @Override
    public final <Tick extends ServiceTick> Tick executeTick(@NonNull Tick tick) throws ServiceTickException {
        // Resolves the keeper from the tick's key and delegates to it. The first such call for an
        // id also creates and initializes that keeper.
        return getServiceKeeper(tick.getKeeperKey()).executeTick(tick);
    }

    @Override
    public final <Tick extends ServiceTick> Tick getService(@NonNull Tick tick) {
        return getServiceKeeper(tick.getKeeperKey()).getService(tick);
    }

    @Override
    public final void cleanAll() {
        // Only wrappers that are already initialized are destroyed, so keepers that were never
        // looked up are not built just to be torn down. Each destroy runs in its own try, so one
        // failure is logged and the remaining keepers are still destroyed.
        if (!MapUtils.isEmpty(serviceKeepers)) {
            for (Map.Entry<UniqueIdType, Lazy<ServiceKeeper>> entry : serviceKeepers.entrySet()) {
                Lazy<ServiceKeeper> serviceKeeperLazy = entry.getValue();
                try {
                    if (!serviceKeeperLazy.isUninitialized()) {
                        serviceKeeperLazy.get().destroy();
                    }
                } catch (Throwable t) {
                    Logger.error("[ServiceKeeperController]cleanAll, error service unique id type[" + entry.getKey() + "]: ", t);
                }
            }
            serviceKeepers.clear();
        }
        // The connection is disconnected only if it was built. Clearing the Lazy lets a later IPC
        // keeper build a new connection.
        if (!ipcLazy.isUninitialized()){
            ipcLazy.get().disconnect();
            ipcLazy.clear();
        }
    }

    /**
     * Intentionally empty; all teardown is done in cleanAll.
     */
    @Override
    public void release() {
    }

    /**
     * Resolves a typed key to its id type; the key's type parameter decides the return type.
     */
    @NonNull
    private <K extends ServiceKeeper> K getServiceKeeper(@NonNull ServiceKeeperKey<K> serviceKeeperKey) {
        return getServiceKeeper(serviceKeeperKey.getUniqueId());
    }

    // Keepers are created lazily, on first lookup, and attached to this controller
    private void registerKeeper(@NonNull UniqueIdType keyUniqueId, @NonNull final Provider<ServiceKeeper> provider) {
        // The caller's provider is wrapped so that setController runs before init, which means the
        // keeper already has its controller while it initializes.
        serviceKeepers.put(keyUniqueId, new Lazy<ServiceKeeper>(new Provider<ServiceKeeper>() {
            @Override
            public ServiceKeeper get() {
                ServiceKeeper serviceKeeper = provider.get();
                serviceKeeper.setController(ServiceKeeperController.this);
                serviceKeeper.init();
                return serviceKeeper;
            }
        }));
    }

    @NonNull
    private <K extends ServiceKeeper> K getServiceKeeper(@NonNull UniqueIdType keyUniqueId) {
        // An unregistered id throws here. The unchecked cast relies on K matching the keeper
        // registered under the id; a mismatch shows up as a ClassCastException where the caller
        // uses the result.
        Lazy<ServiceKeeper> serviceKeeperLazy = serviceKeepers.get(keyUniqueId);
        if (serviceKeeperLazy == null) {
            throw new ServiceKeeperNotFoundException("[ServiceKeeperController]getServiceKeeper, ServiceKeeper not found with UniqueId type " + keyUniqueId);
        }
        //noinspection unchecked
        return (K) serviceKeeperLazy.get();
    }
}
