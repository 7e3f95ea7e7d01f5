/*
 * Trampoline activity whose onCreate does all the work and then finishes, so it never shows a
 * screen of its own.
 */
package com.dorrotor.base_lib.route;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.link.H5LinkSkipper;

/**
 * 中转页：把带进来的链接（extra "url"，或 intent 的 data）交给 H5LinkSkipper 分发，然后关闭自己。
 */
@Route(path = "/base/specialRouteHandle")
public class SpecialRouteHandleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // The extra takes priority; the intent data is read only when the extra is null or empty.
        if (TextUtils.isEmpty(url)) {
            Uri data = getIntent().getData();
            url = data == null ? null : data.toString();
        }
        if (!TextUtils.isEmpty(url)) {
            H5LinkSkipper.getInstance().handleUrl(url, this);
        }
        // finish runs whether or not a url was found.
        finish();
    }
}
