/*
 * Routes "/flutterX/landscape" to a FlutterHostActivity that reports both the status bar and the
 * navigation bar as hidden. Subclasses inherit these answers.
 */
package com.ralvavan.android.flutterx.page;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/flutterX/landscape")
public class FlutterLandscapeActivity extends FlutterHostActivity {

    public FlutterLandscapeActivity() {
    }

    @Override
    public boolean isStatusBarHidden() {
        return true;
    }

    @Override
    public boolean isNavBarHidden() {
        return true;
    }
}
