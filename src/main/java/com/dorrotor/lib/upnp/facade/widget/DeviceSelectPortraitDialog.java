package com.dorrotor.lib.upnp.facade.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralvavan.niangaomama.R;

/**
 * Device picker shown as a panel along the bottom edge in portrait.
 */
public class DeviceSelectPortraitDialog extends DeviceSelectDialog {

    public DeviceSelectPortraitDialog(Context context) {
        super(context, R.style.upnp_right_dialog);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // Bottom-aligned, screen-wide, content-high window.
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
        View decorView = window.getDecorView();
        // Removes the theme's decor padding so the panel reaches the screen edges.
        decorView.setPadding(0, 0, 0, 0);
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
        return false;
    }
}
