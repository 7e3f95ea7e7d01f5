/*
 * Routes "/flutterX/common" to a FlutterHostActivity variant that returns true from
 * shouldUseImmersionBar.
 */
package com.ralvavan.android.flutterx.page;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/flutterX/common")
public class FlutterCommonActivityF extends FlutterHostActivity {
    @Override
    public boolean shouldUseImmersionBar(){
        return true;
    }
}
