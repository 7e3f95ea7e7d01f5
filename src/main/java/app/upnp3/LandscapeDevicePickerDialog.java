/*
 * Landscape variant of the device picker, which uses landscape layouts and places the dialog as a
 * full-height panel on the right edge.
 */
package app.upnp3;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;

public class LandscapeDevicePickerDialog extends DevicePickerDialog {
    public LandscapeDevicePickerDialog(@NonNull Context context) {
        // The right-dialog theme style is passed to the base constructor.
        super(context, R.style.upnp_right_dialog);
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
        // Runs at the end of onCreate, so these attributes override the ones from the theme.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width wraps the content while the height fills the screen.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // The decor padding is cleared so the panel sits flush against the edge.
        window.getDecorView().setPadding(0,0,0,0);
        window.setWindowAnimations(R.style.upnp_right_dialog_animation);
    }
}
