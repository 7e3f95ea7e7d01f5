/*
 * Loads one free knowledge node, either childcare or week book as chosen by the params' course
 * symbol code, and exposes it to the view and the audio player. initData picks the request, and
 * its map step stores the raw node and a converted AudioBean in fields before returning the mapped
 * detail. The observer then stores that detail and notifies the view. getDetail, getAudio,
 * navigateToCourse and play all read those fields, so they return null or do nothing until a load
 * has succeeded.
 */
package freecourse.detail;

import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;
import com.dorrotor.base_lib.utils.arouterb.FreeKnowledgeDetailParams;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

import api.CourseApi;

import app.coursemap.AudioConverter;
import audio.player.AudioPlayerClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import mall.dorrotor.com.freecourse.detail.FreeKnowledgeDetailBean;

/**
 * <ClassName>FreeKnowledgeDetailPresenterImpl</ClassName>
 */
public class FreeKnowledgeDetailPresenterImpl implements FreeKnowledgeDetailPresenter {
    public FreeKnowledgeDetailView view;
    public FreeKnowledgeDetailParams params;
    public FreeKnowledgeDetailBean detail;
    /**
     * Only one of these two is set per load, and navigateToCourse uses whichever is non-null to
     * decide where to go.
     */
    public ChildcareNodeDetailBean childcareNode;
    public WeekBookNodeDetailBean weekBookNode;
    public AudioBean audio = null;

    public FreeKnowledgeDetailPresenterImpl(FreeKnowledgeDetailView view, FreeKnowledgeDetailParams params) {
        this.view = view;
        this.params = params;
    }

    @Override
    public AudioBean getAudio() {
        return audio;
    }

    @Override
    public FreeKnowledgeDetailBean getDetail() {
        return detail;
    }

    @Override
    public void navigateToCourse() {
        // The week book route needs the course and category ids, while the childcare route takes
        // no arguments; with neither loaded, nothing happens.
        if (weekBookNode != null) {
            RouterPostcards.navigateBookDetail(weekBookNode.getCourseId(), weekBookNode.getCategoryId()).navigation();
        } else if (childcareNode != null) {
            RouterPostcards.navigateChildcare().navigation();
        }
    }

    @Override
    public void initData() {
        Observable<FreeKnowledgeDetailBean> resultObservable = null;
        // 1: childcare node, 4: week book node
        if (params.getCourseSymbolCode() == 1) {
            resultObservable = CourseApi.fetchChildcareNodeDetail(params.getId(), params.getParentCourseId())
                    .map(new Function<ChildcareNodeDetailBean, FreeKnowledgeDetailBean>() {
                        @Override
                        public FreeKnowledgeDetailBean apply(ChildcareNodeDetailBean bean) throws Exception {
                            // The fields are assigned inside map so that the node and audio are
                            // ready before onNext hands the detail to the view.
                            childcareNode = bean;
                            audio = AudioConverter.childcareDetailToAudio(bean);
                            return FreeKnowledgeDetailMapper.fromChildcareNode(bean);
                        }
                    });
        } else if (params.getCourseSymbolCode() == 4) {
            resultObservable = CourseApi.fetchWeekBookNodeDetail(params.getId(), params.getCourseId())
                    .map(new Function<WeekBookNodeDetailBean, FreeKnowledgeDetailBean>() {
                        @Override
                        public FreeKnowledgeDetailBean apply(WeekBookNodeDetailBean bean) throws Exception {
                            weekBookNode = bean;
                            audio = AudioConverter.weekBookDetailToAudio(bean);
                            return FreeKnowledgeDetailMapper.fromWeekBookNode(bean);
                        }
                    });
        }

        if (resultObservable == null) {
            return;
        }
        resultObservable.subscribe(new Observer<FreeKnowledgeDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FreeKnowledgeDetailBean result) {
                // The view is a public field that can be set to null, hence the check; on success
                // the content is shown before the detail is bound.
                detail = result;
                if (view != null) {
                    view.showContent();
                    view.onDetailLoaded(detail);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error only dismisses the dialog; detail keeps whatever value it already had.
                if (view != null) {
                    view.dismissDialog();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void play() {
        // If the player currently holds a different audio, its timer is cleared before this audio
        // plays; replaying the same audio keeps the timer.
        if (audio != null) {
            AudioBean tempAudio = AudioPlayerClient.getInstance().getCurrentAudio();
            if (tempAudio != null && !tempAudio.equals(audio)) {
                AudioPlayerClient.getInstance().clearTimer();
            }
            AudioPlayerClient.getInstance().play(audio);
        }
    }

}
