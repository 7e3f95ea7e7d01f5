/*
 * Fetches the two audio URLs the prepare screen needs and reports back through its view.
 * loadPrepareData runs the accompaniment request first and only then the original-audio request,
 * filling one shared GenDuPrepareBO along the way. Success goes to onPrepareDataLoaded, and a
 * failure of either call goes to showError.
 */
package mall.dorrotor.com.gendu.prepare;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;

import api.CommonApis;

import io.reactivex.ObservableSource;

public class GenDuPreparePresenter {

    public final Context mContext;
    public final GenDuPrepareView view;

    public GenDuPreparePresenter(GenDuPrepareView target) {
        this.view = target;
        mContext = target.getContext2();
    }

    public void loadPrepareData(String accompanyContentId, String originContentId, long relaId) {
        GenDuPrepareBO data = new GenDuPrepareBO();
        CommonGetPlayAuthReq accompanyReq = new CommonGetPlayAuthReq();
        accompanyReq.setRelaId(relaId);
        accompanyReq.setContentId(accompanyContentId);
        accompanyReq.setBizType(10);
        accompanyReq.setCourseSymbol("followRead");

        // flatMap starts the second request only after the first responds. Each doOnNext writes
        // its own URL into the same data object, and map then emits that object once both are set.
        CommonApis.instance.getPlayAuth(accompanyReq)
                .doOnNext(res -> data.setAccompanyAudioUrl(res.getPlayUrl()))
                .flatMap(res -> getOriginalReq(relaId, originContentId))
                .doOnNext(res -> data.setOriginalAudioUrl(res.getPlayUrl()))
                .map(res -> data)
                .subscribe(new HttpRxObserver<GenDuPrepareBO>(mContext,this+"GenduPrepareBO") {
                    @Override
                    public void onFail(Throwable e) {
                        e.printStackTrace();
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onValue(GenDuPrepareBO aBoolean) {
                        view.onPrepareDataLoaded(aBoolean);
                    }
                });
    }

    /**
     * 设置原文播放参数
     * */
    private ObservableSource<CommonGetPlayAuthRes> getOriginalReq(long relaId, String originContentId) {
        // Uses the same relaId, bizType and course symbol as the accompaniment request; only the
        // content id differs.
        CommonGetPlayAuthReq req = new CommonGetPlayAuthReq();
        req.setRelaId(relaId);
        req.setContentId(originContentId);
        req.setBizType(10);
        req.setCourseSymbol("followRead");
        return CommonApis.instance.getPlayAuth(req);
    }
}
