/*
 * Loads the course detail for the audio being played and decides whether to show the
 * playing-screen banner, passing both results to the view. A detail request is picked from the
 * audio's kind (child care, week book, knowledge or follow-read), and each response is converted
 * to a CourseDetailBean before it reaches the view. Two fields carry state between calls:
 * currentAudioBean records the last audio whose detail arrived, so a repeat load for an equal
 * audio stops early, and courseDisposable holds the pending request so a newer load cancels it.
 * The banner is filtered by its time window, its image and a per-course blacklist or whitelist.
 */
package com.dorrotor.lib.audioplayer.widget.playing;

import android.text.TextUtils;

import com.dorrotor.base_lib.common.freetry.CourseFreeTryInfoHelper;
import com.dorrotor.base_lib.model.CouponModel;
import com.dorrotor.base_lib.model.FollowReadModel;
import com.dorrotor.base_lib.model.FreeCourseModel;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.ColumnGoodsRelationReq;
import com.dorrotor.base_lib.net.res.banner.AudioPlayBannerBean;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.lib.audioplayer.base.converter.CourseDetailBeanConvertUtil;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AudioPlayingPresenter implements AudioPlayingContract.Presenter {

    /**
     * May be null; each callback checks it before use.
     */
    public AudioPlayingContract.View view;

    /**
     * 当前正在播放的音频
     * 用于避免重复拉取讲座详情
     */
    public AudioBean currentAudioBean;

    /**
     * Set in onSubscribe and cleared at the start of every load.
     */
    private Disposable courseDisposable;

    public AudioPlayingPresenter(AudioPlayingContract.View view) {
        this.view = view;
    }

    /**
     * Order matters: the pending request is disposed before the equality check, and
     * currentAudioBean changes only in onNext, so a request that failed or was disposed leaves the
     * old value and a later call for the same audio loads again.
     */
    @Override
    public void loadAudioCourse(final AudioBean audioBean) {
        if (null == audioBean) {
            return;
        }

        if (null != courseDisposable) {
            courseDisposable.dispose();
            courseDisposable = null;
        }

        //当前播放就是待播放的讲座，不再进行加载
        if (null != currentAudioBean && currentAudioBean.equals(audioBean)) {
            return;
        }
        // Stays null when the audio matches none of the four kinds, and the method then returns
        // without a request.
        Observable<CourseDetailBean> observable = null;
        // Kinds are tested in this order, so an audio flagged as more than one kind uses the first
        // matching branch.
        if (audioBean.isChildCare()) {

            observable = FreeCourseModel.getChildcareNodeDetail(audioBean.getRelationId(), audioBean.getSourceId())
                    .map(CourseDetailBeanConvertUtil::convertChildcare2Course);

        } else if (audioBean.isWeekbook()) {

            observable = FreeCourseModel.getWeekBookNodeDetail(audioBean.getRelationId(), audioBean.getCategoryId())
                    .map(CourseDetailBeanConvertUtil::convertWeekbook2Course);

        } else if (audioBean.isKnowledge()) {
            // The course id is sent as the goods id, together with the relation id and the
            // logged-in user's id.
            ColumnGoodsRelationReq req = new ColumnGoodsRelationReq();
            req.setGoodsId(audioBean.getCourseId());
            req.setRelationId(audioBean.getRelationId());
            req.setUserId(LoginUtils.getUserId());
            observable = ServiceFactory.getServiceFactory().getKnowledgeService().getCommodityRelation(req)
                    .compose(RxHelper.handleResult())
                    .map(bean -> {
                        // Free-try tags are filtered on the raw response before it is converted.
                        CourseFreeTryInfoHelper.filterFreeTryTag(bean);
                        return CourseDetailBeanConvertUtil.convertColumnGoodsRelation2Course(bean);
                    });
        } else if (audioBean.isFolowRead()) {

            observable = FollowReadModel.newInstance()
                    .getFollowReadPoetryDetail(audioBean.getRelationId(), audioBean.getCourseId(),
                            audioBean.getCategoryId(), "followRead")
                    .map(CourseDetailBeanConvertUtil::convertFollowRead2Course);
        }

        if (null == observable) {
            return;
        }

        // The Disposable is kept so a newer load cancels this request; callbacks only guard
        // against a null view.
        observable.subscribe(new Observer<CourseDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                courseDisposable = d;
            }

            @Override
            public void onNext(CourseDetailBean bean) {

                if (null != view) {
                    view.updateCourseDetail(bean);
                }
                // Only a delivered result marks this audio as current.
                currentAudioBean = audioBean;
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged: the view is not told and currentAudioBean keeps its old
                // value.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Each call starts a new, untracked request. If the view is set, it receives exactly one
     * showBanner call: the image when valid, otherwise null, also on error.
     */
    @Override
    public void loadAudioPlayingBanner(AudioBean audioBean) {
        CouponModel.newInstance().getBanner("AUDIO_PLAY_BANNER")
                .subscribe(
                        bannerBeans -> {
                            AudioPlayBannerBean.ImageBean imageBean = AudioPlayBannerBean.getBannerImage(bannerBeans);
                            boolean isImageValid = isImageValid(audioBean, imageBean);
                            if (null != view) {
                                view.showBanner(isImageValid ? imageBean : null);
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            if (null != view) {
                                view.showBanner(null);
                            }
                        });
    }

    /**
     * Both time bounds are exclusive: with start 1000 and end 2000, a current time of 1000 or 2000
     * fails. A rang of 2 applies a blacklist, 3 a whitelist, and any other value shows the banner
     * for every course.
     */
    private boolean isImageValid(AudioBean audioBean, AudioPlayBannerBean.ImageBean imageBean) {

        if (null == imageBean) {
            return false;
        }

        long nowTime = System.currentTimeMillis();
        //开始时间
        boolean isValid = nowTime > imageBean.getStartTime()
                //在结束时间之前
                && nowTime < imageBean.getEndTime()
                //图片不为空
                && !TextUtils.isEmpty(imageBean.getImage());

        if (!isValid) {
            return false;
        }

        // The education list applies to non-knowledge audio and the knowledge list to knowledge
        // audio. Example: course 42, blackEducation "7,42", not knowledge, so isContainE is true
        // and the banner is hidden.
        if (imageBean.getRang() == 2) { // 黑名单
            String id = String.valueOf(audioBean.getCourseId());
            boolean isContainE = contain(id, imageBean.getBlackEducation()) && !audioBean.isKnowledge();
            boolean isContainK = contain(id, imageBean.getBlackKnowledge()) && audioBean.isKnowledge();
            return !(isContainE || isContainK);
        }
        // The course must appear in the list for its kind; an empty list hides the banner.
        if (imageBean.getRang() == 3) { // 白名单
            String id = String.valueOf(audioBean.getCourseId());
            boolean isContainE = contain(id, imageBean.getWhiteEducation()) && !audioBean.isKnowledge();
            boolean isContainK = contain(id, imageBean.getWhiteKnowledge()) && audioBean.isKnowledge();
            return isContainE || isContainK;
        }
        return true;
    }

    /**
     * Splits codes on commas and compares each token exactly, with no trimming, so "7, 42" yields
     * " 42" and does not match "42". Null or empty codes give false.
     */
    public boolean contain(String id, String codes) {
        try {
            if (TextUtils.isEmpty(codes)) {
                return false;
            } else {
                String[] codeArr = codes.split(",");
                for (String code : codeArr) {
                    if (code.equals(id)) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
