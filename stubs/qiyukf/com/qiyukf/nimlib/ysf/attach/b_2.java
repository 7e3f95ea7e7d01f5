// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// of the SDK's obfuscated attachment parser. The SDK's private JSON format is not known here, so the
// target is left as it is (empty).
package com.qiyukf.nimlib.ysf.attach;

import org.json.JSONObject;

public class b_2 {
    public static void a(Object target, JSONObject json) {
    }
}
