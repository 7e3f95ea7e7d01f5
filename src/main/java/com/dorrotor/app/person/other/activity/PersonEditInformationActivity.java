/*
 * Shows the signed-in user's profile editing screen. On create it registers for events, fetches
 * the user's own detail record and fills the nickname, pregnancy-info, avatar and signature rows,
 * then switches from the loading state to content or to the network-error state. Tapping the
 * nickname or signature row opens a separate editor screen, passing the current value when one was
 * loaded, and the baby row follows a list route. Tapping the avatar row opens a photo picker, then
 * compresses and uploads the chosen image, saves the returned URL as the avatar, shows it, stores
 * it in preferences and posts update events. A RefreshAllEvent on the main thread reloads the
 * detail record, and the retry action does the same after showing the loading state.
 */
package com.dorrotor.app.person.other.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.app.person.other.model.EditUserInfoModel;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.myBean.UploadResult;
import com.dorrotor.base_lib.net.req.EditUserInfoReqParams;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUploader;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CacheDirUtils;
import com.dorrotor.base_lib.widget.photo.PickPhotoDialog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;

import api.PersonalRepository;

import avatar.AvatarUpdateEvent;

import app.media.callback.UriCallback;

import app.dialog.LoadingDialog;

import app.eventbus.EventBusHelper;

import media.glide.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import refresh.RefreshAllEvent;

import userinfo.UserInfoUpdateEvent;

/**
 * Reachable through ARouter under this path; onCreate calls inject so routed extras are applied
 * before the views are built.
 */
