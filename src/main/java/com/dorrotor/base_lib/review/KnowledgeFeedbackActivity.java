/*
 * Shows a feedback form as a list built from stacked adapters: a top section, a tag section added
 * once rate options arrive, and an edit section for free text and a picture added the first time
 * the custom tag is shown. Launch parameters are injected from the Intent and passed to the
 * presenter, which loads the options, submits through rate2 and drives the loading and error
 * callbacks. Tag taps and text edits update how the submit button looks, and the submit click
 * applies the same rule before it builds a RateParamBean.
 */
package com.dorrotor.base_lib.review;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;
import click.ThrottledClickListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.net.req.vote.RateReq;
import com.dorrotor.base_lib.net.res.vote.GetRateInfoRes;
import com.dorrotor.base_lib.review.bean.RateParamBean;
import com.dorrotor.base_lib.review.custom.FeedbackEditAdapter;
import com.dorrotor.base_lib.review.tag.FeedbackTagAdapter;
import com.dorrotor.base_lib.review.tag.FeedbackTagItemBean;
import com.dorrotor.base_lib.review.top.FeedbackTopAdapter;
import com.dorrotor.base_lib.service.post.PostReleaseManager;
import com.dorrotor.base_lib.utils.ClickThrottle;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.GalleryNavigator;
import com.dorrotor.base_lib.utils.PostRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/KnowledgeFeedbackActivity")
public class KnowledgeFeedbackActivity extends BaseActivity implements RateView {
    @Autowired
    public long serverId;
    @Autowired
    public int serverType;
    @Autowired
    public int bizType;
    @Autowired
    public String title;

    /**
     * Submit button container. Its alpha (0.5 dimmed, 1 full) shows whether the current input can
     * be sent, but clicks are handled in both states.
     */
    public FrameLayout submitZone;

