/*
 * Loads one free knowledge item from either the childcare or the week book source, chosen by the
 * params' bizTypeExpand1, converts it to a common detail bean and pushes it to the view. The
 * mapping step also keeps the raw source bean and builds an AudioBean, which play and openCourse
 * later read, so both do nothing until initData has delivered a result. A loading error switches
 * the view to its error state instead.
 */
package mall.dorrotor.com.freecourse.detail;

import com.dorrotor.base_lib.model.FreeCourseModel;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.arouterb.FreeKnowledgeDetailParams;
import app.coursemap.AudioConverter;
import audio.player.AudioPlayerClient;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class FreeKnowledgeDetailPresenter implements FreeKnowledgeDetailContract.IPresenter {

    private FreeKnowledgeDetailParams params;
    public FreeKnowledgeDetailContract.IView view;
    /**
     * Set in onNext; it stays null until a load succeeds, and getFreeKnowledgeDetailBean returns
     * it as is.
     */
    FreeKnowledgeDetailBean freeKnowledgeDetailBean;
    /**
     * Only one of these two is set per load, and openCourse uses whichever is non-null to pick its
     * target, checking the week book bean first.
     */
    ChildcareNodeDetailBean childcareNodeDetailBean;
    WeekBookNodeDetailBean weekBookNodeDetailBean;
    AudioBean audioBean = null;

    public FreeKnowledgeDetailPresenter(FreeKnowledgeDetailContract.IView view,FreeKnowledgeDetailParams params) {
        this.view = view;
        this.params = params;
    }

    @Override
    public void initData() {
        // Raw type, so either source's mapped stream can be held in one variable.
        Observable observable = null;
        // Value 1 selects the childcare source and 4 the week book source. Any other value leaves
        // the observable null, and the method returns with no request and no view call.
        if (params.getBizTypeExpand1() == 1) {
            observable = FreeCourseModel.getChildcareNodeDetail(params.getId(),params.getSourceId())
                    .map(new Function<ChildcareNodeDetailBean, FreeKnowledgeDetailBean>() {
                @Override
                public FreeKnowledgeDetailBean apply(ChildcareNodeDetailBean childcareNodeDetailBean) throws Exception {
                    // Written inside map, before onNext runs, so the audio bean and the raw bean
                    // are ready by the time the view is updated.
                    FreeKnowledgeDetailPresenter.this.childcareNodeDetailBean = childcareNodeDetailBean;
                    FreeKnowledgeDetailPresenter.this.audioBean = AudioConverter.childcareDetailToAudio(childcareNodeDetailBean);
                    return FreeKnowledgeConverter.convertC2F(childcareNodeDetailBean);
                }
            });
        }else if (params.getBizTypeExpand1() == 4) {
            observable = FreeCourseModel.getWeekBookNodeDetail(params.getId(),params.getCategoryId())
                    .map(new Function<WeekBookNodeDetailBean, FreeKnowledgeDetailBean>() {
                @Override
                public FreeKnowledgeDetailBean apply(WeekBookNodeDetailBean weekBookNodeDetailBean) throws Exception {
                    FreeKnowledgeDetailPresenter.this.weekBookNodeDetailBean = weekBookNodeDetailBean;
                    FreeKnowledgeDetailPresenter.this.audioBean = AudioConverter.weekBookDetailToAudio(weekBookNodeDetailBean);
                    return FreeKnowledgeConverter.convertW2F(weekBookNodeDetailBean);
                }
            });
        }
        if (observable == null) {
            return;
        }
        // No scheduler is applied here, so the callbacks run on whichever thread the model's
        // observable emits on.
        observable.subscribe(new Observer<FreeKnowledgeDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FreeKnowledgeDetailBean freeKnowledgeDetailBean) {
                FreeKnowledgeDetailPresenter.this.freeKnowledgeDetailBean = freeKnowledgeDetailBean;
                // Skips the view update when view is null; the field is public and can be
                // reassigned.
                if(view != null){
                    view.showContent();
                    view.updateUI(freeKnowledgeDetailBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null){
                    view.showError();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void play() {
        // Does nothing before a successful load, since audioBean starts null.
        if (audioBean != null) {
            AudioBean audioBeanPrev = AudioPlayerClient.getInstance().getCurrentAudio();
            // The player's timer is cleared only when a different audio is current, so replaying
            // the same audio keeps it; sameness is decided by AudioBean.equals.
            if (audioBeanPrev != null && !audioBeanPrev.equals(audioBean)) {
                AudioPlayerClient.getInstance().clearTimer();
            }
            AudioPlayerClient.getInstance().play(audioBean);
        }
    }

    @Override
    public void openCourse() {
        // The week book target needs the course and category ids, while the childcare target takes
        // no arguments.
        if (weekBookNodeDetailBean != null) {
                ARouterEx.Content.skipToBookDetail(weekBookNodeDetailBean.getCourseId(), weekBookNodeDetailBean.getCategoryId()).navigation();
        }else if(childcareNodeDetailBean != null){
                ARouterEx.Content.skipToChildcarePage().navigation();
        }
    }


    @Override
    public FreeKnowledgeDetailBean getFreeKnowledgeDetailBean() {
        return freeKnowledgeDetailBean;
    }

    @Override
    public AudioBean getAudioBean() {
        return audioBean;
    }

}
