/*
 * Mediates between the release screen and the publishing model. It picks the learn or general
 * model from the shared params, validates and debounces submits, and turns model results into
 * toasts, navigation to the success page and closing the screen. Through init it starts the mute
 * check, loads age periods for community posts and may open the image picker. Once built, the
 * period list always starts with a "no period" entry whose code is -1, and each selection writes
 * the chosen code back into the shared params.
 */
package com.dorrotor.app.post.release.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.ServiceManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.app.post.release.bean.ArticleSuccessBean;
import com.dorrotor.app.post.release.bean.PeriodItemBean;
import com.dorrotor.app.post.release.model.LearnPostReleaseModel;
import com.dorrotor.app.post.release.model.PostReleaseModel;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.KnowTagBean;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.KonwAgeReq;
import com.dorrotor.base_lib.service.post.PostReleaseManager;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.GalleryNavigator;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.PostRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;

import app.eventbus.EventBusHelper;

import app.guest.GuestNavigator;

import java.util.ArrayList;
import java.util.List;

import app.publish.ActionCallback;
import app.publish.PublishView;
import app.publish.ReleaseView;

import events.PostResultEvent;
import route.PostStatusUtils;

import timeline.TimelineRefreshEvent;

public class PostReleasePresenter implements PublishView {
    public final ReleaseView view;

    /**
     * The constructor chooses the model once, so a later change to isPostLearn in the params does
     * not swap it.
     */
    public final ActionCallback model;

    /**
     * Static, so every presenter instance shares the same debounce window.
     */
    public static long lastClickTime = 0;

    /**
     * Stays null until getPeriodItems or a period response builds it.
     */
    public List<PeriodItemBean> periodList;

    public PostReleasePresenter(ReleaseView view) {
        this.view = view;
        PostReleaseParams params = PostReleaseManager.getCurrentParams();
        if (params.isPostLearn()) {
            model = new LearnPostReleaseModel(view.getContext2(), this);
        } else {
            model = new PostReleaseModel(view.getContext2(), this);
        }
    }

