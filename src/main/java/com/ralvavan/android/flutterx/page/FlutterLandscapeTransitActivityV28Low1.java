/*
 * Registers a separate route, "/flutterX/landscape_transit_v28low1", for an activity that inherits
 * all of its behaviour from FlutterLandscapeTransitActivity.
 */
package com.ralvavan.android.flutterx.page;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/flutterX/landscape_transit_v28low1")
public final class FlutterLandscapeTransitActivityV28Low1 extends FlutterLandscapeTransitActivity {


    public FlutterLandscapeTransitActivityV28Low1() {
    }
}
