// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (told of IPC events; there is no other process here, so it is never told anything).
package com.qiyukf.android.extension.servicekeeper.service.ipc.callback;

public interface IpcCallback {
}
