/*
 * Landscape version of the device dialog: it uses the landscape layouts and places the window as a
 * full-height panel on the right edge.
 */
package com.dorrotor.lib.upnp.facade.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralvavan.niangaomama.R;

public class DeviceSelectLandscapeDialog extends DeviceSelectDialog {

    public DeviceSelectLandscapeDialog(Context context) {
        super(context, R.style.upnp_right_dialog);
    }

    @Override
    protected void initWindow() {
        // Runs at the end of onCreate. It anchors the window right, sizes its width to the content
        // and its height to the parent, removes the decor padding so the panel meets the edge, and
        // applies the right-dialog animation style.
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.RIGHT;
        attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.upnp_right_dialog_animation);
    }

    @Override
    public int getDeviceItemLayoutId() {
        return R.layout.upnp_layout_device_item_landscape;
    }

    @Override
    public int getDeviceSelectLayoutId() {
        return R.layout.upnp_layout_device_select_landscape;
    }

    @Override
    public boolean isLandscape() {
        return true;
    }
}
