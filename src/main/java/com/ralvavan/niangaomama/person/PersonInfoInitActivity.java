/*
 * Screen where the user confirms a display name and avatar and records a baby's birthday or due
 * date. onCreate injects routing extras, builds the presenter and reads the cached user id, avatar
 * and nickname before filling the views. Clicks go through onClick: photo taps open a picker whose
 * result the presenter compresses and uploads, and confirm validates the form, may ask for
 * confirmation, then sends the baby info and any name change. The presenter reports back through
 * the PersonInfoInitView methods, and onBabyInfoSaved routes to the main home and finishes this
 * screen.
 */
package com.ralvavan.niangaomama.person;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.net.req.AddBabyInfoReqParams;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.baby.BabySelectView;
import com.dorrotor.base_lib.widget.photo.PickPhotoDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import app.dialog.DialogActionListener;
import app.dialog.DialogClickDispatcher;
import app.dialog.LoadingDialog;
import app.dialog.NormalDialog;
import app.exposure2.Tracker;
import media.glide.ImageLoader;
import app.media.callback.UriCallback;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

@Route(path = "/app/person_info_init")
public class PersonInfoInitActivity extends BaseActivity implements View.OnClickListener, PersonInfoInitView {

    public final String TITLE = "";
    public final String BOTTOM_TIPS = "";

    /**
     * Filled by ARouter.inject in onCreate from the extra of the same name; when true, saving
     * navigates home without clearing the task.
     */
    @Autowired
    public boolean changeAccount;

    //圆形头像
    public CircleImageView civBabyPhoto;
    public CircleImageView civBabyTakePhoto;

    public EditText   etPersonHistoryBabyName;
    public BabySelectView babySelectView;
    public Button btn_confirm;

    /**
     * Cached profile values read once in onCreate; mUserName is later compared with the edited
     * name to decide whether a rename request is needed.
     */
    public long mUserId;
    public String mAugeAvatar;
    public String mUserName;

