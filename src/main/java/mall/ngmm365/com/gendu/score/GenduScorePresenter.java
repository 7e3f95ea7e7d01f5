/*
 * Fetches a follow-read score through GenduModel and reports the result to the attached view: the
 * response on success, or the throwable's message on failure. The view is attached in the
 * constructor, so the presenter must be created with its view before calculateScoreNum is called.
 */
package mall.ngmm365.com.gendu.score;

import com.dorrotor.base_lib.base.lifecycle.LifecycleEvent;
import com.dorrotor.base_lib.model.GenduModel;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadScoreReq;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadScoreRes;

import io.reactivex.functions.Consumer;

public class GenduScorePresenter extends GenduScoreContract.Presenter {

    public GenduScorePresenter(GenduScoreContract.View view) {
        attachView(view);
    }

    @Override
    public void calculateScoreNum(GetFollowReadScoreReq req) {
        // The observable is composed with bindUntilEvent(ON_DESTROY) before subscribing. No
        // observeOn is applied here, so the callbacks run on whatever thread GenduModel's
        // observable emits on.
        GenduModel.INSTANCE.getFollowReadScore(req)
                .compose(bindUntilEvent(LifecycleEvent.ON_DESTROY))
                .subscribe(new Consumer<GetFollowReadScoreRes>() {
                    @Override
                    public void accept(GetFollowReadScoreRes getFollowReadScoreRes) throws Exception {
                        getView().calculateScoreNumSuccess(getFollowReadScoreRes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage can be null for some throwables, so the view may receive a
                        // null message.
                        getView().calculateScoreNumFail(throwable.getMessage());
                    }
                });
    }
}
