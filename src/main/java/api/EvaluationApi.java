/*
 * Wraps the evaluation endpoints of the review service: the baby list, the evaluation home for one
 * baby, the result list by id, and the pre-start check. Each builds its request (an empty VoidReq
 * where nothing is needed) and unwraps the payload with RxHelper.handleResult().
 */
package api;

import com.dorrotor.base_lib.net.evaluation.EvIndexResponse;
import com.dorrotor.base_lib.net.evaluation.EvResultListBean;
import com.dorrotor.base_lib.net.evaluation.EvaBabyInfo;
import com.dorrotor.base_lib.net.evaluation.EvaStartCheckBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.learn.BabyInfoReq;
import com.dorrotor.base_lib.net.req.learn.IdLongReq;

import app.ServiceManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * @desc: 测评Api
 */
public class EvaluationApi {
    /**
     * 获取测评宝宝列表
     */
    public static Observable<List<EvaBabyInfo>> getEvaBabyList() {
        return ServiceManager.getInstance().getReviewService().getEvaBabyList(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取测评首页信息
     */
    public static Observable<EvIndexResponse> getEvIndex(long babyId) {
        // The baby id is set through a setter on an empty request.
        BabyInfoReq req = new BabyInfoReq();
        req.setBabyId(babyId);
        return ServiceManager.getInstance().getReviewService().getEvIndex(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取测评结果
     */
    public static Observable<EvResultListBean> getEvResultList(long id) {
        // The result list is looked up through the generic IdLongReq, whose single id field
        // carries the value passed in.
        IdLongReq req = new IdLongReq();
        req.setId(id);
        return ServiceManager.getInstance().getReviewService().getEvResultList(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 开测前检查
     */
    public static Observable<List<EvaStartCheckBean>> getEvaStartCheck() {
        // The check returns a list, one EvaStartCheckBean per entry the service sends back.
        return ServiceManager.getInstance().getReviewService().getEvaStartCheck(new VoidReq())
                .compose(RxHelper.handleResult());
    }
}