    /**
     * Adapters are appended in the order top, tag, edit, and that order sets their order on
     * screen. tagAdapter and editAdapter stay null until they are first needed.
     */
    public DelegateAdapter delegateAdapter;
    public FeedbackTagAdapter tagAdapter;
    public FeedbackEditAdapter editAdapter;
    /**
     * Created in onCreate as a KnowledgeFeedbackPresenter with this activity as its view.
     */
    public RatePresenter presenter;
    @SuppressLint("NotifyDataSetChanged")
    public final void initView() {
        TitleBar titleBar = findViewById(R.id.base_activity_course_down_vote_title);
        RecyclerView contentList = findViewById(R.id.base_activity_course_down_vote_content);
        submitZone = findViewById(R.id.base_activity_course_down_vote_submit_zone);
        TextView submitTv = findViewById(R.id.base_activity_course_down_vote_submit);

        submitTv.setText(R.string.base_vote_submit);
        // Starts dimmed because nothing is selected yet; refreshSubmitState raises it later.
        submitZone.setAlpha(0.5f);

        titleBar.setLeftImg(R.drawable.base_back);
        titleBar.setCenterStr("课程评价");
        titleBar.setItemClickListener(new TitleBar.TitleBarClickListener() {

            @Override
            public void onBackClick() {
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void onRightClick() {

            }
        });

        VirtualLayoutManager layout = new VirtualLayoutManager(this);
        contentList.setLayoutManager(layout);
        delegateAdapter = new DelegateAdapter(layout);
        contentList.setAdapter(delegateAdapter);

        FeedbackTopAdapter topAdapter = new FeedbackTopAdapter(this);
        delegateAdapter.addAdapter(topAdapter);
        topAdapter.notifyDataSetChanged();

        submitZone.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                // Collects the selected preset tags (type 2) into request items and records
                // whether the custom tag (type 3) is selected; tags of any other type are ignored.
                List<RateReq.RateItemBean> rateItemBeans = new ArrayList<>();
                boolean isCustom = false;
                if (tagAdapter != null) {
                    List<FeedbackTagItemBean> currentItems = tagAdapter.getItems();
                    if (!currentItems.isEmpty()) {
                        for (FeedbackTagItemBean itemBean : currentItems) {
                            int type = itemBean.getType();
                            // 2: preset option tag, 3: custom feedback tag
                            if (type == 2) {
                                if (itemBean.isSelected()) {
                                    RateReq.RateItemBean rateItemBean = new RateReq.RateItemBean();
                                    rateItemBean.setOptionCode(itemBean.getItemBean().getOptionCode());
                                    rateItemBean.setOptionName(itemBean.getItemBean().getOptionName());

                                    rateItemBeans.add(rateItemBean);
                                }
                            } else if (type == 3) {
                                if (itemBean.isSelected()) {
                                    isCustom = true;
                                }
                            }
                        }

                        // With at least one preset, the request carries the presets and, if the
                        // custom tag is also selected, the typed content, picture, contact and
                        // callback. For example, two presets plus the custom tag give a list of
                        // two items and the text.
                        if (!rateItemBeans.isEmpty()) {
                            RateParamBean paramBean = createRateParam(rateItemBeans, isCustom);
                            presenter.rate2(paramBean, isCustom);
                        } else {
                            // Custom only: the request is sent without a rate item list, and only
                            // when the text is non-empty; empty text, or no custom tag, shows a
                            // prompt toast instead. If tagAdapter is null, its item list is empty,
                            // or the custom tag is selected with no editAdapter, the tap does
                            // nothing.
                            if (isCustom) {
                                if (editAdapter != null) {
                                    RateParamBean paramBean = editAdapter.getRateParam();
                                    if (!TextUtils.isEmpty(paramBean.getContent())) {
                                        // Copies the four user fields into a fresh bean instead of
                                        // passing on the adapter's own object.
                                        RateParamBean rateParam = new RateParamBean();
                                        rateParam.setContent(paramBean.getContent());
                                        rateParam.setRatePic(paramBean.getRatePic());
                                        rateParam.setCallBack(paramBean.getCallBack());
                                        rateParam.setUserContact(paramBean.getUserContact());

                                        presenter.rate2(rateParam, true);
                                    } else {
                                        ToastUtils2.showDefaultToast("请选择问题种类或者填写反馈内容");
                                    }
                                }
                            } else {
                                ToastUtils2.showDefaultToast("请选择问题种类或者填写反馈内容");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the image picker started for the feedback picture
        if (requestCode == 2001) {
            loadSelectedImage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_course_down_vote);
        // Injection must come before presenter.init, which receives the injected serverId,
        // serverType, bizType and title.
        ARouter.getInstance().inject(this);
        presenter = new KnowledgeFeedbackPresenter(this, this);

        // Registers loadSelectedImage as the callback for the picker that
        // GalleryNavigator.launchImagePicker opens.
        GalleryNavigator.bindImagePicker(this, this::loadSelectedImage);
        // initView runs before fetchRateOptionInfo so that delegateAdapter exists when
        // showRateItems appends the tag adapter.
        initView();
        presenter.init(serverId, serverType, bizType, title);
        presenter.fetchRateOptionInfo();
        // Clears the shared PostReleaseManager state that loadSelectedImage later reads the chosen
        // picture from.
        PostReleaseManager.getInstance().clear();
    }

    private void loadSelectedImage() {
        // Uses only the first image's path; an empty or null list, or an empty path, leaves the
        // current picture unchanged. editAdapter exists by this point because the picker is opened
        // only from that adapter's image click.
        List<PostImage> images = PostReleaseManager.getCurrentParams().getPostImageList();
        if (!CollectionUtils.isCollectionEmpty(images)) {
            String path = images.get(0).getImagePath();
            if (!TextUtils.isEmpty(path)) {
                editAdapter.setRatePicPath(path);
            }
        }
    }

    @Override
    public void showLoading() {
        // Shown while a submission uploads; hideLoading both dismisses it and closes the screen.
        LoadingDialog.showLoadingAsync(this, "正在上传你的反馈...");
    }

    @Override
    public void showRateItems(List<GetRateInfoRes.RateItemListBean> rateItems) {
        // The tag adapter and its listener are created once; later calls only replace the items.
        if (tagAdapter == null) {
            tagAdapter = new FeedbackTagAdapter(this);
            delegateAdapter.addAdapter(tagAdapter);

            tagAdapter.setCustomClickListener(new FeedbackTagAdapter.CustomClickListener() {
                @Override
                public void onTagClicked() {
                    refreshSubmitState();
                }

                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onCustomTagChanged(boolean visible) {
                    // The edit section is created and appended the first time the custom tag
                    // becomes visible; after that it is only shown or hidden.
                    if (visible) {
                        if (editAdapter == null) {
                            editAdapter = new FeedbackEditAdapter(getApplicationContext());
                            editAdapter.setListener(new FeedbackEditAdapter.FeedbackListener() {
                                private void launchGallery() {
                                    // When launchImagePicker returns false, falls back to the
                                    // single-image gallery route, whose result arrives in
                                    // onActivityResult with code 2001.
                                    if (!GalleryNavigator.launchImagePicker(
                                            KnowledgeFeedbackActivity.this, 1)) {
                                        PostRouter.gallerySingle().navigation(
                                                KnowledgeFeedbackActivity.this,
                                                2001);
                                    }
                                }

                                private void showStorageDeniedToast() {
                                    ToastUtils2.showDefaultToast("添加图片需要打开存储权限，请到系统设置打开后再试~");
                                }

                                @Override
                                public void onImageClick() {
                                    // Runs launchGallery when the storage notice lets it proceed
                                    // and showStorageDeniedToast otherwise.
                                    PermissionPrivacyInformDialog.Companion.showIfNeeded(
                                            "special_privacy_inform_for_image_storage",
                                            () -> launchGallery(),
                                            () -> showStorageDeniedToast());
                                }

                                @Override
                                public void onContentChanged() {
                                    refreshSubmitState();
                                }
                            });

                            delegateAdapter.addAdapter(editAdapter);
                        }

                        editAdapter.setVisible(true);
                    } else {
                        if (editAdapter != null) {
                            editAdapter.setVisible(false);
                        }
                    }

                    // Refreshes the edit section after either change; if it was never created
                    // there is nothing to refresh.
                    if (editAdapter != null) {
                        editAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        tagAdapter.setRateItems(rateItems);
    }

    @NonNull
    public final RateParamBean createRateParam(List<RateReq.RateItemBean> rateItemBeans, boolean isCustom) {
        RateParamBean paramBean = new RateParamBean();
        paramBean.setRateItemList(rateItemBeans);
        if (isCustom && editAdapter != null) {
            RateParamBean rateParam = editAdapter.getRateParam();
            paramBean.setContent(rateParam.getContent());
            paramBean.setRatePic(rateParam.getRatePic());
            paramBean.setUserContact(rateParam.getUserContact());
            paramBean.setCallBack(rateParam.getCallBack());
        }

        return paramBean;
    }

    public final void refreshSubmitState() {
        // Valid means a preset is selected, or no preset is selected but the custom tag is, with
        // non-empty text. For example, custom with the text "slow video" is valid, while custom
        // with empty text is not.
        boolean valid = false;
        if (tagAdapter != null) {
            List<FeedbackTagItemBean> currentItems = tagAdapter.getItems();
            boolean isDefaultItemSelected = false;
            boolean isCustom = false;
            if (!currentItems.isEmpty()) {
                for (FeedbackTagItemBean itemBean : currentItems) {
                    if (itemBean.getType() == 2) {
                        if (itemBean.isSelected()) {
                            isDefaultItemSelected = true;
                            // Stopping at the first selected preset is enough, because a preset
                            // makes the form valid whatever the custom tag holds.
                            break;
                        }
                    } else if (itemBean.getType() == 3) {
                        if (itemBean.isSelected()) {
                            isCustom = true;
                        }
                    }
                }
            }

            if (!isDefaultItemSelected && isCustom) {
                if (editAdapter != null) {
                    RateParamBean rateParamBean = editAdapter.getRateParam();
                    valid = !TextUtils.isEmpty(rateParamBean.getContent());
                }
            } else {
                valid = isDefaultItemSelected;
            }
        }

        if (valid) {
            // Full opacity marks the button as usable, and 0.5 dims it back to the start state set
            // in initView.
            submitZone.setAlpha(1);
        } else {
            submitZone.setAlpha(0.5f);
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils2.showDefaultToast(errorMsg);
    }

    @Override
    public void hideLoading() {
        // After a submission, dismisses the loading dialog and closes the screen; both steps are
        // skipped when the activity is already finishing.
        if (!isFinishing()) {
            LoadingDialog.dismissLoading();
            if (!isFinishing()) {
                finish();
            }
        }
    }
}
