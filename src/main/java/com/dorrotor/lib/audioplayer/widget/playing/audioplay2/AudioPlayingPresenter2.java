/*
 * Fetches course detail for an audio item and sends the result back to an AudioPlayingView.
 * loadAudio goes through loadCourseDetail, which drops null input and the audio already loaded.
 * fetchCourseDetail then subscribes to CourseLoader's observable, and its success callback chooses
 * between a first display and an update. currentAudio and courseDetail change only on success.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

import io.reactivex.Observable;

import app.course.CourseLoader;

public class AudioPlayingPresenter2 {

    public String requestTag;
    public CourseDetailBean courseDetail;
    public AudioBean currentAudio;
    public AudioPlayingView view;

    public AudioPlayingPresenter2(AudioPlayingView view) {
        this.view = view;
    }

    public void loadAudio(AudioBean bean, boolean isAudioChanged) {
        loadCourseDetail(bean, isAudioChanged);
    }

    public void loadCourseDetail(final AudioBean bean, final boolean isAudioChanged) {

        if (bean == null){
            return;
        }else if (currentAudio!=null && currentAudio.equals(bean)){
            return;
        }
        // The same tag is built on every call and passed to the HTTP observer.
        requestTag = getClass() + "getCourseDetail";
        fetchCourseDetail(bean, isAudioChanged);
    }

    /**
     * @param isAudioChanged true: only update the existing page
     */
    public final void fetchCourseDetail(final AudioBean bean, final boolean isAudioChanged) {
        Observable<CourseDetailBean> observable = CourseLoader.loadCourseDetail(bean);

        // If no observable is returned, no request is made and the view receives no callback.
        if (observable == null){
            return;
        }

        observable.subscribe(new HttpRxObserver<CourseDetailBean>(view.getContext2(), requestTag) {
            @Override
            public void onFail(Throwable e) {
                // Failures are only printed, so the view stays in whatever state it was in.
                if (e != null){
                    e.printStackTrace();
                }
            }

            @Override
            public void onValue(CourseDetailBean detail) {

                // false calls showContent and then showCourseDetail for the first display; true
                // refreshes the existing page through updateCourseDetail.
                if (isAudioChanged){
                    view.updateCourseDetail(detail);
                }else {
                    view.showContent();
                    view.showCourseDetail(detail);
                }
                currentAudio = bean;
                courseDetail = detail;
            }
       });
    }
}
