/*
 * Defines the score screen's MVP contract: the presenter takes a follow-read score request, and
 * the view receives either the score response or a failure message.
 */
package mall.ngmm365.com.gendu.score;

import com.dorrotor.base_lib.base.BasePresenter;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadScoreReq;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadScoreRes;

public interface GenduScoreContract {

    interface View {
        void calculateScoreNumSuccess(GetFollowReadScoreRes response);

        void calculateScoreNumFail(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void calculateScoreNum(GetFollowReadScoreReq req);
    }
}
