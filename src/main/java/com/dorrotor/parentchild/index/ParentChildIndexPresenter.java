/*
 * Loads the parent-child screen's data and pushes it to a ParentChildIndexView. loadData chains
 * three section loads with concat so they reach the view in order: tasks, then bedtime stories,
 * then classroom data. Each section zips its requests into one object and falls back to empty
 * objects on failure. Separately, loadLetterPopup and refreshShareSetting fetch banners and cache
 * the letter image, the share setting and its thumbnail in fields, which getLetterImage and
 * buildShareData read later.
 */
package com.dorrotor.parentchild.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.SyneTroEarlyLearningRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.res.banner.ParentChildLetterBean;
import com.dorrotor.base_lib.net.res.banner.ParentChildShareBean;
import com.dorrotor.base_lib.net.res.parentchild.MathBoxRecommendBean;
import com.dorrotor.base_lib.net.res.parentchild.ParentChildTaskIndexBean;
import com.dorrotor.base_lib.net.res.parentchild.RecommendStoryListBean;
import com.dorrotor.base_lib.net.res.parentchild.classrommlist.ParentChildClassRoomListRes;
import com.dorrotor.base_lib.net.res.parentchild.picturebook.ParentChildPictureBookRes;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.parentchild.index.bedtimestory.BedTimeStoryData;
import com.dorrotor.parentchild.index.classroombox.ClassRoomBoxData;
import com.dorrotor.parentchild.index.classroombox.ClassRoomData;
import com.dorrotor.parentchild.index.task.ParentChildTaskAndPostData;

