// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (no keeper is registered for a key).
package com.qiyukf.android.extension.servicekeeper.exception;

public class ServiceKeeperNotFoundException extends RuntimeException {
    public ServiceKeeperNotFoundException(String message) {
        super(message);
    }
}
