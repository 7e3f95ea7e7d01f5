/*
 * Abstract dialog that lists the devices available for casting and reports the one the user picks.
 * Subclasses supply the two layouts and the window placement. Device data arrives through
 * onDevicesUpdated and is rendered by initData. initData runs on create, on every show, on updates
 * while showing and after each pick. The rotating loading icon starts on each show and is released
 * on dismiss, so the next show builds a new animator.
 */
package com.dorrotor.lib.upnp.facade.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.lib.upnp.facade.bean.DevicesInfo;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;
import dyp.com.library.utils.NavigatorUtils;

public abstract class DeviceSelectDialog extends Dialog {

    private TextView tvTitleTip;
    private ImageView ivLoading;
    private TextView tvGuide;
    private RecyclerView recyclerDevice;
    private TextView tvContentTips;
    private TextView tvCancel;
    /**
     * Created on the first non-empty render and reused for later renders.
     */
    private DeviceRecylerAdapter adapter;
    /**
     * Copy stored by onDevicesUpdated; null means there is nothing to render. Selections made in
     * the list are written back into it.
     */
    private DevicesInfo info;
    private OnDeviceSelectedListener onDeviceSelectedListener;

    private ObjectAnimator loadingAnim;

    public DeviceSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before initView looks up its views, and initView must run
        // before initListener and initData, which use those fields.
        setContentView(getDeviceSelectLayoutId());
        NavigatorUtils.hideBar(getWindow(), null, WindowInsetsCompat.Type.systemBars());
        initView();
        initListener();
        initData();
        initWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            NavigatorUtils.hideBar(getWindow(), null, WindowInsetsCompat.Type.systemBars());
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        // The window is kept unfocusable while it appears with the bars hidden, then made
        // focusable again once fullscreen is set.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // On the first show this call runs onCreate, so the views are bound before initData below;
        // that first time, initData therefore runs twice.
        super.show();
        NavigatorUtils.hideBar(window, null, WindowInsetsCompat.Type.systemBars());
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Renders the stored info again on every show, since updates received while hidden are
        // only stored.
        initData();
        displayLoadingAnim(true);
    }

    protected abstract void initWindow();

    public abstract boolean isLandscape();

    public abstract int getDeviceSelectLayoutId();

    public abstract int getDeviceItemLayoutId();

    private void initView() {
        tvTitleTip = findViewById(R.id.tv_title_tip);
        ivLoading = findViewById(R.id.iv_refresh);
        tvGuide = findViewById(R.id.tv_guide);
        recyclerDevice = findViewById(R.id.recycler_device);
        tvContentTips = findViewById(R.id.tv_content_tips);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    private void initListener() {
        if (null != tvCancel) {
            tvCancel.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    dismiss();
                }
            });
        }
        if (null != tvGuide) {
            tvGuide.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getDLNAGuideUrl())
                            .navigation(getContext());
                }
            });
        }

        // Releasing on dismiss drops the animator, so the next show creates a fresh one.
        setOnDismissListener(dialog -> releaseLoadingAnim());
    }

    private void initData() {
        // With no info, the views keep their layout defaults, except that a list already rendered
        // is hidden.
        if (info == null) {
            if (adapter != null) recyclerDevice.setVisibility(View.GONE);
            return;
        }
        if (!CollectionUtils.isEmpty(this.info.deviceDisplays)) {
            tvTitleTip.setText("请选择要投屏的设备");
            recyclerDevice.setVisibility(View.VISIBLE);
            tvContentTips.setVisibility(View.GONE);
            if (adapter == null) {
                recyclerDevice.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new DeviceRecylerAdapter(getDeviceItemLayoutId(), getContext(), this.info.deviceDisplays, this.info.selectedDeviceDisplay);
                // A pick goes first to the outside listener, then is stored as the selection and
                // rendered again, which takes the adapter-update branch below.
                adapter.setOnDeviceSelectedListener(deviceDisplay -> {
                    if (onDeviceSelectedListener != null) {
                        onDeviceSelectedListener.onDeviceSelected(deviceDisplay);
                    }
                    if (this.info != null) {
                        this.info.setSelectedDeviceDisplay(deviceDisplay);
                        initData();
                    }
                });
                recyclerDevice.setAdapter(adapter);
            } else {
                // Later renders hand the current devices and selection to the existing adapter and
                // redraw the whole list.
                adapter.updateDevices(this.info.deviceDisplays, this.info.selectedDeviceDisplay);
                adapter.notifyDataSetChanged();
            }
        } else {
            // With an empty or null device list, the title changes, the list is hidden and
            // noDeviceMessage is shown in its place.
            tvTitleTip.setText("未发现可投屏设备");
            recyclerDevice.setVisibility(View.GONE);
            tvContentTips.setVisibility(View.VISIBLE);
            tvContentTips.setText(StringUtils.notNullToString(this.info.noDeviceMessage));
        }
    }

    public void displayLoadingAnim(boolean isToDisplay) {
        if (isToDisplay) {
            // Built lazily: one full 0 to 360 degree turn of the loading icon every 1000 ms,
            // repeated without end at constant speed.
            if (null == loadingAnim) {
                this.loadingAnim = ObjectAnimator.ofFloat(ivLoading, "rotation",
                        0, 360);
                this.loadingAnim.setRepeatCount(ValueAnimator.INFINITE);
                this.loadingAnim.setInterpolator(new LinearInterpolator());
                this.loadingAnim.setDuration(1000);
            }
            this.loadingAnim.start();
        } else {
            // Stopping only cancels a running animation and keeps the animator for reuse.
            if (null != loadingAnim && loadingAnim.isRunning()) {
                this.loadingAnim.cancel();
            }
        }
    }

    private void releaseLoadingAnim() {
        if (null != loadingAnim) {
            if (this.loadingAnim.isRunning()) {
                this.loadingAnim.end();
            }
            // Detaching the target and nulling the field release the view and make
            // displayLoadingAnim build a new animator next time.
            this.loadingAnim.setTarget(null);
            this.loadingAnim = null;
        }
        if (null != ivLoading) {
            this.ivLoading.clearAnimation();
        }
    }

    public void setOnDeviceSelectedListener(OnDeviceSelectedListener onDeviceSelectedListener) {
        this.onDeviceSelectedListener = onDeviceSelectedListener;
    }

    public void onDevicesUpdated(DevicesInfo newInfo) {
        if (newInfo != null) {
            // The dialog keeps newInfo.clone() rather than the caller's object, and selections are
            // written to this stored value; null clears it.
            this.info = newInfo.clone();
        } else {
            this.info = null;
        }
        // Views are only refreshed while showing. Each show renders the stored info.
        if (isShowing()) initData();
    }
}
