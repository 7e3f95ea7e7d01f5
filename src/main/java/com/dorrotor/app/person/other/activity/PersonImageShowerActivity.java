/*
 * Shows a user's avatar scaled to the screen width and, when the shown user is the logged-in one,
 * lets them pick, compress and upload a new one. onCreate injects the route extras and binds the
 * views. initData then picks which buttons show and gets a bitmap, either the bundled default head
 * or one loaded by Glide, and posts message 1 to uiHandler so showPhoto sizes the ImageView and
 * displays it. The edit path runs PickPhotoDialog, then Compressor on an io thread, then
 * UploadHeadService, then saveHeadPortraits, which posts refresh events and closes the screen.
 * onDestroy pauses Glide requests and removes pending handler messages.
 */
package com.dorrotor.app.person.other.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.dorrotor.app.person.other.activity.event.PersonMirrorActivityRefreshHead;
import com.dorrotor.app.person.other.model.EditUserInfoModel;
import com.dorrotor.app.person.utils.widget.ImageLoadingDialog;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.event.person.PersonInfoChangedEvent;
import com.dorrotor.base_lib.model.UploadHeadService;
import com.dorrotor.base_lib.net.req.EditUserInfoReqParams;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StatusBarUtil;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.ProgressDialogUtil;
import com.dorrotor.base_lib.utils.StorageUtils;
import com.dorrotor.base_lib.widget.photo.PickPhotoDialog;
import com.dorrotor.base_lib.widget.photo.PickPhotoListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import mall.ngmm365.com.person.R;

import org.greenrobot.eventbus.EventBus;

public class PersonImageShowerActivity extends BaseActivity implements View.OnClickListener {