@Route(path = "/person/editInfo", extras = 3)
public class PersonEditInformationActivity extends BaseStatusActivity implements View.OnClickListener {
    public TitleBar titleBar;
    public RelativeLayout headPortraitLayout;
    public RelativeLayout nicknameLayout;
    public RelativeLayout myBabyLayout;
    public RelativeLayout signatureLayout;
    public EmojiconTextView signatureText;
    /**
     * Last detail record delivered by loadUserInfo, replaced on every successful response. It is
     * null until then, and while it is null the nickname and signature launchers open their
     * editors with no extra.
     */
    public PersonalDetailBean personalDetail;
    public EmojiconTextView nicknameText;
    public TextView ageText;
    public TextView ageStateText;
    public CircleImageView headImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load so a RefreshAllEvent posted while this screen is open
        // reaches refreshAll; onDestroy undoes it with unregisterIfPresent.
        EventBusHelper.registerIfAbsent(this);
        setContentView(R.layout.person_activity_edit_information);
        ARouter.getInstance().inject(this);
        initStatusView();
        showLoading();
        // initView must run before loadUserInfo, because the response callback writes into the
        // views it looks up.
        initView();
        loadUserInfo();
        initListener();
    }

    private void loadAllData(){
        showLoading();
        loadUserInfo();
    }

    @Override
    public Runnable getRetryAction(){
        // The base class's retry runs this, which shows the loading state again before
        // re-requesting, unlike refreshAll, which reloads silently.
        return this::loadAllData;
    }

    @Override
    public View getStatusView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering RefreshAllEvent to a destroyed
        // activity and from holding a reference to it.
        EventBusHelper.unregisterIfPresent(this);
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        titleBar = (TitleBar) findViewById(R.id.tb_person_edit_titlebar);
        headPortraitLayout = (RelativeLayout) findViewById(R.id.rl_person_edit_head_portraits);
        headImage = (CircleImageView) findViewById(R.id.civ_person_edit_head_portraits);
        nicknameLayout = (RelativeLayout) findViewById(R.id.rl_person_edit_nickname);
        nicknameText = (EmojiconTextView) findViewById(R.id.tv_person_nickname);
        ageStateText = (TextView) findViewById(R.id.tv_person_age_state);
        ageText = (TextView) findViewById(R.id.tv_person_age);
        myBabyLayout = (RelativeLayout) findViewById(R.id.rl_person_edit_my_baby);
        signatureLayout = (RelativeLayout) findViewById(R.id.rl_person_edit_signature);
        signatureText = (EmojiconTextView) findViewById(R.id.tv_person_signature);
        titleBar.setCenterStr("编辑资料");
    }

    /**
     * 初始化监听器
     */
    public final void initListener() {
        titleBar.setLeftOneImg(R.drawable.base_arrow_l);
        // Only the back action is overridden; it closes the screen without saving anything, since
        // each field is saved by its own editor or by saveAvatar.
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finishActivity();
            }
        });

        headPortraitLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        myBabyLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; clicks from any view other than the four rows registered in
        // initListener do nothing.
        int id = v.getId();
        if (id == R.id.rl_person_edit_head_portraits) {      // 修改头像
            showPickPhotoDialog();

        } else if (id == R.id.rl_person_edit_nickname) {   // 编辑昵称
            openNicknameEdit();

        } else if (id == R.id.rl_person_edit_my_baby) {  // 我的孕育信息
            openMyBaby();

        } else if (id == R.id.rl_person_edit_signature) {   // 编辑个人签名
            openSignatureEdit();

        }
    }

    /**
     * 打开我的宝宝
     */
    public final void openMyBaby() {
        // Navigates without passing any user data; the route is built by PostcardRouter.
        PostcardRouter.buildBabyListRoute().navigation();
    }

    /**
     * 编辑昵称
     */
    public final void openNicknameEdit() {
        // The nickName extra is added only when a detail record was loaded and its user name is
        // non-null, so the editor must handle a missing extra.
        if (null == personalDetail || null == personalDetail.getUserName()) {
            startActivity(new Intent(this, PersonNicknameActivity.class));

        } else {
            Intent intent = new Intent(this, PersonNicknameActivity.class);
            intent.putExtra("nickName", personalDetail.getUserName());
            startActivity(intent);
        }
    }

    /**
     * 编辑个人签名
     */
    public final void openSignatureEdit() {
        // The introduction extra is passed whenever it is non-null, including an empty string,
        // even though the row itself only shows a non-empty introduction.
        if (null == personalDetail || null == personalDetail.getIntroduction()) {
            startActivity(new Intent(this, PersonSignatureActivity.class));

        } else {
            Intent intent = new Intent(this, PersonSignatureActivity.class);
            intent.putExtra("introduction", personalDetail.getIntroduction());
            startActivity(intent);
        }
    }

    public final void finishActivity() {
        this.finish();
    }

    /**
     * 初始化数据
     */
    public final void loadUserInfo() {
        // The stored user id is passed as both id arguments, so the request asks for the current
        // user's own detail record.
        long selfId = UserPrefs.getUserId(this);

        PersonalRepository.getInstance().getPersonalDetail(selfId, selfId)
                .subscribe(new HttpRxObserver<PersonalDetailBean>(this, this + "initData") {
                    @Override
                    public void onFail(Throwable e) {
                        // The error state is shown first, then a toast. A ServerException shows
                        // its own message, and any other failure shows a fixed network message.
                        PersonEditInformationActivity.this.showNetError();
                        if (e instanceof ServerException) {
                            showMessage(e.getMessage());
                        } else {
                            showMessage("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onValue(PersonalDetailBean personalDetailBean) {
                        personalDetail = personalDetailBean;
                        // A null body returns before showContent, so the status view shown before
                        // the request stays as it was and the rows keep their earlier text.
                        if (null == personalDetail) {
                            return;
                        }

                        // A null user name leaves the nickname row unchanged rather than blanking
                        // it.
                        if (null != personalDetail.getUserName()) {
                            nicknameText.setText(personalDetail.getUserName());
                        }

                        // refreshAgeInfo reads the personalDetail field, so it has to run after
                        // the assignment and the null check above.
                        refreshAgeInfo();

                        // An empty or null URL is ignored inside loadHeadImage, leaving the
                        // current image in place.
                        loadHeadImage(personalDetail.getHeadImage());

                        // The signature text and its darker color are applied only for a non-empty
                        // introduction; otherwise the layout's default text and color stay.
                        if (!TextUtils.isEmpty(personalDetail.getIntroduction())) {
                            signatureText.setText(personalDetail.getIntroduction());
                            signatureText.setTextColor(ContextCompat.getColor(PersonEditInformationActivity.this, R.color.base_black666));
                        }

                        PersonEditInformationActivity.this.showContent();
                    }
                });
    }

    /**
     * 展示单个tip
     *
     * @param message 消息
     */
    public final void showToast4(String message) {
        // Shows the same offset toast as showMessage; it is used for picker failures.
        ToastUtils2.showToastWithOffset(message, ToastUtils2.defaultOffsetY);
    }

    /**
     * 弹出头像弹框
     */
    public void showPickPhotoDialog() {
        new PickPhotoDialog.PickPhotoDialogBuilder()
                .setCallback(new UriCallback() {
                    @Override
                    public void doInFail(String message) {
                        showToast4(message);
                    }

                    @Override
                    public void onUriReady(Uri uri) {
                        // If the picked URI cannot be turned into a java.net.URI, the error is
                        // logged and the file stays null, and the compress-and-upload chain below
                        // still runs with it.
                        File file = null;
                        try {
                            file = new File(new URI(uri.toString()));
                        } catch (URISyntaxException e) {
                            NLog.e(e);
                        }
                        // The loading dialog is shown before the asynchronous chain and dismissed
                        // in both onFail and onValue, so it closes on either outcome.
                        LoadingDialog.showLoadingAsync(PersonEditInformationActivity.this, "上传中...");
                        // The image is compressed into the cache compress directory, and flatMap
                        // then uploads the compressed file's absolute path. This makes a single
                        // stream that emits the upload result.
                        ImageUtils.compressImage(CacheDirUtils.getCompressDir(), file)
                                .flatMap(file1 -> ImageUploader.uploadImage(file1.getAbsolutePath()))
                                .compose(RxHelper.applySchedulers())
                                .subscribe(new HttpRxObserver<UploadResult>(
                                        PersonEditInformationActivity.this, PersonEditInformationActivity.this + "openPickPhotoDialog") {
                                    @Override
                                    public void onFail(Throwable e) {
                                        ToastUtils2.showDefaultToast("头像上传失败");
                                        LoadingDialog.dismissLoading();
                                    }

                                    @Override
                                    public void onValue(UploadResult uploadResult) {
                                        // The dialog is closed before saveAvatar starts, so the
                                        // profile save runs with no loading indicator.
                                        LoadingDialog.dismissLoading();
                                        saveAvatar(uploadResult.getUrl());
                                    }
                                });
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "pickPhotoDialog");
    }

    /**
     * 显示单个tip
     *
     * @param message 消息
     */
    public final void showMessage(String message) {
        ToastUtils2.showToastWithOffset(message, ToastUtils2.defaultOffsetY);
    }

    /**
     * 保存头像
     *
     * @param avatarUrl 头像图片地址
     */
    public void saveAvatar(final String avatarUrl) {
        // The request carries only the avatar URL, and a new model is created for each save.
        EditUserInfoModel editUserInfoModel = new EditUserInfoModel();
        EditUserInfoReqParams editUserInfoReqParams = new EditUserInfoReqParams();
        editUserInfoReqParams.setUserAvatar(avatarUrl);

        editUserInfoModel.editUserInfo(editUserInfoReqParams, new EditUserInfoModel.EditUserInfoCallback() {
            @Override
            public void onSuccess() {
                // The avatar view and stored preference are updated only after the server accepts
                // the change, not when the upload finishes.
                showMessage("保存成功");
                loadHeadImage(avatarUrl);
                UserPrefs.setUserAvatar(PersonEditInformationActivity.this, avatarUrl);
                EventBusHelper.post(new AvatarUpdateEvent());
                EventBusHelper.post(new UserInfoUpdateEvent());
                // This activity is itself subscribed to RefreshAllEvent, so after a successful
                // save refreshAll also re-fetches and redraws this screen.
                EventBusHelper.post(new RefreshAllEvent());
            }

            @Override
            public void doInFail(String message) {
                // On failure only the message is shown; the image view and the stored avatar keep
                // their old values.
                showMessage(message);
            }
        });
    }

    /**
     * 刷新年龄信息
     */
    public final void refreshAgeInfo() {
        // Expects personalDetail to be non-null; its only caller runs it after the null check.
        // Example: birthStatus 0 with an empty ageDesc shows "备孕中". birthStatus 1 with phase 0 or
        // 1 shows ageDesc when it is non-empty and otherwise leaves the earlier text. birthStatus
        // 1 with phase 2 shows "请添加孕育信息" in the lighter base_CCCCCC color.
        int birthStatus = personalDetail.getBirthStatus();
        int phase = personalDetail.getPhase();
        String ageDesc = personalDetail.getAgeDesc();

        // The label is reset to the same fixed text on every refresh, whatever the status.
        ageStateText.setText("我的孕育信息");

        if (birthStatus == 0) { // 备孕中
            ageText.setText((TextUtils.isEmpty(ageDesc) ? "备孕中" : ageDesc));
            ageText.setTextColor(ContextCompat.getColor(this, R.color.base_black666));

        } else {
            if (phase == 0) {
                ageText.setTextColor(ContextCompat.getColor(this, R.color.base_black666));
                if (!TextUtils.isEmpty(ageDesc)) {
                    ageText.setText(ageDesc);
                }

            } else if (phase == 1) {
                if (!TextUtils.isEmpty(ageDesc)) {
                    ageText.setText(ageDesc);
                }
                ageText.setTextColor(ContextCompat.getColor(this, R.color.base_black666));

            } else {
                ageText.setText("请添加孕育信息");
                ageText.setTextColor(ContextCompat.getColor(this, R.color.base_CCCCCC));
            }
        }
    }

    /**
     * 加载头像
     *
     * @param avatarUrl 头像链接
     */
    public final void loadHeadImage(String avatarUrl) {
        // A null or empty URL leaves the current image untouched. The load is also skipped once
        // the activity is destroyed, since this method runs from asynchronous callbacks that may
        // finish after the screen has closed.
        if (!TextUtils.isEmpty(avatarUrl)) {
            if (!ActivityStackUtils.isActivityDestroyed(this)) {
                // Uses the default head icon as a placeholder while loading and center-crops the
                // image into the circular view.
                ImageLoader.with(this).load(avatarUrl)
                        .placeholder(R.drawable.base_icon_head)
                        .centerCrop()
                        .into(headImage);
            }
        }
    }

    /**
     * Delivered on the main thread because loadUserInfo's callback updates views; unlike the retry
     * action, it does not show the loading state first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(RefreshAllEvent event) {
        loadUserInfo();
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }
}
