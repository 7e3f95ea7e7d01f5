/*
 * Debug screen, opened by router path, whose onCreate wires each control: an environment switcher,
 * a user id row, a fetch-address editor, a page-id opener, a renew-dialog reset and three
 * checkboxes that flip flags on BaseApplication. Handlers end with SensorsDataAutoTrackHelper
 * calls, and the early-return paths make the same calls, so every click is still tracked. A change
 * of environment waits for a logout request. Its callback then persists the new index, updates
 * ApiUrls, clears the service factories and wipes user data, and the label asks for a manual
 * process kill afterwards.
 */
package com.dorrotor.base_lib.base.debug;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.databinding.BaseActivityDebugToolsBinding;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.LogoutHelper;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config.ApiUrls;

import analytics.SensorsTracker;

import java.util.Locale;

import toast.ToastShower;

@Route(path = "/base/debugTools", extras = 3)
public class BaseDebugToolsActivity extends BaseActivity {

    public BaseActivityDebugToolsBinding binding;

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding and content view must be set before the init methods run, because they read
        // controls through the binding or findViewById.
        binding = BaseActivityDebugToolsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitleBar();

        initUserId();

        initEnvSwitch();

        initFetchIp();

        initOpenPage();

        initClearRenewDialog();

        initFirstFlag();

        initSecondFlag();

