/*
 * Loads the course detail and a banner for an audio item and pushes both to an AudioPlayListener.
 * loadCourseDetail picks one network source from the audio's kind flags and maps each reply to a
 * CourseDetailBean. It keeps the subscription in courseDisposable and records in currentAudio
 * which audio's detail was delivered, so a repeat request is skipped. requestBanner fetches the
 * banner setting, and isBannerVisible checks the time window, the image and black or white id
 * lists to choose between the image and null. All fields are public and shared with callers.
 */
package app.audioplay;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.ColumnGoodsRelationReq;
import com.dorrotor.base_lib.net.res.banner.AudioPlayBannerBean;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

import api.CouponApi;
import api.CourseApi;
import api.FollowReadApi;

import app.ServiceManager;
import app.coursemap.CourseDetailMapper;

import trial.TrialTagFilter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class AudioPlayPresenter {

    /**
     * May be null; every callback checks it before use, so replies arriving after it is cleared
     * are dropped.
     */
    public AudioPlayListener listener;
    /**
     * Set only in onNext, so it names the audio whose detail was last delivered, not the last one
     * requested.
     */
    public AudioBean currentAudio;
    /**
     * Filled in onSubscribe of the detail request; requestBanner does not use it.
     */
    public Disposable courseDisposable;

    public AudioPlayPresenter(AudioPlayListener listener){
        this.listener = listener;
    }



    /**
     * Splits strList on commas and looks for an exact, case-sensitive match without trimming, so
     * "12, 34" contains "12" but not "34". A null or empty list gives false, and any exception is
     * printed and also gives false.
     */
    public boolean containsId(String str, String strList) {
        try {
            if (TextUtils.isEmpty(strList)) {
                return false;
            }
            String[] values = strList.split(",");
            for (String v: values) {
                if (v.equals(str)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }





    /**
     * A null image is hidden. Rang 2 hides ids found in the black lists, rang 3 shows only ids
     * found in the white lists, and any other value shows to everyone. The education list applies
     * to non-knowledge audio, the knowledge list to knowledge audio. Example: rang 3, course 7,
     * not knowledge, whiteEducation "5,7" gives true.
     */
    public final boolean isBannerVisible(AudioBean audioBean,AudioPlayBannerBean.ImageBean image){
        if (image == null) {
            return false;
        }
        // Compared with epoch milliseconds, and both bounds are exclusive, so the banner is hidden
        // at exactly the start or end time.
        long time = System.currentTimeMillis();
        if (time <= image.getStartTime() ||
                time >= image.getEndTime() ||
                TextUtils.isEmpty(image.getImage())) {
            return false;
        }
        if (image.getRang() == 2) {
            boolean edu = containsId(String.valueOf(audioBean.getCourseId()), image.getBlackEducation()) && !audioBean.isKnowledge();
            boolean know = containsId(String.valueOf(audioBean.getCourseId()), image.getBlackKnowledge()) && audioBean.isKnowledge();
            return !(edu || know);
        } else if (image.getRang() == 3) {
            boolean edu = containsId(String.valueOf(audioBean.getCourseId()), image.getWhiteEducation()) && !audioBean.isKnowledge();
            boolean know = containsId(String.valueOf(audioBean.getCourseId()), image.getWhiteKnowledge()) && audioBean.isKnowledge();
            return edu || know;
        } else {
            return true;
        }
    }
    /**
     * Null audio does nothing. Kind flags are tested in the order childcare, weekbook, knowledge,
     * follow-read, and the first one true picks the request.
     */
    public void loadCourseDetail(AudioBean audioBean) {
        if (audioBean == null) {
            return;
        }
        // A newer load cancels the request still running, so an older reply can't arrive last.
        if (courseDisposable != null) {
            courseDisposable.dispose();
            courseDisposable = null;
        }
        // Runs after the dispose above, so asking again for the audio already shown still cancels
        // any pending load before returning.
        if (currentAudio != null && currentAudio.equals(audioBean)) {
            return;
        }

        Observable<CourseDetailBean> observable = null;
        if (audioBean.isChildCare()) {
            observable = CourseApi.fetchChildcareNodeDetail(audioBean.getRelationId(), audioBean.getSourceId())
                    .map(CourseDetailMapper::fromChildcare);

        } else if (audioBean.isWeekbook()) {
            observable = CourseApi.fetchWeekBookNodeDetail(audioBean.getRelationId(), audioBean.getCategoryId())
                    .map(CourseDetailMapper::fromWeekBook);
        } else if (audioBean.isKnowledge()) {
            // Knowledge audio sends the course id as the goods id, plus the relation id and the
            // user id from UserPrefs.
            ColumnGoodsRelationReq columnGoodsRelation = new ColumnGoodsRelationReq();
            columnGoodsRelation.setGoodsId(audioBean.getCourseId());
            columnGoodsRelation.setRelationId(audioBean.getRelationId());
            columnGoodsRelation.setUserId(UserPrefs.getUserId());

            // The reply goes through RxHelper.handleResult before convertKnowledge builds the
            // CourseDetailBean.
            observable = ServiceManager.getInstance().getThemeService().getColumnGoodsRelation(columnGoodsRelation)
                    .compose(RxHelper.handleResult())
                    .map(new Function<ColumnGoodsRelationBean, CourseDetailBean>() {
                        @Override
                        public CourseDetailBean apply(ColumnGoodsRelationBean bean) throws Exception {
                            return convertKnowledge(bean);
                        }
                    });

        } else if (audioBean.isFolowRead()) {
            // Follow-read passes the relation, course and category ids and the fixed "followRead"
            // string.
            observable = FollowReadApi.getInstance().fetchFollowReadPoetryDetail(audioBean.getRelationId(), audioBean.getCourseId(), audioBean.getCategoryId(), "followRead")
                    .map(CourseDetailMapper::fromFollowReadPoetry);

        }

        // No kind flag matched, so no request is made and the view is not told.
        if (observable == null) {
            return;
        }
        observable.subscribe(new Observer<CourseDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored before any reply arrives, which lets the next loadCourseDetail call
                // dispose this request.
                courseDisposable = d;
            }

            @Override
            public void onNext(CourseDetailBean bean) {
                if (listener != null) {
                    listener.showCourseDetail(bean);
                }
                // Set only after the view got the detail; an error leaves it unchanged, so the
                // same audio can be loaded again.
                currentAudio = audioBean;
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed; the view keeps whatever it showed.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Calls TrialTagFilter.clearTrialTag on the bean before CourseDetailMapper maps it, so the
     * mapper sees the bean after that call.
     */
    public static CourseDetailBean convertKnowledge(ColumnGoodsRelationBean column) throws Exception {
        TrialTagFilter.clearTrialTag(column);
        return CourseDetailMapper.fromColumnGoods(column);
    }


    /**
     * The subscription is not kept, so it cannot be cancelled; the audio is captured and checked
     * when the reply arrives.
     */
    @SuppressLint("CheckResult")
    public void requestBanner(AudioBean audioBean) {

        Observable<BannerBean> observable = CouponApi.getInstance().fetchBanner("AUDIO_PLAY_BANNER");

        observable.subscribe(new Consumer<BannerBean>() {
            @Override
            public void accept(BannerBean bannerBean) throws Exception {
                AudioPlayBannerBean.ImageBean bannerImage = AudioPlayBannerBean.getBannerImage(bannerBean);
                boolean visible = isBannerVisible(audioBean, bannerImage);
                if (listener != null) {
                    // A single call both shows and hides: the image when visible, otherwise null.
                    listener.showBanner(visible ? bannerImage:null);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // A failed fetch hides the banner by sending null.
                if (listener != null) {
                    listener.showBanner(null);
                }
            }
        });
    }
}
