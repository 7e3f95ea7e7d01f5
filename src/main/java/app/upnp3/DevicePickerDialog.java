/*
 * Base dialog that lists discovered UPnP devices for casting and reports the device the user
 * picks. Subclasses supply the dialog and item layouts and the window placement. onCreate inflates
 * the layout, hides the system bars, binds the views (which starts the refresh spinner), attaches
 * click handlers, renders the current list and then applies the subclass window style. setDevices
 * and setSelectedDevice can arrive before or after creation. refreshDeviceList switches between
 * the device list and an empty-state tip and creates the adapter on first use. Adapter clicks go
 * through dispatchDeviceSelected to whatever listener is set at that moment.
 */
package app.upnp3;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.lib.upnp.facade.widget.DeviceRecyclerAdapter;
import com.ralvavan.niangaomama.R;

import java.util.List;

import click.ThrottledClickListener;

import app.config.ApiUrls;

import insets.WindowInsetsUtil;

import org.cybergarage.upnp.Device;

public abstract class DevicePickerDialog extends Dialog {
    /**
     * May be null, in which case selections are ignored.
     */
    public DeviceSelectListener listener;
    public TextView titleText;
    public ImageView refreshIcon;
    public TextView guideText;
    public RecyclerView deviceList;
    public TextView contentTipText;
    public TextView cancelButton;

    public DeviceRecyclerAdapter adapter;
    /**
     * A null or empty list shows the empty-state tip.
     */
    public List<Device> devices;
    public Device selectedDevice;
    /**
     * Created lazily by setRefreshing and set to null when a running animation is stopped.
     */
    public ObjectAnimator rotateAnimator;

    public DevicePickerDialog(@NonNull Context context, int style) {
        super(context, style);
        setCanceledOnTouchOutside(true);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @LayoutRes
    public abstract int getItemLayoutId();

    public abstract void applyWindowStyle();

    public void setOnDeviceSelectedListener(DeviceSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedDevice(Device selectedDevice) {
        this.selectedDevice = selectedDevice;
        // While showing, the whole list is redrawn. Otherwise only the adapter's data is updated,
        // without a notify, and the next refreshDeviceList notifies it.
        if (isShowing()) {
            refreshDeviceList();
        } else if (adapter != null) {
            adapter.updateDevices(devices, this.selectedDevice);
        }
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
        // Once the views exist the list is applied right away, shown or not. Before that, it is
        // only stored until onCreate runs refreshDeviceList.
        if (isShowing() || titleText != null) {
            refreshDeviceList();
        }
    }

    /**
     * Needs refreshIcon, so it must not run before bindViews.
     */
    public void setRefreshing(boolean isRefreshing) {
        if (isRefreshing) {
            refreshIcon.setVisibility(View.VISIBLE);
            if (rotateAnimator == null) {
                // One full turn every 1000 ms at constant speed, repeated without end.
                rotateAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", 0f, 360f);
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.setDuration(1000);
            }
            rotateAnimator.start();
        } else {
            // An animator that exists but is not running is kept and restarted on the next call.
            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
                rotateAnimator = null;
            }
            refreshIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before refreshDeviceList, which uses titleText and the list views
        // without null checks. The window style comes last, once the content is set.
        setContentView(getLayoutId());
        WindowInsetsUtil.hideSystemBars(getWindow(),null, WindowInsetsCompat.Type.systemBars());
        bindViews();
        bindClickListeners();
        refreshDeviceList();
        applyWindowStyle();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            // The bars are hidden again each time the dialog regains focus, so they do not stay
            // visible after focus returns.
            WindowInsetsUtil.hideSystemBars(getWindow(),null, WindowInsetsCompat.Type.systemBars());
        }
    }

    public final void bindViews() {
        titleText = findViewById(R.id.tv_title_tip);
        refreshIcon = findViewById(R.id.iv_refresh);
        guideText = findViewById(R.id.tv_guide);
        deviceList = findViewById(R.id.recycler_device);
        contentTipText = findViewById(R.id.tv_content_tips);
        cancelButton = findViewById(R.id.tv_cancel);
        // The dialog starts in the searching state until a render finds devices.
        setRefreshing(true);
    }

    public final void bindClickListeners() {
        // Cancel and guide views may be missing from a layout. The title, list and tip views are
        // used without checks, so every layout must provide them.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    dismiss();
                }
            });
        }

        if (guideText != null) {
            guideText.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // Opens the casting guide web page on top of the topmost activity.
                    PostcardRouter.buildEncodedWebRoute(ApiUrls.educationTpInfoUrl()).navigation(ActivityStackUtils.getTopActivity());
                }
            });
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshDeviceList() {
        // Uses the non-empty branch when CollectionUtils.isCollectionEmpty reports the list as not
        // empty.
        if (!CollectionUtils.isCollectionEmpty(devices)) {
            setRefreshing(false);
            titleText.setText("请选择要投屏的设备");
            deviceList.setVisibility(View.VISIBLE);
            contentTipText.setVisibility(View.GONE);
            // The layout manager and adapter are set only on the first non-empty render. Later
            // renders reuse the adapter and redraw the whole data set.
            if (adapter == null) {
                deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new DeviceRecyclerAdapter(getItemLayoutId(),getContext(), devices, selectedDevice);
                // A method reference is used, so a listener set after the adapter exists still
                // receives clicks.
                adapter.setOnDeviceSelectedListener(this::dispatchDeviceSelected);
                deviceList.setAdapter(adapter);
            } else {
                adapter.updateDevices(devices, selectedDevice);
                adapter.notifyDataSetChanged();
            }
        } else {
            // The spinner is not stopped here, so it keeps turning while no devices are found.
            titleText.setText("未发现可投屏设备");
            deviceList.setVisibility(View.GONE);
            contentTipText.setVisibility(View.VISIBLE);
            contentTipText.setText("请确保手机与投屏设备连接的同一网络");
        }
    }

    private void dispatchDeviceSelected(Device device) {
        if (listener != null) {
            listener.onDeviceSelected(device);
        }
    }

    @Override
    public void show() {
        // The window is marked non-focusable during super.show(), so it is added without taking
        // focus. The system bars are hidden before focus is given back.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // 最后再恢复成原来的
        super.show();
        WindowInsetsUtil.hideSystemBars(getWindow(),null, WindowInsetsCompat.Type.systemBars());
        // Fullscreen is set once the window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