    private String tag = PersonImageShowerActivity.class.getSimpleName();
    /**
     * Filled by the generated injector from the "imageUrl" extra; null or empty selects the
     * bundled default head image instead of a Glide load.
     */
    @Autowired
    String imageUrl;
    /**
     * Filled from the "userId" extra and compared with the logged-in user id; it stays 0 when the
     * extra is missing.
     */
    @Autowired
    long userId;
    private ImageView imageView;
    private TextView tvBack;
    private TextView tvEditPhoto;
    public static String PHOTOURLFROMOERSONDETAIL = "photourl_from_persondetail";
    /**
     * Shared between the two loading branches of initData and showPhoto; it must be set before
     * message 1 is sent, because showPhoto reads its size.
     */
    private Bitmap bitmap;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_imageshower);
        // Must run before initData, which reads userId and imageUrl.
        ARouter.getInstance().inject(this);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tvBack.setOnClickListener(this);
        tvEditPhoto.setOnClickListener(this);
    }

    private void initData() {
        //这个界面适用于看自己的头像和看别人的头像（此时没有返回按钮和编辑按钮）
        if (userId == LoginUtils.getUserId(this)) {
            tvBack.setVisibility(View.VISIBLE);
            tvEditPhoto.setVisibility(View.VISIBLE);
        } else {
            //看别人的头像
            tvBack.setVisibility(View.GONE);
            tvEditPhoto.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(imageUrl)) {
            NLog.d("用户头像为空");
            // Decoding the resource is synchronous, so the message can go out at once; the return
            // skips the Glide load.
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_icon_head);
            Message msg = new Message();
            msg.what = 1;
            uiHandler.sendMessage(msg);
            return;
        }
        // Glide refuses to start a load for a destroyed activity, so the load is skipped in that
        // case.
        if (ActivityUtils.isDestroy(this)) {
            return;
        }
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .apply(GlideHelper.getAvatatOptions(this))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmap = resource;
                        Message msg = new Message();
                        msg.what = 1;
                        uiHandler.sendMessage(msg);
                    }
                });
    }

    private void initView() {
        StatusBarUtil.changeStateBarStyle(this);
        imageView = findViewById(R.id.iv_person_imageshower);
        tvBack = findViewById(R.id.tv_person_goback);
        tvEditPhoto = findViewById(R.id.tv_person_changephoto);
    }

    /**
     * Created on the main thread during field initialization, so messages are handled there; what
     * == 1 is the only code it acts on.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                showPhoto();
            }
        };
    };

    /**
     * 显示图片
     */
    private void showPhoto() {
         /*
         实现效果：以宽shower为基准，调整高度，确保图片不被拉伸
         图片调整
         ImageView设置为shower的大小，所以这里调整的是ImageView的大小
         */
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        int showerWidth = ScreenUtils.getScreenWidth(PersonImageShowerActivity.this);
        //原始图片的高宽比==显示图片的高宽比
        int showerHeight = showerWidth * bmpHeight / bmpWidth;
        params.width = showerWidth;
        params.height = showerHeight;
        imageView.setLayoutParams(params);
        // Only the bitmap assignment is guarded; the size change above runs either way.
        if (ActivityUtils.isDestroy(this)) {
            return;
        }
        imageView.setImageBitmap(bitmap);
    }


    /**
     * Shows the loading dialog for a fixed 1000 ms and then dismisses it, regardless of any other
     * work in progress.
     */
    public void showLoading() {
        ImageLoadingDialog imageLoadingDialog = new ImageLoadingDialog(PersonImageShowerActivity.this);
        imageLoadingDialog.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                imageLoadingDialog.dismiss();
            }
        }, 1000);
    }


    /**
     * A touch that no child view consumes closes the screen on its first event, usually the down
     * event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons route here. The analytics helper is told about every click after it is
        // handled, whichever view it was.
        if (id == R.id.tv_person_goback) {
            goback();
        } else if (id == R.id.tv_person_changephoto) {
            openPickPhotoDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void openPickPhotoDialog() {
        PickPhotoDialog pickPhotoDialog = new PickPhotoDialog.Builder()
                .setListener(new PickPhotoListener() {
                    // 流程：返回URI-》URI转换成File-》压缩File-》File转成URI-》上传头像
                    @Override
                    public void doInSuccess(Uri uri) {
                        // Turns the picked Uri into a File through java.net.URI; on a syntax
                        // error, file stays null.
                        File file = null;
                        try {
                            file = new File(new URI(uri.toString()));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        // This progress dialog is closed either by the error consumer below or by
                        // loadHead's callbacks.
                        ProgressDialogUtil.startLoad(PersonImageShowerActivity.this, "上传中...");
                        new Compressor(PersonImageShowerActivity.this)
                                .setDestinationDirectoryPath(StorageUtils.getNgmmCompressPath())
                                .compressToFileAsFlowable(file)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(@NonNull File file) {
                                        // The compressed copy is uploaded, not the originally
                                        // picked file.
                                        URI newUri = file.toURI();
                                        loadHead(newUri);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable){
                                        throwable.printStackTrace();
                                        ProgressDialogUtil.stopLoad();
                                    }
                                });
                    }

                    @Override
                    public void doInFail(String errorMessage) {
                        toast(errorMessage);
                    }
                }).build();
        pickPhotoDialog.setCancelable(true);
        pickPhotoDialog.show(getSupportFragmentManager(), "pickPhotoDialog");
    }

    private void toast(String msg) {
        ToastUtils.toast(msg, ToastUtils.NO_BOTTOM_TAB);
    }

    /**
     * URL the server returned for the most recent successful upload.
     */
    private String photo_Url;

    /**
     * Uploads the image at uri. On success it stops the dialog, starts the profile save through
     * saveHeadPortraits and stores the URL locally through LoginUtils. On failure it only logs,
     * toasts and stops the dialog.
     */
    public void loadHead(URI uri) {
        UploadHeadService.uploadHeadIcon(this, uri, new UploadHeadService.UploadHeadIconListener() {
            @Override
            public void doInSuccess(String headIconUrl) {
                photo_Url = headIconUrl;
                ToastUtils.toast("头像上传成功");
                ProgressDialogUtil.stopLoad();
                // The profile request is started before the local avatar copy is written, and both
                // use the same URL.
                saveHeadPortraits(photo_Url);
                LoginUtils.saveUserAvatar(BaseApplication.appContext, photo_Url);
            }

            @Override
            public void doInFail(String errorMessage) {
                NLog.v(tag, "fail:" + errorMessage);
                ToastUtils.toast("头像上传失败");
                NLog.v("photo", "图片上传失败");
                ProgressDialogUtil.stopLoad();
            }
        });
    }

    //把头像保存到个人信息中
    public void saveHeadPortraits(String portrait) {
        EditUserInfoModel editUserInfoModel = new EditUserInfoModel();
        EditUserInfoReqParams editUserInfoReq = new EditUserInfoReqParams();
        editUserInfoReq.setUserAvatar(portrait);
        editUserInfoModel.editUserInfo(editUserInfoReq, new EditUserInfoModel.EditUserInfoCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.toast("保存成功", ToastUtils.NO_BOTTOM_TAB);
                //event
                EventBus.getDefault().post(new PersonInfoChangedEvent());
                EventBus.getDefault().post(new PersonMirrorActivityRefreshHead());
                finish();
            }

            @Override
            public void doInFail(String errorMessage) {
                ToastUtils.toast("保存失败", ToastUtils.NO_BOTTOM_TAB);
            }
        });
    }

    /**
     * 返回
     */
    private void goback() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide requires the main thread for this call; it pauses application-scoped requests.
        if (Util.isOnMainThread()) {
            Glide.with(getApplicationContext()).pauseRequests();
        }
        if (uiHandler != null) {
            // Removes any queued message 1, so showPhoto does not run after destruction.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }
}
