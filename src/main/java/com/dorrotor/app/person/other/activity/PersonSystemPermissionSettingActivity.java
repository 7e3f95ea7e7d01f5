/*
 * Lists device permissions with their grant state and lets the user open a policy page or a
 * settings screen for each one. buildPermissionList picks the rows for the edition and Android
 * version, computes each row's status, then hands the list to PermissionAdapter. When a row's
 * action is used, the adapter calls markNeedsRefresh. The next onResume then recomputes every
 * status and rebinds the same list. Two string keys stand in for checks that are not runtime
 * permissions: the floating-window check and the clipboard check.
 */
package com.dorrotor.app.person.other.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.app.person.other.adapter.PermissionAdapter;
import com.dorrotor.app.person.other.bean.SystemPermissionInfo;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.GalleryNavigator;
import com.dorrotor.base_lib.utils.ProfileRouter;
import com.ralvavan.niangaomama.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import click.ThrottledClickListener;

import compat.DeviceCompat;

import app.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.person.databinding.PersonActivitySystemPermissionSettingBinding;

import app.player.PlayerManager;

@Route(path = "/person/system_permission_setting")
public class PersonSystemPermissionSettingActivity extends BaseActivity {

    /**
     * Not an Android permission name; refreshGrantStatus spots it and asks PlayerManager instead
     * of RxPermissions.
     */
    public final String floatingPermissionKey = "floatingPermission";
    public final String clipboardPermissionKey = "clipboardPermission";

    public PersonActivitySystemPermissionSettingBinding binding;
    public PermissionAdapter adapter;
    public List<SystemPermissionInfo> permissions;
    public RxPermissions rxPermissions;
    /**
     * Set when the user leaves for a settings screen from a row, so the next onResume re-reads the
     * grant states.
     */
    public boolean needsRefresh = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PersonActivitySystemPermissionSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        buildPermissionList();
    }

    public final void initView() {
        binding.ivBack.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                finish();
            }
        });
    }

    public final void buildPermissionList() {
        boolean isBoxEdition = AppUtils.isNicobox(this);
        // The 4 is only an initial capacity; the list grows as needed and can reach six rows. For
        // example, the box edition with the system picker enabled ends with camera, microphone and
        // clipboard, three rows in all.
        List<SystemPermissionInfo> permissions = new ArrayList<>(4);
        // The field must be set before refreshGrantStatus runs, because that method reads
        // this.permissions and not the local.
        this.permissions = permissions;
        // 相机
        permissions.add(new SystemPermissionInfo(isBoxEdition ? "允许示例设备访问相机" : "允许示例应用访问相机",
                ApiUrls.mediaAgreementUrl("camera"),
                new String[]{Manifest.permission.CAMERA}));

        // 相册
        if (!GalleryNavigator.isPickerEnabled()) {
            // The gallery row appears only when the picker is off. Android 13 and above need both
            // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, and older versions need
            // READ_EXTERNAL_STORAGE.
            permissions.add(new SystemPermissionInfo(isBoxEdition ? "允许示例设备访问相册" : "允许示例应用访问相册",
                    ApiUrls.mediaAgreementUrl("photo"),
                    DeviceCompat.isAndroid13OrHigher() ?
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO} :
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}));
        }

        // 麦克风
        permissions.add(new SystemPermissionInfo(isBoxEdition ? "允许示例设备访问麦克风" : "允许示例应用访问麦克风",
                ApiUrls.mediaAgreementUrl("microphone"),
                new String[]{Manifest.permission.RECORD_AUDIO}));

        // 日历
        if (!isBoxEdition) {
            permissions.add(new SystemPermissionInfo("允许示例应用访问日历",
                    ApiUrls.mediaAgreementUrl("calendar"),
                    new String[]{Manifest.permission.WRITE_CALENDAR}));
        }

        // 开启悬浮窗
        if (!isBoxEdition) {
            // Floating window and calendar rows are shown only outside the box edition.
            permissions.add(new SystemPermissionInfo("允许示例应用开启悬浮窗",
                    ApiUrls.mediaAgreementUrl("floatwindow"),
                    new String[]{floatingPermissionKey}));
        }

        // 剪贴板
        permissions.add(new SystemPermissionInfo(isBoxEdition ? "允许示例设备访问剪切板" : "允许示例应用访问剪切板",
                ApiUrls.mediaAgreementUrl("pasteboard"),
                new String[]{clipboardPermissionKey},
                () -> openAppSettingsRoute()));

        // Statuses are computed before the adapter gets the list, so the first render already
        // shows them.
        refreshGrantStatus();

        // The only row with its own action is clipboard, which opens the clipboard setting route.
        // The adapter falls back to the app details screen for the others.
        adapter = new PermissionAdapter(() -> markNeedsRefresh());
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(adapter);
        adapter.setItems(permissions);
    }

    private void openAppSettingsRoute() {
        ProfileRouter.clipboardSettingRoute().navigation(this);
    }

    private void markNeedsRefresh() {
        needsRefresh = true;
    }

    public final void refreshGrantStatus() {
        if (CollectionUtils.isCollectionEmpty(permissions)) {
            return;
        }

        // Created lazily once and reused by later refreshes from onResume.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }

        for (SystemPermissionInfo permission : permissions) {
            String[] requestNames = permission.getPermissionRequest();
            // A row counts as granted only if every request name in it passes. For example, on
            // Android 13 with images allowed but video denied, the gallery row is not granted.
            boolean granted = true;
            for (String requestName : requestNames) {
                if (requestName.equals(floatingPermissionKey)) {
                    granted = granted && PlayerManager.getInstance().canShowFloatWindow(this);
                } else if (requestName.equals(clipboardPermissionKey)) {
                    // The clipboard permission cannot be checked, so it is always reported as not granted.
                    granted = false;
                } else {
                    granted = granted && rxPermissions.isGranted(requestName);
                }
            }
            permission.setGrant(granted);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            refreshGrantStatus();
            // Passing the same list again makes the adapter rebind every row with the updated
            // statuses.
            adapter.setItems(permissions);
            // The flag is cleared after refreshing, so plain resumes without a row action skip the
            // work.
            needsRefresh = false;
        }
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // immersionBar comes from BaseActivity and is checked for null before the status bar color
        // is set.
        if (null != immersionBar) {
            immersionBar.statusBarColor(R.color.base_whiteFFF).init();
        }
    }
}
