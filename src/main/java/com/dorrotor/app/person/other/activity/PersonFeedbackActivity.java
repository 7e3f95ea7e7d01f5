/*
 * Collects a feedback text plus optional images and posts them to the moment service's addFeedback
 * call. The image list lives in the shared PostReleaseManager current params, which initImageGrid
 * resets on create. Picker results arrive either through the callback bound in onCreate
 * (filterOversizedImages) or through onActivityResult with request code 2001, and both paths end
 * in refreshImageAdapter. The adapter keeps a map of upload states keyed by local image path. On
 * submit, collectImagesAndSubmit turns that map into URLs and asks the user to confirm if any
 * image has no usable URL. The submit button only turns on once the text reaches 10 characters.
 */
package com.dorrotor.app.person.other.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ServiceManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.app.person.other.adapter.PersonFeedbackImgAdapter;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.AddFeedbackReqParams;
import com.dorrotor.base_lib.service.post.PostReleaseManager;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.utils.GalleryNavigator;
import com.dorrotor.base_lib.utils.ImageRouter;
import com.dorrotor.base_lib.utils.SoftKeyboardHelper;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import click.ThrottledClickListener;

import mall.dorrotor.com.person.databinding.PersonActivityFeedbackBinding;

import app.exposure2.Tracker;

