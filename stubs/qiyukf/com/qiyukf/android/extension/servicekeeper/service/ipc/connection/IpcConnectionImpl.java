// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (a connection that links to no other process).
package com.qiyukf.android.extension.servicekeeper.service.ipc.connection;

import android.content.Context;

import com.qiyukf.android.extension.servicekeeper.service.ipc.callback.IpcCallback;
import com.qiyukf.android.extension.servicekeeper.service.ipc.info.IpcInfo;

public class IpcConnectionImpl implements IpcConnection {
    private IpcCallback callback;

    public IpcConnectionImpl(Context context, IpcInfo info) {
    }

    public void setCallback(IpcCallback callback) {
        this.callback = callback;
    }

    public void connect() {
    }

    @Override
    public void disconnect() {
    }
}
