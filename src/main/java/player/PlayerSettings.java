package player;

import android.content.Context;
import android.view.View;

import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.lib.upnp.facade.DlnaCallback;

import control.PlayerEventListener;

import dyp.com.library.nico.view.hierachy.impl.dlan.VideoDLNAHierarchy;

import java.util.List;

import layer.LockLayer;

import org.cybergarage.upnp.Device;

/**
 * The video view's casting (DLNA) layer. Its lock is the casting state: while a device plays the
 * video, the local player is paused (NicoVideoView's state 8) and this layer shows the device and
 * the status with quit and switch-device buttons. Clicks go to the page's Callback (the DLNA
 * presenter), which reports casting events back to this layer as a DlnaCallback.
 */
public class PlayerSettings extends VideoDLNAHierarchy implements LockLayer, DlnaCallback {

    public Callback playerCallback;
    public PlayerEventListener eventListener;
    /** Whether a device is playing the video, so the layer shows and the local player waits. */
    public boolean casting;

    public void setPlayerCallback(Callback playerCallback) {
        this.playerCallback = playerCallback;
    }

    /**
     * The layer starts hidden; it shows only while casting.
     */
    @Override
    public View createView(Context context) {
        View view = onCreateView(context);
        show(false);
        return view;
    }

    /**
     * Wires the buttons to the callback and registers for its casting events. The callback must be
     * set before this runs, or clicks and events are not connected.
     */
    @Override
    public void init() {
        super.init();
        setUiListener(new VideoDLNAListener() {
            @Override
            public void clickQuite() {
                if (playerCallback != null) {
                    playerCallback.onClickQuitDlna();
                }
                exitCasting();
            }

            @Override
            public void clickSwitch() {
                if (playerCallback != null) {
                    playerCallback.onClickChangeDevice();
                }
            }

            @Override
            public void startPlay() {
                if (playerCallback != null) {
                    playerCallback.onClickDlnaPlay();
                }
            }
        });
        if (playerCallback != null) {
            playerCallback.registerListener(this);
        }
    }

    @Override
    public void setLocked(boolean locked) {
        casting = locked;
        show(locked);
    }

    /**
     * The control bar's cast button: the callback casts to the current device or lets the user
     * pick one.
     */
    @Override
    public void showLockButton() {
        onClickDLNAPlay();
    }

    @Override
    public void setEventListener(PlayerEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Leaving casting unlocks the view, which hides this layer. It is told only once, whichever of
     * quit and error arrives first.
     */
    public void exitCasting() {
        if (!casting) {
            return;
        }
        if (eventListener != null) {
            eventListener.onLockChanged(false);
        } else {
            setLocked(false);
        }
    }

    @Override
    public void onMessage(String message) {
        setStatusDesc(message);
    }

    @Override
    public void onDeviceSelected(Device device) {
        if (device != null) {
            setDeviceName(device.getFriendlyName());
        }
    }

    /** Device lists are shown by the callback's picker dialog, not here. */
    @Override
    public void onDeviceListUpdated(List<Device> devices) {
    }

    @Override
    public void onError2(String message) {
        ToastUtils.toast(message);
        exitCasting();
    }

    /** The device finished the video. */
    @Override
    public void onReadyToPlay() {
        setStatusDesc("播放完成");
    }

    @Override
    public void onPlayUrlChanged(String playUrl) {
    }

    /**
     * A device started playing: the view locks (pausing the local player) and the layer shows.
     */
    @Override
    public void onPlayStart() {
        if (!casting) {
            if (eventListener != null) {
                eventListener.onLockChanged(true);
            } else {
                setLocked(true);
            }
        }
        setStatusDesc("投放中…");
    }

    @Override
    public void onTransportInfo(String value) {
    }

    @Override
    public void onRelease() {
        super.onRelease();
        eventListener = null;
        playerCallback = null;
    }

    /**
     * What the page's DLNA presenter does for the layer.
     */
    public interface Callback {
        void registerListener(DlnaCallback callback);

        void onClickDlnaPlay();

        void onClickChangeDevice();

        void onClickQuitDlna();

        void updatePlayUrl(String url);
    }
}
