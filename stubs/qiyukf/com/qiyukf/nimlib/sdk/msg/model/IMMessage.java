// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (a received message: its time and text).
package com.qiyukf.nimlib.sdk.msg.model;

public interface IMMessage {
    long getTime();

    String getContent();
}
