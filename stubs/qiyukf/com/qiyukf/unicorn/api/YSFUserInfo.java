// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (the signed-in user handed to the SDK).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
