/*
 * Talks to the theme service for a video detail page. loadPlayAuth fetches a play address for a
 * content id and hands it to the view through PlayUrlListener. updatePlayPercent saves how far the
 * user has watched, using the goods and relation ids held in the params given at construction.
 */
package mall.dorrotor.com.content.detail.video;

import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.bean.UpdatePlayPrecentInfoBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GetSourcePlayAuthReq;
import com.dorrotor.base_lib.net.req.UpdatePlayPrecentReq;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.base_lib.utils.ToastUtils;

import app.eventbus.EventBusHelper;
import playevent.PlayPercentUpdatedEvent;
import app.ServiceManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 视频
 */
public class KnowledgeVideoDetailPresenter {
    public final KnowledgePlayParams params;
    public final PlayUrlListener view;

    public KnowledgeVideoDetailPresenter(PlayUrlListener view, KnowledgePlayParams params) {
        this.params = params;
        this.view = view;
    }

    public void loadPlayAuth(String contentId, String name) {
        // Shared static tracking fields are set before the request goes out, so they change even
        // if the request later fails.
        VideoAudioTrackBean.title = name;
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_KNOWLEDGE;

        GetSourcePlayAuthReq getSourcePlayAuthReq = new GetSourcePlayAuthReq(contentId);
        ServiceManager.getInstance().getThemeService()
                .getSourcePlayAuth(getSourcePlayAuthReq)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<PlayAuthBean>("getVideoUrl") {

                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showDefaultToast("网络开小差,请稍后重试");
                    }

                    @Override
                    public void onValue(PlayAuthBean data) {
                        // A null body counts as a data error and shows its own toast instead of
                        // calling the view.
                        if (data == null) {
                            ToastUtils.showDefaultToast("数据异常，请稍后再试");
                            return;
                        }
                        if (view != null) {
                            // The url may still be empty here; the activity's onPlayUrl ignores
                            // empty urls.
                            view.onPlayUrl(data.getPlayUrl());
                        }
                    }
                });
    }

    public void updatePlayPercent(float percent) {
        UpdatePlayPrecentReq req = new UpdatePlayPrecentReq();
        // Both ids come from the params fixed at construction, so one presenter always reports for
        // one goods and relation pair.
        req.setGoodsId(params.getGoodsId());
        req.setRelationId(params.getRelationId());
        req.setPlayPercent(percent);

        ServiceManager.getInstance()
                .getThemeService()
                .updatePlayPercent(req)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<UpdatePlayPrecentInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(UpdatePlayPrecentInfoBean info) {
                        // Posts an event only after a successful save so subscribers can refresh
                        // progress; errors are dropped and post nothing.
                        EventBusHelper.post(new PlayPercentUpdatedEvent());
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }
}