import api.CouponApi;
import api.ParentChildApi;
import app.ServiceManager;
import app.config.ApiUrls;
import media.glide.ImageLoader;
import share.ShareContent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ParentChildIndexPresenter implements ParentChildIndexContract {

    public final ParentChildIndexView view;
    /**
     * Captured once from view.getContext2() in the constructor and handed to the HTTP observers.
     */
    public final Context context;

    /**
     * Null until a letter banner request succeeds; the popup is shown with it even while it is
     * still null.
     */
    public ParentChildLetterBean.ImageBean letterImage = null;
    /**
     * Stays null until refreshShareSetting succeeds; while it is null, buildShareData uses
     * built-in text and the default link.
     */
    public ParentChildShareBean.ShareBean shareBean;
    /**
     * A bitmap loaded at 150x150 from the share setting's image URL, kept until a later load
     * replaces it.
     */
    public Bitmap thumbnail;

    public ParentChildIndexPresenter(ParentChildIndexView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    // region Sharing
    @Override
    public void refreshShareSetting() {
        // The banner is mapped through toShareBean, which throws when the banner holds no share
        // bean. That case ends in the observer's error path, and the previously cached values are
        // kept.
        CouponApi.getInstance()
                .fetchBanner("PARENTCHILD_SHARE_SETTING")
                .map(ParentChildIndexPresenter::toShareBean)
                .subscribe(new HttpRxObserver<ParentChildShareBean.ShareBean>(context,
                        ParentChildIndexPresenter.this + "HttpRxObserver<ParentChildShareBean.ShareBean>") {
                    @Override
                    public void onValue(@androidx.annotation.NonNull ParentChildShareBean.ShareBean shareBean) {
                        ParentChildIndexPresenter.this.shareBean = shareBean;

                        // onLoadCleared leaves thumbnail untouched, so the last downloaded bitmap
                        // stays in use.
                        ImageLoader.with(view.getContext2())
                                .asBitmap()
                                .load(shareBean.getImgUrl())
                                .into(new CustomTarget<Bitmap>(150, 150) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        thumbnail = resource;
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                    }
                });
    }

    @Override
    public ParentChildLetterBean.ImageBean getLetterImage() {
        return this.letterImage;
    }

    @Override
    public void loadLetterPopup() {
        CouponApi.getInstance()
                .fetchBanner("PARENTCHILD_INDEX_LETTER")
                .subscribe(new RxObserver<BannerBean>("parentchid_index_popup") {
                    @Override
                    public void onFail(Throwable t) {
                        // On failure the letter is still shown once if not shown before, with
                        // whatever image was cached earlier, which is null on a first load.
                        if (!SessionHelper.isParentChildLetterShowed()) {
                            view.showLetterDialog(letterImage);
                        }
                    }

                    @Override
                    public void onValue(BannerBean t) {
                        // The first valid image from the banner replaces the cache. The dialog is
                        // then shown unless the shown flag, which the view sets when it shows the
                        // letter, is already set.
                        letterImage = ParentChildLetterBean.getFirstValidImageBean(t);
                        if (!SessionHelper.isParentChildLetterShowed()) {
                            view.showLetterDialog(letterImage);
                        }
                    }

                    @Override
                    public void onSubscribed(Disposable d) {
                    }
                });
    }

    @Override
    public ShareContent buildShareData(String title) {
        // For example, with a server share title "X" and task title "Y" the title becomes "XY",
        // with no separator. Without a loaded setting, the built-in prefix and the default
        // parent-child index link are used instead.
        ShareContent shareContent = new ShareContent();

        if (shareBean != null) {
            shareContent.setTitle(shareBean.getTitle() + title);
            shareContent.setDesc(shareBean.getDesc());
            shareContent.setLink(shareBean.getLink());
        } else {
            shareContent.setTitle("\u8ddf\u6211\u4e00\u8d77\u5b66\u4eb2\u5b50\u8bfe\u7a0b\uff1a" + title);
            shareContent.setDesc("\u73cd\u60dc\u73cd\u8d35\u7684\u4eb2\u5b50\u966a\u4f34\u65f6\u5149");
            shareContent.setLink(ApiUrls.parentChildIndexUrl());
        }

        if (thumbnail != null) {
            shareContent.setThumbnail(thumbnail);
        } else {
            // Until the thumbnail download finishes, the bundled drawable is decoded again on each
            // call.
            Bitmap thumbnail = BitmapFactory.decodeResource(view.getContext2().getResources(), com.ralvavan.niangaomama.R.drawable.parentchild_image_share_thumb);
            shareContent.setThumbnail(thumbnail);
        }

        return shareContent;
    }


    // endregion

    // region Data loading
    @Override
    public void loadData() {
        // The three section observables are built first; concat subscribes to them only when the
        // chain below is subscribed.
        Observable<ParentChildTaskAndPostData> taskAndPost = loadTaskAndPostObservable();
        Observable<BedTimeStoryData> bedTimeStory = loadBedTimeStoryObservable();
        Observable<ClassRoomData> classRoomData = loadClassRoomObservable();

        // concat subscribes to each source only after the previous one completes, so the view
        // receives tasks, then bedtime stories, then classroom data. A failed request does not
        // stop the chain because the section requests fall back to empty objects.
        Observable.concat(taskAndPost, bedTimeStory, classRoomData, classRoomData)
                .subscribe(new HttpRxObserver<Object>(context, ParentChildIndexPresenter.this + "loadData") {
                    @Override
                    public void onValue(@androidx.annotation.NonNull Object o) {
                        try {
                            // showContent runs before each section is dispatched, which also ends
                            // a pull-to-refresh in the fragment. Exceptions from the view are
                            // logged here rather than reaching the observer.
                            view.showContent();

                            if (o instanceof ParentChildTaskAndPostData) {
                                ParentChildTaskAndPostData data = (ParentChildTaskAndPostData) o;
                                view.showTaskAndPost(data);
                            } else if (o instanceof BedTimeStoryData) {
                                BedTimeStoryData storyData = (BedTimeStoryData) o;
                                view.showBedTimeStory(storyData);
                            } else if (o instanceof ClassRoomData) {
                                ClassRoomData classRoomData = (ClassRoomData) o;
                                view.showClassRoom(classRoomData);
                            }
                        } catch (Exception e) {
                            NLog.e(e);
                        }
                    }
                });
    }

    public final Observable<ParentChildTaskAndPostData> loadTaskAndPostObservable() {
        // A failed task request becomes an empty ParentChildTaskAndPostData, so the later sections
        // still load.
        return ParentChildApi.getTaskIndex()
                .map(ParentChildIndexPresenter::buildTaskAndPostData)
                .onErrorReturnItem(new ParentChildTaskAndPostData());
    }

    public static ParentChildTaskAndPostData buildTaskAndPostData(ParentChildTaskIndexBean taskIndexBean) throws Exception {
        ParentChildTaskAndPostData data = new ParentChildTaskAndPostData();
        data.setTaskIndexBean(taskIndexBean);
        return data;
    }


    public final Observable<BedTimeStoryData> loadBedTimeStoryObservable() {
        // The two story queries differ only in their first argument; the first result fills the
        // two-story list and the second fills the album list.
        Observable<RecommendStoryListBean> twoStories = ParentChildApi.queryRecommendStoryList(1, 1, 1, 3);
        Observable<RecommendStoryListBean> storyAlbums = ParentChildApi.queryRecommendStoryList(2, 1, 1, 3);
        Observable<ParentChildPictureBookRes> pictureBooks = ParentChildApi.getPictureBook();

        // zip waits for one value from each of the three requests. If any request fails, the whole
        // section becomes an empty BedTimeStoryData rather than partial data.
        return Observable.
                zip(twoStories, storyAlbums, pictureBooks, ParentChildIndexPresenter::buildBedTimeStoryData)
                .onErrorReturnItem(new BedTimeStoryData());
    }

    public static BedTimeStoryData buildBedTimeStoryData(RecommendStoryListBean storyBean,
                                                         RecommendStoryListBean albumBean,
                                                         ParentChildPictureBookRes pictureBook) throws Exception {
        BedTimeStoryData data = new BedTimeStoryData();
        // A null input leaves the matching field unset.
        if (storyBean != null) {
            data.setTwoStoryList(storyBean.getDataList());
        }

        if (albumBean != null) {
            data.setStoryAlbumList(albumBean.getDataList());
        }

        if (pictureBook != null) {
            data.setPictureBookRes(pictureBook);
        }
        return data;
    }

    public final Observable<ClassRoomData> loadClassRoomObservable() {
        // Each of the three requests falls back on its own, so zip still emits one ClassRoomData
        // when a single request fails, with an empty object in that slot.
        Observable<SyneTroEarlyLearningRes> earlyLearningObservable = ServiceManager.getInstance()
                .getLiveService()
                .request(new VoidReq())
                .compose(RxHelper.handleResult())
                .onErrorReturnItem(new SyneTroEarlyLearningRes());

        Observable<MathBoxRecommendBean> mathBoxRecommendObservable = ParentChildApi.getMathBoxRecommend()
                .onErrorReturnItem(new MathBoxRecommendBean());
        Observable<ParentChildClassRoomListRes> knowledgesObservable = ParentChildApi.getClassRoomList()
                .onErrorReturnItem(new ParentChildClassRoomListRes());

        return Observable.zip(earlyLearningObservable, mathBoxRecommendObservable, knowledgesObservable,
                ParentChildIndexPresenter::buildClassRoomData);
    }

    public static ClassRoomData buildClassRoomData(SyneTroEarlyLearningRes earlyLearningRes,
                                                   MathBoxRecommendBean mathBoxRecommendBean,
                                                   ParentChildClassRoomListRes classRoomListRes) throws Exception {
        ClassRoomData data = new ClassRoomData();
        // The early-learning and math-box results are combined into the box section, and the class
        // room list becomes the knowledge list.
        data.setBoxData(new ClassRoomBoxData(earlyLearningRes, mathBoxRecommendBean));
        data.setKnowleges(classRoomListRes);
        return data;
    }

    public static ParentChildShareBean.ShareBean toShareBean(BannerBean bannerBean) throws Exception {
        // Throwing instead of returning null is required because an RxJava 2 map must not emit
        // null; the exception goes to the subscriber's error handling.
        ParentChildShareBean.ShareBean shareBean = ParentChildShareBean.getShareBean(bannerBean);
        if (shareBean == null) {
            throw new NullPointerException("shareBean is null");
        }
        return shareBean;
    }
    // endregion
}
