/*
 * Routes "/flutterX/landscape_transit" to a subclass of the landscape host that keeps its hidden
 * bars. It supplies its own layout resource and a container id taken from that layout.
 */
package com.ralvavan.android.flutterx.page;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvavan.niangaomama.R;

@Route(path = "/flutterX/landscape_transit")
public class FlutterLandscapeTransitActivity extends FlutterLandscapeActivity {


    public FlutterLandscapeTransitActivity() {
    }

    @Override
    public int getContainerId() {
        return R.id.flutterRoot;
    }

    @Override
    public int getLayoutId() {
        return R.layout.flutterx_activity_landscape_transit2;
    }
}