        initLogToggle();
    }

    public final void initLogToggle() {
        // This checkbox reflects and sets statisticsEnabled and also toggles ARouter's logger. The
        // logger call is wrapped so that a failure there does not stop the click from being
        // tracked.
        binding.cbArouterLog.setChecked(BaseApplication.getInstance().statisticsEnabled);
        binding.cbArouterLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            BaseApplication.getInstance().statisticsEnabled = isChecked;
            try {
                //同步开关arouter的日志显示
                ARouter.logger.showLog(isChecked);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
    }

    public final void initClearRenewDialog() {
        findViewById(R.id.clear_renew_dialog).setOnClickListener(v -> {
            String courseId = ((EditText) findViewById(R.id.edit_courseId)).getText().toString();
            // An empty course id only shows a toast; otherwise the stored renew-dialog time for
            // that course is reset to 0. This input is not trimmed, unlike the other inputs on
            // this screen.
            if (courseId.equals("")) {
                ToastShower.show(Toast.makeText(this, "先输入新早教体系课id", Toast.LENGTH_SHORT));
            } else AppPreferences.EducationPrefs.setEducationRenewDialogTime(0L, courseId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Indexed by the stored environment int, with 0, 1 and 2 in the same order as the options in
     * showEnvDialog.
     */
    public static String[] ENV_NAMES = {"当前环境DEV-点击切换", "当前环境测试-点击切换", "当前环境线上-点击切换"};

    public TextView envTv;

    public final void initEnvSwitch() {
        View rlEnv = findViewById(R.id.rl_env);
        envTv = findViewById(R.id.tv_env);
        rlEnv.setVisibility(View.VISIBLE);
        refreshEnvText();
        rlEnv.setOnClickListener(v -> showEnvDialog(v));
    }

    public final void refreshEnvText() {
        // Example: a stored 1 yields the second label plus the suffix; -1 (never set) or 3 falls
        // into the unknown branch.
        int env = UserPrefs.getEnvInt(-1);
        String envDes;
        if (env < 0 || env >= ENV_NAMES.length) {
            envDes = "当前未知环境-点击切换,接着手动杀进程";
        } else {
            envDes = String.format("%s 接着手动杀进程", ENV_NAMES[env]);
        }
        envTv.setText(envDes);
    }

    @SensorsDataInstrumented
    private void showEnvDialog(View v) {
        // origin preselects the current entry; with -1 nothing is checked, so any choice counts as
        // a change.
        final int origin = UserPrefs.getEnvInt(-1);
        final String[] options = {"开发环境", "测试环境", "线上环境"};
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(options, origin, (dialog, which) -> {
                    // Tapping the environment that is already active leaves the dialog open and
                    // only tracks the tap.
                    if (which != origin) {
                        dialog.dismiss();
                        // The switch runs only inside the logout callback, after LogoutHelper
                        // finishes.
                        LogoutHelper.requestLogout(true, (isLogin) -> switchEnvironment(which, isLogin));
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .create()
                .show();


        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Order of steps: persist the index, point ApiUrls at it, clear the cached service factories
     * through IAppService, then wipe the stored user data.
     */
    private void switchEnvironment(int env, boolean isLogin) {
        UserPrefs.setEnv(env);
        ApiUrls.setEnvIndex(env);
        ARouter.getInstance().navigation(IAppService.class).clearServiceFactory();
        UserPrefs.clearUserData(this);
    }

    public final void initUserId() {
        RelativeLayout userIdLayout = findViewById(R.id.rl_user_id);
        TextView userIdTv = findViewById(R.id.tv_user_id);
        userIdLayout.setVisibility(View.VISIBLE);
        // Locale.CHINA fixes the digit formatting of the id.
        userIdTv.setText(String.format(Locale.CHINA, "用户ID: %d", UserPrefs.getUserId()));
        userIdTv.setOnClickListener(v -> {
            onUserIdClick(v);
        });
    }

    @SensorsDataInstrumented
    public static void onUserIdClick(View v) {
        // The route id depends on ApiUrls.isTestEnv. The other three arguments are empty strings
        // here, whereas onOpenPageClick passes nulls.
        PostcardRouter.buildSyneTroRoute(ApiUrls.isTestEnv() ? "1560" : "10211", "", "", "")
                .navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void initFetchIp() {
        String flutterIp = AppPreferences.FlutterPrefs.getFlutterFetchIp();
        EditText etFetchIp = findViewById(R.id.et_fetch_ip);
        etFetchIp.setText(flutterIp);
        Button confirmFetchIp = findViewById(R.id.btn_fetch_ip_confirm);
        confirmFetchIp.setOnClickListener(v -> onSetFetchIp(etFetchIp, v));
    }

    @SensorsDataInstrumented
    public static void onSetFetchIp(EditText etFetchIp, View v) {
        // The input is trimmed. An empty value returns with no toast and leaves the stored address
        // unchanged.
        String flutterIp = etFetchIp.getText().toString().trim();
        if (TextUtils.isEmpty(flutterIp)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        AppPreferences.FlutterPrefs.setFlutterFetchIp(flutterIp);
        ToastUtils2.showDefaultToast("配置成功");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void initOpenPage() {
        binding.btnJumpSyneTro.setOnClickListener(this::onOpenPageClick);
    }

    @SensorsDataInstrumented
    private void onOpenPageClick(View v) {
        // Empty input shows a toast and stops; otherwise the entered id is routed with this
        // activity as context.
        String pageId = binding.etJumpSyneTro.getText().toString().trim();
        if (TextUtils.isEmpty(pageId)) {
            ToastUtils2.showDefaultToast("微页面id输入不合法");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        PostcardRouter.buildSyneTroRoute(pageId, null, null, null).navigation(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public final void initFirstFlag() {
        // cbOkhttpLog is bound to adEnabled and cbSensorsDataLog to logEnabled. Each checkbox
        // starts from the current value of its flag.
        binding.cbOkhttpLog.setChecked(BaseApplication.getInstance().adEnabled);
        binding.cbOkhttpLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onFirstFlagToggled(buttonView, isChecked);

        });
    }

    @SensorsDataInstrumented
    public static void onFirstFlagToggled(CompoundButton buttonView, boolean isChecked) {
        BaseApplication.getInstance().adEnabled = isChecked;
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    public final void initSecondFlag() {
        binding.cbSensorsDataLog.setChecked(BaseApplication.getInstance().logEnabled);
        binding.cbSensorsDataLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSecondFlagToggled(buttonView, isChecked);

        });
    }

    @SensorsDataInstrumented
    public static void onSecondFlagToggled(CompoundButton buttonView, boolean isChecked) {
        BaseApplication.getInstance().logEnabled = isChecked;
        SensorsTracker.getInstance().enableLog2(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    public final void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.tb_person_setting_title);
        titleBar.setCenterStr("调试工具");
        titleBar.setLeftOneImg(R.drawable.base_arrow_l);
        // The back icon behaves like the system back button.
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                BaseDebugToolsActivity.this.onBackPressed();
            }
        });

    }
}
