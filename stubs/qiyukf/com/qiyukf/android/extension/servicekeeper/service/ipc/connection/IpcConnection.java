// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (a connection to the SDK's other processes).
package com.qiyukf.android.extension.servicekeeper.service.ipc.connection;

public interface IpcConnection {
    void disconnect();
}
