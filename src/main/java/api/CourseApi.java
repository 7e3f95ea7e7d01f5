/*
 * Exposes static wrappers over the schedule service for play-progress reporting, course
 * subscription and sharing, and the childcare, NicoRadio and week-book node lists and details.
 * Each method builds a request, calls the service through the ServiceManager singleton and
 * composes RxHelper.handleResult() to emit the declared payload. reportPlayBehavior is the only
 * method that checks login first. When the user is not logged in, it returns an Observable that
 * fails through emitNotLoggedIn instead of calling the service.
 */
package api;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.free_course.ShareReq;
import com.dorrotor.base_lib.net.req.promote.ChildcareNodeDetailReq;
import com.dorrotor.base_lib.net.req.promote.ChildcareNodeListReq;
import com.dorrotor.base_lib.net.req.promote.NicoRadioDetailReq;
import com.dorrotor.base_lib.net.req.promote.NicoRadioNodeListReq;
import com.dorrotor.base_lib.net.req.promote.PlayBehaviorReq;
import com.dorrotor.base_lib.net.req.promote.SubscribeReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookListReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookNodeDetailReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookNodeListReq;
import com.dorrotor.base_lib.net.req.week_book.HomeLoreReq;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeListBean;
import com.dorrotor.base_lib.net.res.week_book.WeekBookRes;
import com.dorrotor.base_lib.utils.UserPrefs;

import app.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 课程接口封装类
 */
public class CourseApi {
    /**
     * 未登录时发送错误
     */
    public static void emitNotLoggedIn(ObservableEmitter<String> emitter) throws Exception {
        // emitNotLoggedIn matches the ObservableOnSubscribe signature, which is why it declares
        // throws Exception. Each subscriber receives an IllegalStateException carrying the
        // not-logged-in message. An exception thrown by onError itself is caught and printed
        // rather than propagated.
        try {
            emitter.onError(new IllegalStateException("未登录"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报播放痕迹，未登录时返回错误
     *
     * @param progress 进度，最大取 1
     */
    public static Observable<String> reportPlayBehavior(long courseId,
                                                        long nodeId,
                                                        long boutique,
                                                        int playStatus,
                                                        float progress) {
        // Login is checked when the method is called, not when the result is subscribed. A user
        // who logs in after the call still gets the error Observable.
        if (UserPrefs.isLogin()) {
            // Progress is capped at 1 by Math.min but has no lower bound. For example, 1.3 is sent
            // as 1.0, 0.4 stays 0.4, and -0.2 passes through unchanged.
            PlayBehaviorReq req = new PlayBehaviorReq(courseId,
                    nodeId,
                    boutique,
                    playStatus,
                    Math.min(progress, 1));
            return ServiceManager.getInstance().getScheduleService().reportPlayBehavior(req)
                    .compose(RxHelper.handleResult());
        }
        // Observable.create runs emitNotLoggedIn once per subscription, so every subscriber gets
        // the error and no request is sent.
        return Observable.create(CourseApi::emitNotLoggedIn);
    }

    /**
     * 订阅/取消订阅课程
     */
    public static Observable<Boolean> subscribeCourse(boolean operate, String courseSymbol) {
        // The operate flag selects between subscribing and unsubscribing for the course identified
        // by courseSymbol.
        SubscribeReq req = new SubscribeReq();
        req.setCourseSymbol(courseSymbol);
        req.setOperate(operate);
        return ServiceManager.getInstance().getScheduleService().subscribeCourse(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 分享课程
     */
    public static Observable<Boolean> shareCourse(ShareReq req) {
        // The caller builds the ShareReq, and it is forwarded without changes.
        return ServiceManager.getInstance().getScheduleService().shareCourse(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取育儿节点列表
     */
    public static Observable<ChildcareNodeListResponse> fetchChildcareNodeList(int courseType, int pageNum, int pageSize) {
        // The arguments here are ordered pageNum then pageSize, which is the reverse of
        // fetchNicoRadioNodeList. Callers must pass them in the order each method declares.
        ChildcareNodeListReq req = new ChildcareNodeListReq(courseType, pageNum, pageSize);
        return ServiceManager.getInstance().getScheduleService().fetchChildcareNodeList(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取育儿节点详情
     */
    public static Observable<ChildcareNodeDetailBean> fetchChildcareNodeDetail(long nodeId, long courseId) {
        // The arguments are ordered nodeId then courseId, which is the reverse of
        // fetchNicoRadioDetail.
        ChildcareNodeDetailReq req = new ChildcareNodeDetailReq(nodeId, courseId);
        return ServiceManager.getInstance().getScheduleService().fetchChildcareNodeDetail(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * NicoRadio 节点列表
     */
    public static Observable<ChildcareNodeListResponse> fetchNicoRadioNodeList(int courseType, int pageSize, int pageNum) {
        // Takes pageSize before pageNum and reuses the childcare list response type for NicoRadio
        // nodes.
        NicoRadioNodeListReq req = new NicoRadioNodeListReq(courseType, pageSize, pageNum);
        return ServiceManager.getInstance().getScheduleService().fetchNicoRadioNodeList(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * NicoRadio 详情
     */
    public static Observable<ChildcareNodeDetailBean> fetchNicoRadioDetail(long courseId, long nodeId) {
        // Takes courseId before nodeId and returns the childcare detail type.
        NicoRadioDetailReq req = new NicoRadioDetailReq(courseId, nodeId);
        return ServiceManager.getInstance().getScheduleService().fetchNicoRadioDetail(req)
                .compose(RxHelper.handleResult());
    }



    /**
     * 获取周书单列表
     */
    public static Observable<WeekBookListRes> fetchWeekBookList() {
        WeekBookListReq req = new WeekBookListReq();
        return ServiceManager.getInstance().getScheduleService().fetchWeekBookList(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取周书单首页数据
     */
    public static Observable<WeekBookRes> fetchWeekBookHome() {
        HomeLoreReq req = new HomeLoreReq();
        // The week-book home request always carries these three fixed values. Callers cannot vary
        // them.
        req.setBizType(5);
        req.setCourseSymbol("weekBook");
        req.setSearchType(1);
        return ServiceManager.getInstance().getScheduleService().fetchWeekBookHome(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取周书单节点列表，courseId 为 -1 时不传课程ID
     */
    public static Observable<WeekBookNodeListBean> fetchWeekBookNodeList(long courseId, long goodsId) {
        WeekBookNodeListReq req = new WeekBookNodeListReq(goodsId);
        // Only the exact value -1 leaves courseId unset. Any other value, including 0, is sent as
        // the course id.
        if (courseId != -1){
            req.setCourseId(courseId);
        }

        return ServiceManager.getInstance().getScheduleService().fetchWeekBookNodeList(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取周书单节点详情
     */
    public static Observable<WeekBookNodeDetailBean> fetchWeekBookNodeDetail(long nodeId, long courseId) {
        WeekBookNodeDetailReq req = new WeekBookNodeDetailReq(nodeId, courseId);
        return ServiceManager.getInstance().getScheduleService().fetchWeekBookNodeDetail(req)
                .compose(RxHelper.handleResult());
    }


}
