/*
 * Sends one follow-read score request through FollowReadApi2 and passes the outcome to a
 * GenDuScoreView. A response goes to showFollowReadScore, and a failure's message goes to
 * showScoreError. The view supplies the Context at construction, and the HttpRxObserver receives
 * it together with a tag built from this presenter's string form.
 */
package mall.dorrotor.com.gendu.score;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadScoreReq;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadScoreRes;

import api.FollowReadApi2;

public class GenDuScorePresenter {
    public final GenDuScoreView view;
    public final Context context;

    public GenDuScorePresenter(GenDuScoreView view) {
        this.view = view;
        this.context = view.getContext2();
    }
    public void requestFollowReadScore(GetFollowReadScoreReq request){
        FollowReadApi2.INSTANCE.getFollowReadScore(request).subscribe(new HttpRxObserver<GetFollowReadScoreRes>(context, this + "getFollowReadScore") {
            @Override
            public void onFail(Throwable error) {
                view.showScoreError(error.getMessage());
            }

            @Override
            public void onValue(GetFollowReadScoreRes value) {
                view.showFollowReadScore(value);
            }
        });
    }

}
