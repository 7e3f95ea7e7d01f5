// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (the pending result of a call).
package com.qiyukf.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
