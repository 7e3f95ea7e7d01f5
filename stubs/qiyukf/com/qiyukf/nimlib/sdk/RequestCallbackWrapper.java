// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (a request callback that hands every outcome to one onResult(code, result, exception); 200 is success).
package com.qiyukf.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(200, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(1000, null, exception);
    }
}
