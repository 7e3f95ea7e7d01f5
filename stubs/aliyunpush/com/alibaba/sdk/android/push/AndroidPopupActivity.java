// Stand-in for Aliyun push (com.alibaba.sdk.android.push, not served): a plain stand-in
// (the screen a vendor-channel notification opens; with no push it is never told of one).
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