@Route(path = "/person/feedback", extras = 3)
public class PersonFeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate before anything else. Every init method and the text watcher read it,
     * so none of them may run earlier.
     */
    public PersonActivityFeedbackBinding binding;
    public TitleBar titleBar;
    /**
     * Created lazily in initStatusBar and released in onDestroy.
     */
    public ImmersionBar immersionBar8;

    /**
     * Adapter over the shared image list; it also owns the upload-state map, keyed by image path,
     * that collectImagesAndSubmit reads.
     */
    public PersonFeedbackImgAdapter imgAdapter;

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes whether the length has reached 10. Typing the tenth character enables the
            // button; deleting back to 9 disables it and dims it to 0.3 alpha.
            updateSubmitButton(s.length() >= 10);
            // The counter shows the raw character count, including whitespace.
            binding.tvPersonFeedbackNum.setText(String.valueOf(s.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PersonActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initStatusBar();

        // Registers filterOversizedImages as the picker result callback. It can fire before
        // initImageGrid, which is why refreshImageAdapter null-checks imgAdapter.
        GalleryNavigator.bindImagePicker(this, this::filterOversizedImages);

        initView();

        initImageGrid();

        // Must follow initView, because initTitleBar dereferences the titleBar found there.
        initTitleBar();

        initListener();
    }

    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        try {
            if (immersionBar8 == null) {
                immersionBar8 = ImmersionBar.with(this);
            }
            immersionBar8.transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        binding.tvFeedback.getPaint().setFakeBoldText(true);
        binding.tvImg.getPaint().setFakeBoldText(true);
        binding.btnSubmit.getPaint().setFakeBoldText(true);
        binding.btnSubmit.setEnabled(false);

        titleBar = (TitleBar) findViewById(R.id.tb_person_feedback_titlebar);

        binding.phoneLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 初始化监听
     */
    public final void initListener() {
        binding.ejetPersonFeedback.addTextChangedListener(textWatcher);

        binding.rlPersonFeedback.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2001 is the request code used by the fallback gallery route in openImagePicker. This
        // path only refreshes the grid; that route is itself handed the 10485760-byte limit.
        if (requestCode == 2001) {
            refreshImageAdapter();
        }
    }

    /**
     * 输入框获取焦点
     */
    public final void focusEditText() {
        binding.ejetPersonFeedback.requestFocus();
        binding.ejetPersonFeedback.requestFocusFromTouch();
    }

    /**
     * 打开键盘
     */
    public final void showSoftKeyboard() {
        binding.ejetPersonFeedback.setFocusable(true);
        binding.ejetPersonFeedback.setFocusableInTouchMode(true);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is showing.
        InputMethodManager softKeyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        softKeyboard.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭键盘并退出页面
     */
    public final void closePage() {
        // Hides the keyboard before finishing, so it is not left open over the previous screen.
        SoftKeyboardHelper.hideKeyboard(PersonFeedbackActivity.this, titleBar);
        finish();
    }

    /**
     * 选图回调 - 过滤超过 10MB 的图片并刷新列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void filterOversizedImages() {
        // Works on the manager's shared params, so removals below change the list the adapter and
        // submit later read.
        PostReleaseParams current = PostReleaseManager.getCurrentParams();
        List<PostImage> imageList = current.getPostImageList();
        if (imageList != null && !imageList.isEmpty()) {
            boolean hasOversized = false;
            // Uses an explicit iterator, because removing from the list inside a for-each loop
            // would throw ConcurrentModificationException.
            java.util.Iterator<PostImage> it = imageList.iterator();
            while (it.hasNext()) {
                String path = it.next().getImagePath();
                // 10485760 bytes is 10 MB. A 12,000,000-byte file is dropped, while one of exactly
                // 10,485,760 bytes is kept; File.length gives 0 for a missing path, so such
                // entries stay.
                if (path != null && new File(path).length() > 10485760L) {
                    it.remove();
                    hasOversized = true;
                }
            }
            current.setPostImageList(imageList);
            if (hasOversized) {
                ToastUtils.showDefaultToast("图片大小不能超过10MB，已自动过滤超出大小的图片");
            }
        }
        // Runs even when the list is null or empty, so the grid always reflects the current
        // params.
        refreshImageAdapter();
    }

    /**
     * 刷新图片列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void refreshImageAdapter() {
        // Re-reads the list from the manager on every call instead of caching it in this activity.
        PostReleaseParams releaseParams = PostReleaseManager.getCurrentParams();
        if (imgAdapter != null) {
            imgAdapter.setImageList(releaseParams.getPostImageList());
            imgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 图片列表构建
     */
    public final void initImageGrid() {
        // Resets the shared release state first, so the grid is built on the list the manager
        // holds after that reset rather than one left by another screen.
        PostReleaseManager.getInstance().clear();
        PostReleaseParams curParams = PostReleaseManager.getCurrentParams();

        imgAdapter = new PersonFeedbackImgAdapter(this, curParams.getPostImageList());

        imgAdapter.setAddClickListener(this::onAddImageClicked);

        imgAdapter.setImageClickListener(this::onImageRemoved);

        // Four thumbnails per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.rvImg.setLayoutManager(layoutManager);
        binding.rvImg.setAdapter(imgAdapter);
    }

    private Unit onAddImageClicked() {
        showStoragePermissionDialog();
        return null;
    }

    public final void showStoragePermissionDialog() {
        // Passes a privacy key, the action to run when the user proceeds (openImagePicker) and the
        // action to run on denial (the static toast).
        PermissionPrivacyInformDialog.Companion.showIfNeeded(
                "special_privacy_inform_for_image_storage",
                this::openImagePicker,
                PersonFeedbackActivity::showStoragePermissionDeniedToast
        );
    }

    private void openImagePicker() {
        // If launchImagePicker reports it did not launch, falls back to the routed gallery, whose
        // result returns through onActivityResult with code 2001.
        boolean launched = GalleryNavigator.launchImagePicker(this, 5);
        if (!launched) {
            ImageRouter.galleryWithId(5, 10485760L)
                    .navigation(this, 2001);
        }
    }

    public static void showStoragePermissionDeniedToast() {
        ToastUtils.showDefaultToast("上传图片需要存储权限，请到系统设置打开存储权限后再试~");
    }

    private Unit onImageRemoved(PostImage image) {
        removeImage(image);
        return null;
    }

    /**
     * 移除图片
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void removeImage(PostImage image) {
        PostReleaseParams curParams = PostReleaseManager.getCurrentParams();

        List<PostImage> imageList = curParams.getPostImageList();
        // Removes the first equal element from the manager's own list, so the shared params change
        // too.
        imageList.remove(image);

        if (imgAdapter != null) {
            imgAdapter.setImageList(imageList);
            imgAdapter.notifyDataSetChanged();

            // Drops the removed image's upload entry, keeping the state map in step with the list.
            if (imgAdapter.getUploadStates() != null) {
                imgAdapter.getUploadStates().remove(image.getImagePath());
            }
        }
    }

    /**
     * 初始化title
     */
    public final void initTitleBar() {
        titleBar.setCenterStr("投诉建议");
        titleBar.setBottomDividerVisible(View.GONE);
        titleBar.setLeftOneImg(R.drawable.base_arrow_l);
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                closePage();
            }
        });

        // Taps on submit reach collectImagesAndSubmit only through ThrottledClickListener's
        // onThrottledClick.
        binding.btnSubmit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                collectImagesAndSubmit();
            }
        });

        binding.ejetPersonFeedback.setHint("请描述您想要反馈的问题和建议（10个字以上）");
        binding.ejetPersonFeedback.setHintTextColor(ContextCompat.getColor(this, R.color.base_999999));
        binding.ejetPersonFeedback.setTextColor(ContextCompat.getColor(this, R.color.base_222222));
    }

    /**
     * 收集图片路径并提交
     */
    public final void collectImagesAndSubmit() {
        // URLs are added in the same order as the images in the grid.
        List<String> imgUrlList = new ArrayList<>();

        if (imgAdapter == null) {
            submitFeedback(null);
            return;
        }

        Map<String, String> uploadStates = imgAdapter.getUploadStates();
        PostReleaseParams params = PostReleaseManager.getCurrentParams();
        List<PostImage> imageList = params.getPostImageList();

        // With no states yet, even when images are present, the feedback goes out text-only and no
        // prompt is shown.
        if (uploadStates == null || uploadStates.isEmpty() || imageList == null) {
            submitFeedback(null);
            return;
        }

        boolean hasMissingImg = false;

        // Example: three images whose states are a URL, "load" and "fail" give a one-URL list and
        // set hasMissingImg, so the confirm dialog appears; continuing sends that single URL.
        for (int index = 0; index < imageList.size(); index++) {
            PostImage postImage = imageList.get(index);
            String imgUrl = uploadStates.get(postImage.getImagePath());
            // "load" and "fail" are state markers, not URLs; null means the path has no entry in
            // the map.
            if (imgUrl == null || imgUrl.equals("load") || imgUrl.equals("fail")) {
                hasMissingImg = true;
            } else {
                imgUrlList.add(imgUrl);
            }
        }

        if (!hasMissingImg) {
            submitFeedback(imgUrlList);
        } else {
            // The continue callback submits only the URLs gathered so far; dismissing the dialog
            // sends nothing.
            new PersonFeedbackContinueDialog(this,
                    () -> onContinueSubmit(imgUrlList)).show();
        }
    }

    private Object onContinueSubmit(List<String> imgUrlList) {
        submitFeedback(imgUrlList);
        return null;
    }

    /**
     * 发起反馈
     */
    public final void submitFeedback(List<String> imgUrlList) {

        Editable text = binding.ejetPersonFeedback.getText();
        // Stays null if the editor returns no Editable, and is passed on as-is to the tracker and
        // the request.
        String content = null;
        if (text != null) {
            content = text.toString();
        }

        Tracker.CommonTracker.trackFeedback(content, "");

        // The third field is always sent as an empty string; imgUrlList may be null for text-only
        // feedback.
        AddFeedbackReqParams params = new AddFeedbackReqParams(UserPrefs.getUserId(this), content, "", imgUrlList);

        // Dismissed in both onValue and onFail, so the loading dialog never outlives the request.
        LoadingDialog.showLoadingAsync(this, "反馈中");

        ServiceManager.getInstance().getMomentService().addFeedback(params)
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<Boolean>(this, this + "addFeedback") {
                    @Override
                    public void onValue(Boolean value) {
                        LoadingDialog.dismissLoading();
                        // On success a confirmation dialog shows, and its callback closes the page
                        // via goBack.
                        new PersonFeedbackSubmitDialog(PersonFeedbackActivity.this, () -> goBack()).show();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        LoadingDialog.dismissLoading();

                        String msg = "提交反馈失败";

                        // Only ServerException messages reach the user; any other error shows the
                        // generic failure text.
                        if (throwable instanceof ServerException) {
                            msg = throwable.getMessage();
                        }
                        ToastUtils.showDefaultToast(msg);
                    }

                    private Object goBack() {
                        closePage();
                        return null;
                    }
                });

    }

    /**
     * 检验是否触发提交
     */
    public void updateSubmitButton(Boolean isOpenBg) {
        // Enabling needs both the flag and a length of at least 10. A true flag with shorter text
        // leaves the button as it was.
        if (isOpenBg) {
            if (binding.ejetPersonFeedback.length() >= 10) {
                binding.btnSubmit.setEnabled(true);
                binding.btnSubmit.setAlpha(1.0f);
            }
        } else {
            binding.btnSubmit.setEnabled(false);
            binding.btnSubmit.setAlpha(0.3f);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.rl_person_signature) {
            showSoftKeyboard();
        } else if (i == R.id.rl_person_feedback) {
            focusEditText();
        }
        // Reports the click to the analytics helper after the focus handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the ImmersionBar reference once the activity is destroyed.
        immersionBar8 = null;
    }
}
