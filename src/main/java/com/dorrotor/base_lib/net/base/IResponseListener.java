/*
 * Callback contract for one request: doInSuccess receives the parsed result and doInFail receives
 * a failure message.
 */
package com.dorrotor.base_lib.net.base;

import androidx.annotation.Keep;

@Keep
public interface IResponseListener<T> {
    /**
     * 网络成功之后的处理
     */
    void doInSuccess(T result);

    /**
     * 网络失败的处理
     */
    void doInFail(String msg);
}
