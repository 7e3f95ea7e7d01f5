// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (the IpcLockService keeper over an IPC connection; it holds no services).
package com.qiyukf.android.extension.servicekeeper.service.ipc.lock;

import com.qiyukf.android.extension.servicekeeper.keeper.PlainServiceKeeper;
import com.qiyukf.android.extension.servicekeeper.service.ipc.connection.IpcConnection;

public class IpcLockService extends PlainServiceKeeper {
    private final IpcConnection connection;

    public IpcLockService(IpcConnection connection) {
        this.connection = connection;
    }
}
