/*
 * Fetches evaluation data: the list of children, a child's report home page, a single report by
 * id, and the self-check list. Each static method builds its request and calls the evaluation
 * service from ServiceFactory. It then returns the chain after composing RxHelper.handleResult,
 * and nothing is kept between calls.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.evaluation.EvIndexResponse;
import com.dorrotor.base_lib.net.evaluation.EvResultListBean;
import com.dorrotor.base_lib.net.evaluation.EvaBabyInfo;
import com.dorrotor.base_lib.net.evaluation.EvaStartCheckBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.learn.BabyInfoReq;
import com.dorrotor.base_lib.net.req.learn.IdLongReq;

import io.reactivex.Observable;

import java.util.List;

public class EvaluationModel {

    /**
     * 获取小朋友列表
     */
    public static Observable<List<EvaBabyInfo>> babyInfoList() {
        // This takes no input and sends an empty VoidReq. The transformer is typed on the whole
        // List<EvaBabyInfo>, not on single items.
        return ServiceFactory.getServiceFactory()
                .getEvaluationService()
                .babyInfoList(new VoidReq())
                .compose(RxHelper.<List<EvaBabyInfo>>handleResult());
    }


    /**
     * 获取测评首页数据
     */
    public static Observable<EvIndexResponse> babyReportHomeList(long babyId) {

        // BabyInfoReq is built empty, and babyId is the only field this method sets.
        BabyInfoReq babyInfoReq = new BabyInfoReq();

        babyInfoReq.setBabyId(babyId);

        return ServiceFactory.getServiceFactory()
                .getEvaluationService()
                .babyReportHomeList(babyInfoReq)
                .compose(RxHelper.<EvIndexResponse>handleResult());
    }

    /**
     * 根据id获取结果报告
     */
    public static Observable<EvResultListBean> getReportById(long id) {

        // The report id goes into the generic IdLongReq, not into a report-specific request type.
        IdLongReq idLongReq = new IdLongReq();
        idLongReq.setId(id);

        return ServiceFactory.getServiceFactory()
                .getEvaluationService()
                .getReportById(idLongReq)
                .compose(RxHelper.<EvResultListBean>handleResult());
    }

    /**
     * 获取所有自检列表
     */

    public static Observable<List<EvaStartCheckBean>> startCheck() {

        // Like babyInfoList, this sends an empty VoidReq, and the result is typed as a
        // List<EvaStartCheckBean>.
        return ServiceFactory.getServiceFactory()
                .getEvaluationService()
                .startCheck(new VoidReq())
                .compose(RxHelper.<List<EvaStartCheckBean>>handleResult());
    }

}
