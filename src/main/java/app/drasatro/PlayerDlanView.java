/*
 * Supplies a player layer with a device label, a status label, a background image, and quit and
 * switch-device buttons. createView inflates the layout, looks up its views and wires the buttons.
 * The buttons report to a PlayerDlanListener that is set from outside. onRelease drops the
 * presenter and the listener, so later clicks and detach notices do nothing.
 */
package app.drasatro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;

import playerevent.PlayerEventListener;

import playerlayer.LockLayer;

public class PlayerDlanView implements LockLayer {
    public ViewGroup rootView;
    public PlayerEventListener presenter;
    public PlayerDlanListener listener;
    public Button quitButton;
    public Button switchDeviceButton;
    public TextView deviceText, statusText;
    public ImageView backgroundImage;

    public int getLayoutId() {
        return R.layout.nico_video_hierarchy_dlan;
    }

    /**
     * Must run after rootView is inflated, and each lookup returns null if the layout lacks that
     * id.
     */
    public final void findViews() {
        switchDeviceButton = rootView.findViewById(R.id.btn_switch_device);
        quitButton = rootView.findViewById(R.id.btn_quite);
        deviceText = rootView.findViewById(R.id.tv_device);
        statusText = rootView.findViewById(R.id.tv_status);
        backgroundImage = rootView.findViewById(R.id.iv_bg);
    }

    @Nullable
    @Override
    public View createView(Context context) {
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
        // findViews has to come before bindClickListeners, which dereferences both buttons and
        // would throw a NullPointerException on unset fields.
        findViews();
        bindClickListeners();
        return rootView;
    }

    /**
     * Works only after createView; before that the TextView field is null and this call throws.
     */
    public void setDeviceText(String deviceText) {
        this.deviceText.setText(deviceText);
    }

    public void setStatusText(String statusText) {
        this.statusText.setText(statusText);
    }

    public void setListener(PlayerDlanListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisible(boolean visibility) {
        // Does nothing when createView has not run yet, and false means GONE, so the hidden layer
        // takes no space.
        if (rootView != null) {
            rootView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    @CallSuper
    public void init() {
    }

    @Override
    public void onRelease() {
        // After this, the null checks in the click handlers and in notifyDetach turn every later
        // event into a no-op.
        presenter = null;
        listener = null;
    }

    @Override
    public void notifyDetach() {
        if (listener!=null) {
            listener.onDetach();
        }
    }

    @Override
    public void setPresenter(PlayerEventListener presenter) {
        this.presenter = presenter;
    }

    public final void bindClickListeners() {
        // Clicks are handled in onThrottledClick, and a null listener turns a click into a no-op.
        quitButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) listener.onQuit();
            }
        });

        switchDeviceButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) listener.onSwitchDevice();
            }
        });
    }

    public interface PlayerDlanListener {
        void onDetach();
        void onQuit();
        void onSwitchDevice();
    }
}