    /**
     * Holds the last picker shown so onAvatarUploaded can close it; it stays null until a photo
     * view is tapped.
     */
    public PickPhotoDialog mPickPhotoDialog = null;
    public PersonInfoInitPresenter mPersonInfoInitPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_person_info_init);
        // Must run before initViewData and before onBabyInfoSaved reads changeAccount, since it is
        // the step that sets that field.
        ARouter.getInstance().inject(this);
        mPersonInfoInitPresenter = new PersonInfoInitPresenter(this);
        this.mUserId = UserPrefs.getUserId(this);
        this.mAugeAvatar = UserPrefs.getUserAvatar(this);
        this.mUserName = UserPrefs.getNickname(this);

        // Order matters: initView binds the fields that initViewData and initListener dereference.
        initView();
        initViewData();
        initListener();
        Tracker.CommonTracker.trackPageView("", "");
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both avatar views open the same picker; the name field is also registered with this
        // listener but matches no case, so its clicks only reach the tracking call.
        switch (v.getId()) {
            case R.id.civ_person_add_baby_takephoto:
            case R.id.civ_person_add_baby_photo:
                showPhotoPicker();
                break;

            case R.id.btn_confirm:
                Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder().elementName("").pageName("").pageTitle(""));
                validateAndSubmit();
                break;
        }
        // Runs for every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Without a super call the system back action is swallowed, so the user can only leave through
     * a successful save.
     */
    @Override
    public void onBackPressed() {
        //do nothing
        return;
    }

    /**
     * Places the caret after the last character so a prefilled nickname can be extended without
     * tapping.
     */
    public void moveCursorToEnd(EditText editText) {
        Editable spanText = editText.getText();
        Selection.setSelection(spanText, spanText.length());
    }

    public final void initView() {
        civBabyPhoto = findViewById(R.id.civ_person_add_baby_photo);
        civBabyTakePhoto = findViewById(R.id.civ_person_add_baby_takephoto);
        etPersonHistoryBabyName = findViewById(R.id.et_person_add_baby_babyname);
        babySelectView = findViewById(R.id.tb_person_add_baby_select);
        btn_confirm = findViewById(R.id.btn_confirm);
    }

    public final void initViewData() {

        // Preselects the option with type 1 in the baby selector before the user interacts.
        babySelectView.selectType(1);

        babySelectView.setSummary(TITLE);

        // A null or empty cached nickname leaves the field blank, which validateAndSubmit will
        // then reject.
        if (!TextUtils.isEmpty(mUserName)) {
            this.etPersonHistoryBabyName.setText(mUserName);
            //设置光标显示到最后
            moveCursorToEnd(this.etPersonHistoryBabyName);
        }

        //显示头像
        if (!TextUtils.isEmpty(mAugeAvatar) && !ActivityStackUtils.isActivityDestroyed(this)) {
            // Loads the cached avatar only when the activity is not already destroyed, so the load
            // is skipped for a dead screen.
            ImageLoader.with(this.civBabyPhoto)
                    .load(mAugeAvatar)
                    .into(civBabyPhoto);
        }

    }

    public final void initListener() {
        btn_confirm.setOnClickListener(this);
        civBabyPhoto.setOnClickListener(this);
        civBabyTakePhoto.setOnClickListener(this);
        etPersonHistoryBabyName.setOnClickListener(this);
    }

    /**
     * A new dialog is built on every call and replaces the previous reference.
     */
    public void showPhotoPicker() {
        mPickPhotoDialog = new PickPhotoDialog.PickPhotoDialogBuilder()
                .setCallback(new UriCallback() {
                    @Override
                    public void onUriReady(Uri uri) {
                        File tempFile = null;
                        try {
                            // The picker returns a Uri; it is converted to java.net.URI so File
                            // can accept it, and a URISyntaxException is only logged.
                            tempFile = new File(new URI(uri.toString()));
                        } catch (URISyntaxException e) {
                            NLog.e(e);
                        }
                        // Compression, upload and the avatar update all run in the presenter,
                        // which reports back through onAvatarUploaded or showMessage.
                        mPersonInfoInitPresenter.compressAndUpload(tempFile);
                    }

                    @Override
                    public void doInFail(String message) {
                        showToast(message);
                    }
                })
                .build();

        mPickPhotoDialog.setCancelable(true);
        mPickPhotoDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 验证并提交宝宝信息
     */
    public final void validateAndSubmit() {

        // Trimmed, so a name of only spaces counts as empty.
        String babyName = etPersonHistoryBabyName.getText().toString().trim();

        //校验姓名
        if (TextUtils.isEmpty(babyName)) {
            ToastUtils2.showDefaultToast("");
            return;
        }
        // Limit is on the trimmed length: a 16-character name stops here, a 15-character one
        // passes.
        if (babyName.length() > 15) {
            ToastUtils2.showDefaultToast("");
            return;
        }

        //校验日期
        String validationMessage = babySelectView.getValidationMessage();
        // A non-empty message from the selector means its date input is invalid; it is shown and
        // nothing is sent.
        if (!TextUtils.isEmpty(validationMessage)) {
            ToastUtils2.showDefaultToast(validationMessage);
            return;
        }

        // A due date of tomorrow (pregnant) or a birthday of today (born) needs an extra
        // confirmation before submitting; any other valid date submits at once.
        if (babySelectView.isPregnant() && BabySelectView.isBirthdayTomorrow(babySelectView.getSelectBirthday())) {
            showConfirmDialog(BabySelectView.dueDateQuestion);

        } else if (babySelectView.isBornBaby() && BabySelectView.isBirthdayToday(babySelectView.getSelectBirthday())) {
            showConfirmDialog(BabySelectView.birthdayQuestion);

        } else {
            submitBabyInfo();
        }
    }

    /**
     * 提交宝宝信息
     */
    public final void submitBabyInfo() {

        AddBabyInfoReqParams params = new AddBabyInfoReqParams();

        // Exactly one branch fills the params; if the selector reports neither state, empty params
        // are still sent.
        if (babySelectView.isBornBaby()) {
            params.setBabyName(BOTTOM_TIPS);
            params.setBabyBirthday(babySelectView.getSelectBirthday());
            params.setPhase(1);
            // Sex is encoded as 0 for a boy and 1 otherwise.
            params.setSexId(babySelectView.isBoy() ? 0 : 1);
            params.setUserId(mUserId);

        } else if (babySelectView.isPregnant()) {
            params.setBabyName(BOTTOM_TIPS);
            params.setDueDate(babySelectView.getSelectBirthday());
            // Phase 0 marks a pregnancy and 1 a born baby; the presenter derives isBorn from this
            // value.
            params.setPhase(0);
            params.setUserId(mUserId);
        }

        // The baby request and the rename below are sent independently; the rename does not wait
        // for the baby result.
        mPersonInfoInitPresenter.addBabyInfo(params);

        //如果修改了用户名
        String userName = etPersonHistoryBabyName.getText().toString().trim();
        // A rename is sent only when the trimmed text differs from the cached nickname; a null
        // cache always counts as changed.
        if (!userName.equals(mUserName)) {
            mPersonInfoInitPresenter.updateUserName(userName);
        }
    }

    /**
     * Outside touches do not close the dialog but the back key can, which submits nothing.
     */
    public final void showConfirmDialog(String message) {
        new NormalDialog.NormalDialogBuilder(this)
                .setTitleVisible(false)
                .setContent(message)
                .setLeftText("")
                .setRightText("")
                .setRightColor(R.color.base_blueGreen)
                .setCancelOnTouchOutside(false)
                .setCancelable(true)
                .setListener(new DialogActionListener() {
                    // Here the positive click only closes the dialog; the negative click is the
                    // one that submits, matching the inline notes.
                    @Override
                    public void onPositiveClick(Dialog dialog, View rootView) {
                        //取消
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View rootView) {
                        //确定
                        submitBabyInfo();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNeutralClick(Dialog dialog, View rootView) {
                        // The neutral click is forwarded to the shared dispatcher as a positive
                        // click.
                        DialogClickDispatcher.dispatchPositiveClick(this, dialog, rootView);
                    }
                }).build()
                .show();
    }

    public final void showToast(String message) {
        // Every message from this screen and the presenter uses the same vertical toast offset.
        ToastUtils2.showToastWithOffset(message, ToastUtils2.defaultOffsetY);
    }


    //=========================PersonInfoInitView========================

    @Override
    public void onAvatarUploaded(String avatarUrl) {
        //显示头像
        if (!ActivityStackUtils.isActivityDestroyed(this)) {
            // Shows the uploaded URL in place of the cached avatar, skipped if the activity is
            // already destroyed.
            ImageLoader.with(civBabyPhoto).load(avatarUrl).into(civBabyPhoto);
        }
        // Null when no picker was ever opened; dismissIfShowing is used so a picker already closed
        // does not fail.
        if (mPickPhotoDialog != null) {
            mPickPhotoDialog.dismissIfShowing();
        }
    }

    @Override
    public void onBabyInfoSaved(boolean isBorn, String babyBirthday) {
        // Marked before navigating so the stored flag is set by the time the home screen opens.
        UserPrefs.setHasBaby(this, true);

        // When changing accounts the home route gets a boolean extra set to true, and the current
        // task is kept.
        if (changeAccount) {
            RouteNavigator.buildDefaultMainHome().withBoolean("", true)
                    .navigation();
        } else {
            // On first setup the whole task is cleared so this screen and anything under it cannot
            // be returned to.
            RouteNavigator.buildDefaultMainHome()
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        }

        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showLoading(boolean visible, String tipText) {
        if (visible) {
            // Shown asynchronously here, while hiding goes through the static dismissLoading.
            LoadingDialog.showLoadingAsync(this, tipText);
        } else {
            LoadingDialog.dismissLoading();
        }
    }
}
