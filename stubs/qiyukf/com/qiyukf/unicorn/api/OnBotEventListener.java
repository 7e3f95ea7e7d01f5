// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (told when a link in a robot answer is tapped; true means handled).
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnBotEventListener {
    boolean onUrlClick(Context context, String url);
}
