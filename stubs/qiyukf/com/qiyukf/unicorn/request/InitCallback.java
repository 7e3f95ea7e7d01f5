// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (the answer to the session-init request, beside the tree's RequestHelper; nothing follows from it here).
package com.qiyukf.unicorn.request;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;

class InitCallback extends RequestCallbackWrapper<Void> {
    @Override
    public void onResult(int code, Void result, Throwable exception) {
    }
}
