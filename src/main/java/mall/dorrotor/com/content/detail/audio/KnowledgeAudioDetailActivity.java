/*
 * Audio variant of the course detail screen, routed at /content/audio, that ties the page to the
 * shared AudioPlayerClient. bindColumnDetail and bindKnowledgeDetail each record a content id and
 * a course key, then create a fresh KnowledgeAudioDetailPresenter bound to them.
 * refreshAudioPlayer then either plays the player's current audio when it belongs to this page, or
 * has the presenter load and play this course's playlist. The activity also acts as the
 * presenter's AudioDetailCallback: it supplies itself as the Context and shows messages as toasts.
 */
package mall.dorrotor.com.content.detail.audio;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

import mall.dorrotor.com.content.detail.course.KnowledgeCourseDetailActivity;

import app.exposure2.Tracker;
import audio.player.AudioPlayerClient;

@Route(path = "/content/audio")
public class KnowledgeAudioDetailActivity extends KnowledgeCourseDetailActivity implements AudioDetailCallback {
    public KnowledgeAudioDetailPresenter audioPresenter;
    public KnowledgeBean knowledgeBean2;
    public String contentId;
    public long lessonId;
    public ColumnGoodsRelationBean columnGoodsBean2;
    /**
     * 用户点击播放/暂停动态图标，需要根据当前播放器状态埋点
     */
    private void trackPlayControls() {
        // An event is recorded only when this call is about to start playback. knowledgeBean2 is
        // checked before columnGoodsBean2, so if both are set the knowledge fields are used. With
        // neither set, the event goes out carrying only the classify name.
        if (!AudioPlayerClient.getInstance().isPlaying()) {
            CommonAudioControlsBean.Builder builder = new CommonAudioControlsBean.Builder()
                    .classifyName("知识付费");

            if (null != knowledgeBean2) {
                builder.entryPageName("课程详情页")
                        .lessonTitle(knowledgeBean2.getName())
                        .lessonId(lessonId + "")
                        .columnName(knowledgeBean2.getName());

            } else if (null != columnGoodsBean2) {
                builder.entryPageName("知识点详情页")
                        .lessonTitle(columnGoodsBean2.getName())
                        .lessonId(columnGoodsBean2.getId() + "")
                        .columnName(columnGoodsBean2.getGoodsName());
            }

            Tracker.CourseTracker.trackAudioControlsEvent(builder.build());
        }

        // This runs whether or not an event was tracked, so every call plays or reloads audio.
        refreshAudioPlayer();
    }

    // region implement AudioDetailCallback methods

    @Override
    public Context getContent() {
        return this;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.showToastWithOffset(message, ToastUtils2.longOffsetY);
    }

    // endregion

    // 当前音频不属于本页课程时返回 true
    public final boolean isAudioMismatched() {
        // audioPresenter must be non-null here, and refreshAudioPlayer checks that first. A player
        // with nothing loaded counts as a mismatch.
        AudioBean currentAudio = AudioPlayerClient.getInstance().getCurrentAudio();
        if (currentAudio == null || !audioPresenter.matchesAudio(currentAudio)) {
            return true;
        }

        return false;
    }

    public void refreshAudioPlayer() {
        // audioPresenter is null before either bind method has run and again after onDestroy, so
        // the user gets a toast instead of a crash.
        if (audioPresenter == null) {
            showToast25("音频初始化中");
            return;
        }

        // On a mismatch, the presenter replaces the playlist and starts this course's audio
        // asynchronously. Otherwise the player's current audio is passed straight back to play.
        if (isAudioMismatched()) {
            audioPresenter.loadPlayList();
        } else {
            AudioPlayerClient APClient = AudioPlayerClient.getInstance();
            APClient.play(APClient.getCurrentAudio());
        }

        refreshCourseDesc();
    }

    @Override
    public View createFooterView() {
        // Returns no footer view for audio pages, and the floating tips method below likewise
        // returns none.
        return null;
    }

    @Override
    public View createFloatingTipsView(RelativeLayout rootView) {
        return null;
    }

    @Override
    public void bindColumnDetail(ColumnGoodsRelationBean detail, long courseId, long goalId) {
        columnGoodsBean2 = detail;
        contentId = detail.getContentId();
        // For a column, the goods id is the course key that the presenter matches against and
        // requests the playlist for. The knowledge path uses the lesson id instead.
        long columnId = detail.getGoodsId();
        audioPresenter = new KnowledgeAudioDetailPresenter(this);
        audioPresenter.bindCourse(contentId, columnId);

        if (detail.isBuy()) {
            showPlaceholderWithImage();
        }
    }

    @Override
    public void bindKnowledgeDetail(KnowledgeBean knowledgeBean, long courseId, long goalId) {
        knowledgeBean2 = knowledgeBean;
        contentId = knowledgeBean.getContentId();
        lessonId = knowledgeBean.getId();
        // Each bind replaces any earlier presenter, so only the latest bind's ids are matched.
        audioPresenter = new KnowledgeAudioDetailPresenter(this);
        audioPresenter.bindCourse(contentId, lessonId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NLog.info("jiaozi_college", "KnowledgeAudioDetailActivity.onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshCourseDesc();
        // The presenter is cleared after refreshCourseDesc, so later refreshAudioPlayer calls hit
        // the null guard.
        audioPresenter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshCourseDesc();
    }

    // 显示/隐藏播放按钮
    @Override
    public void onMemberStateChanged(boolean isBuy) {
        playIcon.setVisibility(isBuy ? View.VISIBLE : View.GONE);
        // trackPlayControls is handed to RxHelper.d together with playIcon on every membership
        // change.
        RxHelper.d(this::trackPlayControls, playIcon);
    }
}
