// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (which package, process and pid a connection belongs to).
package com.qiyukf.android.extension.servicekeeper.service.ipc.info;

public class IpcInfo {
    private final String packageName;
    private final String processName;
    private final int pid;

    public IpcInfo(String packageName, String processName, int pid) {
        this.packageName = packageName;
        this.processName = processName;
        this.pid = pid;
    }
}
