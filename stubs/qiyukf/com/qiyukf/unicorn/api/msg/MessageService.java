// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (sending into the chat; there is no chat, so nothing is sent).
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.unicorn.api.ProductDetail;

public class MessageService {
    public static void sendProductMessage(ProductDetail productDetail) {
    }
}
