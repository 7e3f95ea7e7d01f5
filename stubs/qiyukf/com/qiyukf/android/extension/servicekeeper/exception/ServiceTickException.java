// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (a tick could not be run).
package com.qiyukf.android.extension.servicekeeper.exception;

public class ServiceTickException extends Exception {
    public ServiceTickException(String message) {
        super(message);
    }
}
