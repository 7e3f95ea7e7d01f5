package app.upnp3;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;

/**
 * Portrait variant that shows the picker as a full-width panel at the bottom of the screen. It
 * uses the same device list layouts as the landscape panel.
 */
public class PortraitDevicePickerDialog extends DevicePickerDialog {
    public PortraitDevicePickerDialog(@NonNull Context context) {
        super(context, R.style.BaseSelectDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.upnp_layout_device_select_landscape;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.upnp_layout_device_item_landscape;
    }

    @Override
    public void applyWindowStyle() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Zero decor padding keeps the panel flush with the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.nico_bottom_dialog_animation);
    }
}