    public static boolean isDoubleClick() {
        // A click within 800 ms of the last accepted one is rejected without moving lastClickTime.
        // For example, after a click is accepted at 10000 ms, one at 10500 is rejected and one at
        // 10900 is accepted, because 900 >= 800.
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private void hideLoading4() {
        view.setLoading(false);
    }

    private void showLoadingThenHide() {
        view.setLoading(true);
        // Clearing the preference stops scheduleLoading from firing again until the flag is set
        // anew, and the loading state is dropped after 5 s.
        AppPreferences.resetPostEnterReleaseContentActivity();
        MainThreadUtils.getMainHandler().postDelayed(this::hideLoading4, 5000);
    }

    private void submitPost() {
        // Rejects a submit that has no images or empty content, before any size check runs.
        if (!isContentValid()) {
            view.showToast(view.getContext2().getResources().getString(R.string.post_article_learn_wrong_notice));
            return;
        }
        PostReleaseParams params = PostReleaseManager.getCurrentParams();
        List<PostImage> imageItems = params.getPostImageList();
        long postId = params.getPostId();
        int maxSize = 9;
        // More than 9 images, such as 10, shows the limit toast, and nothing is sent.
        if (imageItems.isEmpty() || imageItems.size() > maxSize) {
            if (CollectionUtils.isCollectionEmpty(imageItems)) {
                view.showToast(view.getContext2().getResources().getString(R.string.post_article_learn_wrong_notice));
            } else {
                view.showToast("图片不能超过9个");
            }
        } else {
            // A post id of 0 or less means the post has not been created yet, so a fresh draft
            // with id 0 goes to createPost.
            boolean isCreate = postId <= 0;
            // Enters the busy state with the loading text, and every submit outcome from the model
            // calls onPermissionResult(false) to leave it.
            view.onPermissionResult(true, view.getContext2().getResources().getString(R.string.post_article_loading));
            model.onToggle(isCreate);
        }
    }

    public static void showStoragePermissionTip() {
        ToastUtils2.showDefaultToast("添加图片需要打开存储权限，请到系统设置打开后再试~");
    }

    @Override
    public void showPeriod(int requestCode) {
        // The request code is ignored; this only runs the storage permission flow that ends in the
        // image picker.
        requestStoragePermission();
    }

    @Override
    public void showTitle(String title) {
        // The mute check uses this for its errors: the message is toasted and the release screen
        // closed.
        view.showToast(title);
        view.close();
    }

    @Override
    public void showPublishSuccess(ArticleSuccessBean articleSuccessBean) {
        view.onPermissionResult(false);
        PostReleaseParams params = PostReleaseManager.getCurrentParams();
        // Learn sign-ins refresh the timeline and open the success page as type 3 with the sign
        // response, while other posts use type 7 for parent-child and type 1 otherwise.
        if (params.isPostLearn()) {
            /**
             * 学习打卡
             */
            EventBusHelper.post(new TimelineRefreshEvent());
            PostRouter.success(articleSuccessBean.getTitle(), articleSuccessBean.getContent(), articleSuccessBean.getCoverUrl(), articleSuccessBean.getPostId(), articleSuccessBean.getAuthorId(), 3)
                    .withSerializable("learnSignResponse", articleSuccessBean.getLearnSignResponse())
                    .navigation(view.getContext2());
        } else {
            /**
             * 普通文章
             */
            if (params.isPostCommunity()) {
                // Only community posts announce the result through PostResultEvent.
                EventBusHelper.post(new PostResultEvent());
            }
            String subTitle;
            // A parent-child post with its own subtitle shows that subtitle instead of the
            // content, and an empty parent-child title falls back to the content.
            if (params.isPostParentChild() && !TextUtils.isEmpty(params.getParentchildTitle())) {
                subTitle = params.getParentchildTitle();
            } else {
                subTitle = articleSuccessBean.getContent();
            }
            int type = 1;
            if (params.isPostParentChild()) {
                type = 7;
            }
            PostRouter.success(articleSuccessBean.getTitle(), subTitle, articleSuccessBean.getCoverUrl(), articleSuccessBean.getPostId(), articleSuccessBean.getAuthorId(), type).navigation(view.getContext2());
        }
        view.close();
    }

    @Override
    public void submitArticle(String title, String content, String imageUrl, long postId) {
        // Records the edit with PostStatusEnum.UPDATE before opening the success page as type 5.
        PostStatusUtils.updatePostStatus(postId, title, content, imageUrl, PostStatusEnum.UPDATE);
        view.onPermissionResult(false);
        PostRouter.success(title, content, imageUrl, postId, UserPrefs.getUserId(), 5).navigation(view.getContext2());
        view.close();
    }

    @Override
    public void setSubmitEnabled(boolean isForbidden) {
        // The flag comes from the model's mute check: true toasts and closes the screen, while
        // false lets the user keep editing.
        if (isForbidden) {
            view.showToast("你已经被禁言了");
            view.close();
        }
    }

    @Override
    public List<PeriodItemBean> getPeriodItems() {
        if (null == periodList) {
            periodList = new ArrayList<>();
        }

        // A list that is still empty gets the "no period" item, so callers never receive an empty
        // list.
        if (periodList.isEmpty()) {
            PeriodItemBean noPeriod = createNoPeriodItem();
            periodList.add(noPeriod);
        }

        return periodList;
    }

    @Override
    public void showErrorMessage(String error) {
        view.onPermissionResult(false);
        view.showToast(error);
    }

    @Override
    public void showLoading() {
        // Called when the image upload fails: it leaves the busy state and shows the upload error
        // toast.
        view.onPermissionResult(false);
        view.showToast(view.getContext2().getResources().getString(R.string.post_article_img_upload_error));
    }

    @Override
    public void hideLoading() {
        // This is the submit trigger: a click that passes the debounce hands submitPost as the
        // action to GuestNavigator.route, together with 3 and true.
        if (!isDoubleClick()) {
            GuestNavigator.INSTANCE.route(3, this::submitPost, true, null);
        }
    }

    @Override
    public void showWordCount(int focusFlag) {
        PostReleaseParams params = PostReleaseManager.getCurrentParams();

        final String content = params.getPostContent();
        // The content is written back to the params unless it is empty or exactly 2000 characters
        // long.
        if (!TextUtils.isEmpty(content)) {
            if (content.length() != 2000) {
                params.setPostContent(content);
            }
        }

        Context context = view.getContext2();
        // The edit page opens for a result with request code 100, which needs an Activity, so any
        // other context skips the navigation.
        if (!(context instanceof Activity)) {
            return;
        }


        ARouter.getInstance()
                .build("/post/edit")
                .withInt("focusFlag", focusFlag)
                .withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .navigation((Activity) context, 100);
    }

    @Override
    public void showStatus(int position, String data) {
        PostReleaseParams params = PostReleaseManager.getCurrentParams();

        // Without a loaded list the selection is ignored; otherwise the position must be a valid
        // index. Exactly one item ends up selected, so position 2 stores that item's code as
        // periodId.
        if (periodList != null && !periodList.isEmpty()) {
            for (PeriodItemBean bean : periodList) {
                bean.setSelected(false);
            }
            params.setPeriodId(periodList.get(position).getPeriodCode());
            periodList.get(position).setSelected(true);
        }
        view.showEmptyState();
    }

    @Override
    public void showTip(String s) {
        view.onPermissionResult(false);
        view.showToast(s);
    }

    @Override
    public void init() {
        // The mute check runs asynchronously, so its result can close the screen after the period
        // request or the picker has already started.
        model.onFinish();
        PostReleaseParams params = PostReleaseManager.getCurrentParams();
        if (params.isPostCommunity()) {
            loadSuitPeriods();
        }
        handlePictureSelection();
    }

    public final PeriodItemBean createNoPeriodItem() {
        // loadSuitPeriods treats code -1 as no period chosen and skips its re-selection pass for
        // it.
        final int noPeriodCode = -1;
        final String noPeriodDesc = "无";

        PeriodItemBean noPeriod = new PeriodItemBean();
        noPeriod.setSelected(true);
        noPeriod.setPeriodCode(noPeriodCode);
        noPeriod.setPeriodDesc(noPeriodDesc);
        return noPeriod;
    }

    public final void openImagePicker() {
        Context context = view.getContext2();

        // Fall back to the router gallery when the image picker cannot be launched
        boolean launchResult = context instanceof FragmentActivity
                && GalleryNavigator.launchImagePicker((FragmentActivity) context, 9);
        // The router fallback casts the context to Activity and uses request code 2001; learn
        // posts get the multi-select gallery, and other posts get the crop gallery.
        if (!launchResult) {
            PostReleaseParams params = PostReleaseManager.getCurrentParams();
            if (params.isPostLearn()) {
                PostRouter.galleryMulti().navigation((Activity) context,
                        2001);
            } else {
                PostRouter.galleryWithCrop().navigation((Activity) context,
                        2001);
            }
        }
    }

    public void loadSuitPeriods() {
        KonwAgeReq konwAgeReq = new KonwAgeReq();
        konwAgeReq.needCurrentAgeCode = true;

        ServiceManager.getInstance()
                .getKnowApi()
                .getKnowAge(konwAgeReq)
                .compose(RxHelper.ioMain())
                .subscribe(new HttpRxObserver<ArrayList<KnowTagBean>>(view.getContext2(),this + "initSuitPeriodData") {

                    @Override
                    public void onFail(Throwable throwable) {
                        // A failed load is only logged, and the list keeps its previous content.
                        NLog.e(throwable);
                    }

                    @Override
                    public void onValue(ArrayList<KnowTagBean> knowTagBeanList) {
                        PostReleaseParams params = PostReleaseManager.getCurrentParams();
                        if (null == periodList) {
                            periodList = new ArrayList<>();
                        }
                        // Each response rebuilds the list from scratch with the "no period" item
                        // first, so repeated loads do not duplicate entries.
                        periodList.clear();

                        PeriodItemBean noPeriod = createNoPeriodItem();
                        periodList.add(noPeriod);
                        if (CollectionUtils.sizeOf(knowTagBeanList) > 0) {
                            for (KnowTagBean k : knowTagBeanList) {
                                PeriodItemBean periodItem = new PeriodItemBean();
                                periodItem.setPeriodCode(k.id);
                                periodItem.setPeriodDesc(k.desc);
                                periodItem.setSelected(false);
                                // The current stage is adopted only when no period is set, meaning
                                // an id of 0 or less, which includes -1. For example, with
                                // periodId 0 and a current item of id 12, periodId becomes 12, and
                                // any later current item sees 12 and is ignored.
                                if (k.isCurrent && params.getPeriodId() <= 0) {
                                    params.setPeriodId(k.id.intValue());
                                }
                                periodList.add(periodItem);
                            }
                        }
                        // With periodId -1 this pass is skipped, and the "no period" item keeps
                        // the selection it was created with. Otherwise only the item whose code
                        // matches is selected, or none if no code matches.
                        if (params.getPeriodId() != -1) {
                            for (PeriodItemBean periodBean : periodList) {
                                periodBean.setSelected(false);
                                if (periodBean.getPeriodCode() == params.getPeriodId()) {
                                    periodBean.setSelected(true);
                                }
                            }
                        }
                        view.showEmptyState();
                    }
                });
    }

    public final boolean isContentValid() {
        PostReleaseParams params = PostReleaseManager.getCurrentParams();
        String content = params.getPostContent();
        return !CollectionUtils.isCollectionEmpty(params.getPostImageList())
                && !TextUtils.isEmpty(content);
    }

    public final void scheduleLoading() {
        // Runs only while the preference flag is set: the busy state appears after 1 s and is
        // cleared 5 s later.
        if (AppPreferences.isPostEnterReleaseContentActivity()) {
            MainThreadUtils.getMainHandler().postDelayed(this::showLoadingThenHide, 1000);
        }
    }

    public void handlePictureSelection() {
        PostReleaseParams params = PostReleaseManager.getCurrentParams();
        if (params.isPostCommunity()) {
            // Only community posts do anything here: either the picker opens at once or the
            // delayed loading is scheduled.
            if (params.isPopSelectPicture()) {
                openImagePicker();
            } else {
                scheduleLoading();
            }
        }
    }

    public final void requestStoragePermission() {
        // The preference key names the notice, and openImagePicker and showStoragePermissionTip
        // are passed as the two callbacks.
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage",
                this::openImagePicker,
                PostReleasePresenter::showStoragePermissionTip
        );
    }
}
