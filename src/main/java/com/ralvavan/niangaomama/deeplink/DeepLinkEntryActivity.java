/*
 * Handles an incoming link intent by logging its URL-decoded data string and storing the raw
 * string as the entry URL in DeepLinkManager. It then opens the main home route and finishes
 * itself. onCreate and onNewIntent both pass their intent to handleDeepLink, so a relaunch of a
 * running instance behaves like a fresh start.
 */
package com.ralvavan.niangaomama.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrotor.base_lib.link.DeepLinkManager;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.net.URLDecoder;

public class DeepLinkEntryActivity extends Activity {
    private static final String TAG = "DeepLinkEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDeepLink(this.getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent);
    }

    public final void handleDeepLink(Intent intent) {
        String data = intent != null ? intent.getDataString() : "";
        try {
            // Decoding only feeds the log. A failure is logged and the raw, undecoded data is
            // still stored below. Failures include malformed percent escapes, or a null data
            // string when the intent has no data URI.
            String decodeUrl = URLDecoder.decode(data, "UTF-8");
            NLog.info(TAG, "decodeUrl = " + decodeUrl);
        } catch (Exception e) {
            NLog.e(e);
        }

        DeepLinkManager.getInstance().setEntryUrl(data);

        RouteNavigator.buildMainHome().navigation(this);
        finish();
    }
}
