/*
 * Holds the music bean for a playing screen and sends server results to an optional
 * EarlyMusicView. The bean comes either from the local music data manager or from the audio the
 * player client is playing now. Each network call goes through the theme service and is subscribed
 * with an Rx helper that hands results to the main thread. A successful like or unlike posts an
 * event and then reloads the like count. One shared trial state is written by updateTrialState and
 * read through its observable by loadTrialStatus and loadRelatedCourse.
 */
package com.dorrotor.niangaomama.learn.v2.music.playing

import android.annotation.SuppressLint
import android.text.TextUtils
import app.ServiceManager
import app.coursemap.AudioConverter
import app.eventbus.EventBusHelper
import audio.player.AudioPlayerClient
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.EarlyMusicRelatedCourseReq
import com.dorrotor.base_lib.net.req.base.VoidReq
import com.dorrotor.base_lib.net.req.learn.IsLikeEarlyMusicReq
import com.dorrotor.base_lib.net.req.learn.LikeEarlyMusicReq
import com.dorrotor.base_lib.net.res.VoidResponse
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.niangaomama.learn.v2.base.LearnTrialState
import com.dorrotor.niangaomama.learn.v2.music.LearnMusicDataManager
import event.LikeMusicEvent
import music.EarlyMusicView

class LearnMusicPlayingPresenter(private var view: EarlyMusicView?) {
    private var trialState: LearnTrialState

    private var musicBean: LearnMusicBean? = null

    init {
        this@LearnMusicPlayingPresenter.trialState = LearnTrialState()
    }

    fun getMusicBean(): LearnMusicBean? {
        return musicBean
    }

    fun loadMusicBean(themeId: Long, contentId: String?) {
        // A null or empty contentId falls back to converting the audio the player client currently
        // holds.
        if (TextUtils.isEmpty(contentId)) {
            // 没有 contentId 时取当前播放的音频
            musicBean =
                AudioConverter.audioToLearnMusic(AudioPlayerClient.getInstance().getCurrentAudio())
        } else {
            val bean = LearnMusicDataManager.requireInstance().findLearnMusic(themeId, contentId!!)
            // A failed lookup keeps any bean loaded earlier, so the error toast below appears only
            // when no bean exists at all.
            if (bean != null) {
                musicBean = bean
            }
        }
        if (musicBean == null) {
            ToastUtils.showDefaultToast("\u6570\u636e\u9519\u8bef,\u8bf7\u91cd\u65b0\u8fdb\u5165")
        }
    }

    @SuppressLint("CheckResult")
    fun likeMusic(themeId: Long, contentId: Long, isLike: Boolean) {
        // Maps the flag to the request's type code: 1 when liking, 2 when unliking.
        val type = if (isLike) 1 else 2
        ServiceManager.getInstance().themeService.likeEarlyMusic(
            LikeEarlyMusicReq(
                themeId,
                contentId,
                type
            )
        )
            .compose(RxHelper.ioToMain())
            .subscribe({ response: VoidResponse? ->
                if (response!!.code == 10000) {
                    // This runs only when the response code is 10000; any other code ends quietly
                    // with no event or toast. The event carries contentId as a string.
                    EventBusHelper.post(LikeMusicEvent(themeId, contentId.toString(), isLike))
                    if (isLike) {
                        ToastUtils.showDefaultToast("\u6536\u85cf\u6210\u529f\uff0c\u53ef\u4ee5\u5230\u97f3\u4e50\u6536\u85cf\u5939\u542c\u6536\u85cf\u7684\u6b4c\u66f2\u5566~")
                    } else {
                        ToastUtils.showDefaultToast("\u53d6\u6d88\u6536\u85cf")
                    }
                    // Reloads the total after a successful change so the page shows the new count.
                    this.loadLikeMusicCount()
                }
            }
            ) { throwable: Throwable? -> throwable!!.printStackTrace() }
    }

    @SuppressLint("CheckResult")
    fun loadLikeMusicCount() {
        ServiceManager.getInstance().themeService.getLikeMusicCount(VoidReq())
            .compose(RxHelper.ioToMainWithError())
            .subscribe({ integer: Int -> view?.showPage(integer) }) { e: Throwable? ->
                view?.showPage(0)
                // On failure the view is still given a count, zero, before the trace is printed.
                e!!.printStackTrace()
            }
    }

    @SuppressLint("CheckResult")
    fun loadLikeMusicStatus(themeId: Long, contentId: Long) {
        ServiceManager.getInstance().themeService.isLikeEarlyMusic(
            IsLikeEarlyMusicReq(
                themeId,
                contentId
            )
        )
            .compose(RxHelper.ioToMainWithError())
            .subscribe({ aBoolean: Boolean? -> view?.setEmpty(aBoolean!!) }
            ) { throwable: Throwable? -> throwable!!.printStackTrace() }
    }

    fun updateTrialState(isTrial: Boolean) {
        // This flag is read again by loadRelatedCourse when it marks each course.
        this@LearnMusicPlayingPresenter.trialState.isTrial = isTrial
    }

    @SuppressLint("CheckResult")
    fun loadTrialStatus() {
        // Each emitted trial value is passed straight to the view's loading state.
        this@LearnMusicPlayingPresenter.trialState.isTrialObservable()
            .compose(RxHelper.ioToMain())
            .subscribe({ trial: Boolean? -> view?.setLoading(trial!!) }
            ) { it: Throwable -> it.printStackTrace() }
    }


    fun loadMusicById(id: Long, contentId: String) {
        // Unlike loadMusicBean, a failed lookup here overwrites the bean with null and shows no
        // toast.
        musicBean = LearnMusicDataManager.requireInstance().findLearnMusic(id, contentId)
    }


    @SuppressLint("CheckResult")
    fun loadRelatedCourse(themeId: Long) {
        // The trial emission only triggers the request and its value is discarded. Every emission
        // starts a new fetch.
        this.trialState.isTrialObservable().flatMap { _: Boolean? ->
            ServiceManager.getInstance().themeService
                .getRelatedCourses(EarlyMusicRelatedCourseReq(themeId))
        }.compose(RxHelper.ioToMain())
            .map { it -> it.data ?: java.util.ArrayList() }
            .subscribe({ earlyMusicRelatedCourseBeans ->
                for (earlyMusicRelatedCourseBean in earlyMusicRelatedCourseBeans) {
                    // Comparing with true makes a null flag count as not trial.
                    earlyMusicRelatedCourseBean.isTrialInAndroid =
                        trialState.isTrial == true
                }
                view?.showRelatedCourses(earlyMusicRelatedCourseBeans)
            }) { it: Throwable ->
                it.printStackTrace()
                // On error the view gets an empty list, so it always receives a result.
                view?.showRelatedCourses(java.util.ArrayList())
            }
    }
}
