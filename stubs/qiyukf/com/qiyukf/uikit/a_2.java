// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// of the SDK's obfuscated image loader: no image is loaded.
package com.qiyukf.uikit;

import android.widget.ImageView;

public class a_2 {
    public static void a(String url, ImageView imageView) {
    }
}
