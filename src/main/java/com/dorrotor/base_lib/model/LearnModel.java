/*
 * Wraps the learning and knowledge network services behind one shared LearnModel instance. Each
 * method fills a request object from its arguments and calls one service method obtained through
 * ServiceFactory. It then returns the resulting RxJava Observable without subscribing, so nothing
 * here runs until the caller subscribes. Most results are composed with RxHelper.handleResult(),
 * while the activity, sign and report calls near the end instead set schedulers directly, use
 * RxHelper.io2MainThread(), or return the service observable as is. Only getPhaseCourseList
 * reshapes a response, flagging subjects of the first history phase by purchase state. The class
 * keeps no mutable state, so its methods can be called in any order and any number of times.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.common.CommonUserIdReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.net.req.AuthorityAuditionReq;
import com.dorrotor.base_lib.net.req.BarrageListReq;
import com.dorrotor.base_lib.net.req.EarlyCourseSymbolReq;
import com.dorrotor.base_lib.net.req.GetCoursePlayAuthReq;
import com.dorrotor.base_lib.net.req.GetPlaceHolderReq;
import com.dorrotor.base_lib.net.req.GetSharePictureReq;
import com.dorrotor.base_lib.net.req.ResetPointReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.req.evalucation.EvaluationPlayReq;
import com.dorrotor.base_lib.net.req.learn.ActivityListReq;
import com.dorrotor.base_lib.net.req.learn.BabyCareCourseDetailReq;
import com.dorrotor.base_lib.net.req.learn.BabyInfoReq;
import com.dorrotor.base_lib.net.req.learn.CalendarReq;
import com.dorrotor.base_lib.net.req.learn.CourseDetailReq;
import com.dorrotor.base_lib.net.req.learn.CourseListIndexReq;
import com.dorrotor.base_lib.net.req.learn.CoursesReq;
import com.dorrotor.base_lib.net.req.learn.DropSignActivityReq;
import com.dorrotor.base_lib.net.req.learn.EditListenBirthdayReq;
import com.dorrotor.base_lib.net.req.learn.GetEvaluationCourseListReq;
import com.dorrotor.base_lib.net.req.learn.JoinSignActivityReq;
import com.dorrotor.base_lib.net.req.learn.LearnCourseReq;
import com.dorrotor.base_lib.net.req.learn.LearnEarlyBabyCareCourseReq;
import com.dorrotor.base_lib.net.req.learn.LearnGamListReq;
import com.dorrotor.base_lib.net.req.learn.DorveNixSuccessReq;
import com.dorrotor.base_lib.net.req.learn.LearnSignUserListReq;
import com.dorrotor.base_lib.net.req.learn.LearnTradeReq;
import com.dorrotor.base_lib.net.req.learn.LikeCourseReq;
import com.dorrotor.base_lib.net.req.learn.LikeEarlyBabyCareCourseReq;
import com.dorrotor.base_lib.net.req.learn.MissionCalendarReq;
import com.dorrotor.base_lib.net.req.learn.PageQueryCompensateCardReq;
import com.dorrotor.base_lib.net.req.learn.ReceiveSignRewardReq;
import com.dorrotor.base_lib.net.req.learn.SignActivitySuccessInfoReq;
import com.dorrotor.base_lib.net.req.learn.SignCompensateReq;
import com.dorrotor.base_lib.net.req.learn.SignCreateReq;
import com.dorrotor.base_lib.net.req.learn.SignLogsReq;
import com.dorrotor.base_lib.net.req.learn.SubjectPreviewReq;
import com.dorrotor.base_lib.net.req.learn.ObreVioDetailReq;
import com.dorrotor.base_lib.net.req.learn.ObreVioVideoReq;
import com.dorrotor.base_lib.net.req.learn.UpdateIntroductionSettingReq;
import com.dorrotor.base_lib.net.req.learn.UpdateSignActivitySuccessInfoReq;
import com.dorrotor.base_lib.net.req.learn.UserActivityReq;
import com.dorrotor.base_lib.net.req.learn.UserOpenActivityReq;
import com.dorrotor.base_lib.net.res.GetBoxTradeNotifyRes;
import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.SuccessVoidResponse;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.net.res.evalucation.EvaluationPlayBean;
import com.dorrotor.base_lib.net.res.learn.ActivityDetailRes;
import com.dorrotor.base_lib.net.res.learn.BabyCareCourseDetailRes;
import com.dorrotor.base_lib.net.res.learn.CourseDetailResponse;
import com.dorrotor.base_lib.net.res.learn.CourseListIndexRes;
import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.dorrotor.base_lib.net.res.learn.EarlyFirstLessonRes;
import com.dorrotor.base_lib.net.res.learn.EarlyPreSaleConfigRes;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;
import com.dorrotor.base_lib.net.res.learn.GoodBean;
import com.dorrotor.base_lib.net.res.learn.IntroductionSettingRes;
import com.dorrotor.base_lib.net.res.learn.LearnAccountInfo;
import com.dorrotor.base_lib.net.res.learn.LearnCoursePlayAuthority;
import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;
import com.dorrotor.base_lib.net.res.learn.DorveNixInfo;
import com.dorrotor.base_lib.net.res.learn.DorveNixSuccessResponse;
import com.dorrotor.base_lib.net.res.learn.LearnSignResponse;
import com.dorrotor.base_lib.net.res.learn.LearnTradeBean;
import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;
import com.dorrotor.base_lib.net.res.learn.MissionCalendarBean;
import com.dorrotor.base_lib.net.res.learn.MissionCompleteInfoBean;
import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.dorrotor.base_lib.net.res.learn.SignActivitySuccessInfoRes;
import com.dorrotor.base_lib.net.res.learn.SignCalendarResponse;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.base_lib.net.res.learn.SubjectPreviewResponse;
import com.dorrotor.base_lib.net.res.learn.ObreVioDetailRes;
import com.dorrotor.base_lib.net.res.learn.ObreVioVideoRes;
import com.dorrotor.base_lib.net.res.learn.UpdateSignActivitySuccessInfoRes;
import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.base_lib.net.res.learn.UserActivityStateResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;

/**
 * The constructor is private, so the only instance is the one handed out by newInstance(). No
 * method reads instance fields, and getHomePagePlaceHolder is static, so it needs no instance at
 * all.
 */
public class LearnModel {

    /**
     * 试听次数已达上限
     */
    public static final int RES_CODE_AUDITION_LIMIT      = 13751001;
    /**
     * 未选宝宝，且没有课程
     */
    public static final int RES_CODE_NO_BABY_AND_NO_COURSE = 13750006;
    /**
     * 无课程（0-5）
     */
    public static final int RES_CODE_NO_COURSE_0_5 = 13760001;
    /**
     * 无课程（19-24）
     */
    public static final int RES_CODE_NO_COURSE_19_24 = 13760002;
    /**
     * 无课程（25-36）
     */
    public static final int RES_CODE_NO_COURSE_25_36 = 13760003;
    /**
     * 无课程（37及以上）
     */
    public static final int RES_CODE_NO_COURSE_37 = 13760004;
    /**
     * 无课程（孕期）
     */
    public static final int RES_CODE_NO_COURSE_PREGNANCY = 13760005;

    /**
     * The holder idiom: the JVM initializes LearnModelHolder only when newInstance() first touches
     * it, and class initialization runs once. That gives a lazily created single instance without
     * any locking.
     */
    private static final class LearnModelHolder {
        static final LearnModel learnModel = new LearnModel();
    }

    /**
     * Private so that no code outside this class can create a second instance.
     */
    private LearnModel() {

    }

    /**
     * Despite the name, every call returns the same shared instance held by LearnModelHolder,
     * never a new object.
     */
    public static LearnModel newInstance() {
        return LearnModelHolder.learnModel;
    }

    /**
     * 学习首页
     */
    public Observable<LearnIndexResponse> learnIndex() {
        // This is the pattern most methods follow: fetch the factory on every call, pick the learn
        // service, pass a request, and compose with RxHelper.handleResult(). VoidReq carries no
        // arguments from the caller.
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .learnIndex(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * 更新宝宝信息
     *
     * @param babyId       宝宝ID
     * @param babyName     宝宝的昵称
     * @param babyBirthday 宝宝的出生日期
     */
    public Observable<Boolean> babyInfoUpdate(long babyId, String babyName, String babyBirthday) {
        // babyId is always set, while name and birthday are optional below.
        BabyInfoReq request = new BabyInfoReq();
        request.setBabyId(babyId);
        // A null name or birthday leaves that field as BabyInfoReq's default. An update can
        // therefore change only the name, only the birthday, or both.
        if (babyName != null) request.setBabyName(babyName);
        if (babyBirthday != null) request.setBabyBirthday(babyBirthday);
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .babyInfoUpdate(request)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取当前选中宝宝的所有phase的课程列表
     */
    public Observable<CoursesResponse> getAllPhaseCourseList() {
        // Passing null as phaseMonth is what selects every phase, per the parameter note on
        // getPhaseCourseList.
        return getPhaseCourseList(null);
    }


    /**
     * 获取当前选中宝宝的指定phase月份的课程列表
     *
     * @param phaseMonth phase月份，为null时获取全部
     */
    public Observable<CoursesResponse> getPhaseCourseList(Integer phaseMonth) {
        // phaseMonth is boxed so that null can reach CoursesReq unchanged; a value such as 3 asks
        // for one phase month only.
        CoursesReq request = new CoursesReq(phaseMonth);
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .getCourseList(request)
                .compose(RxHelper.handleResult())
                .map(courseResponse -> {
                    if (courseResponse == null) return null;
                    // The flags below are set on the response object in place before it reaches
                    // the subscriber. Only isBuy values 0 and 1 trigger any change.
                    int isBuy = courseResponse.getIsBuy();
                    switch (isBuy) {
                        case 0:
                            //未购买：第一个历史phase下的课程标记为非正式
                            List<CoursesResponse.HistoryBean> phases = courseResponse.getHistory();
                            // With no history phases there is nothing to mark, so the response
                            // goes on unchanged.
                            if (phases == null || phases.size() == 0) {
                                return courseResponse;
                            }
                            // Only history.get(0) is touched. For history [A with 3 subjects, B],
                            // all 3 subjects of A become informal and B's subjects are left as
                            // they came.
                            CoursesResponse.HistoryBean phase = phases.get(0);
                            if (phase == null || phase.getSubjects() == null) return courseResponse;
                            List<CoursesResponse.HistoryBean.SubjectsBean> subjectList = phase.getSubjects();
                            // Each subject in the first phase gets setInformal(true), so a list of
                            // 2 subjects ends with both flagged.
                            for (CoursesResponse.HistoryBean.SubjectsBean subjectsBean : subjectList) {
                                subjectsBean.setInformal(true);
                            }
                            phase.setSubjects(subjectList);
                            break;
                        case 1:
                            //已购买：仅在最后一个月时标记第一期课程
                            if (courseResponse.getIsLastMonth() == 0) return courseResponse;
                            List<CoursesResponse.HistoryBean> phases1 = courseResponse.getHistory();
                            if (phases1 == null || phases1.size() == 0) return courseResponse;
                            CoursesResponse.HistoryBean historyBean = phases1.get(0);
                            List<CoursesResponse.HistoryBean.SubjectsBean> subjects = historyBean.getSubjects();
                            if (subjects == null || subjects.size() == 0) return courseResponse;
                            // Only the first subject of the first phase is flagged. For isBuy 1,
                            // isLastMonth 1 and history[0].subjects [S1, S2], S1 gets
                            // setLastSubject(true) and S2 is untouched.
                            subjects.get(0).setLastSubject(true);
                            break;
                    }


                    // Any isBuy value other than 0 or 1 skips both cases and returns the response
                    // with no flags changed.
                    return courseResponse;
                });

    }

    /**
     * 获取打卡数据
     *
     * @param searchType    搜索类型，见下方说明
     * @param courseId      课程id
     * @param subjectId     课程期数id
     * @param pageNumber    起始页，从1算起
     * @param pageSize      每页记录数
     *                      <p>
     *                      searchType = 1是获取本周所有课程的打卡数据
     *                      courseId和subjectId设为null，或者为0
     *                      searchType = 0是获取截至目前某个课程的当前期所有打卡数据
     *                      courseId和subjectId不能为null
     */
    public Observable<BaseListResponse<SignLogBean>> getSignlogs(Integer searchType,
                                                                 Long courseId,
                                                                 Long subjectId,
                                                                 int pageNumber,
                                                                 int pageSize) {
        SignLogsReq request = new SignLogsReq();
        // If a setter throws, its stack trace is printed and the setters after it are skipped.
        // Because courseId is set first, a failure there leaves searchType, paging and subjectId
        // unset.
        try {
            request.setCourseId(courseId);
            request.setSearchType(searchType);
            request.setPageNumber(pageNumber);
            request.setPageSize(pageSize);
            request.setSubjectId(subjectId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is sent whether or not the setters above completed.
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .signlogs(request)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取课程详情
     */
    public Observable<CourseDetailResponse> courseDetail(CourseDetailReq req) {
        // The caller builds CourseDetailReq, and it is forwarded without changes.
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .courseDetail(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 通过期数获取课程预览
     */
    public Observable<SubjectPreviewResponse> subjectPreview(SubjectPreviewReq req) {
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .subjectPreview(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 试听权限校验
     */
    public Observable<Integer> authorityAudition(long subjectId, long courseId) {
        // Arguments arrive as (subjectId, courseId), and each is set by name, so swapping them at
        // a call site would send the wrong ids. The check result comes back as an Integer.
        AuthorityAuditionReq request = new AuthorityAuditionReq();
        request.setCourseId(courseId);
        request.setSubjectId(subjectId);
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .authorityAudition(request)
                .compose(RxHelper.handleResult());
    }

    /**
     * 每日首页 评测列表，获取播放地址
     */
    public Observable<EvaluationPlayBean> evaluationPlay(long courseId) {
        EvaluationPlayReq request = new EvaluationPlayReq();
        // The endpoint's request holds the id as text, so 42 is sent as "42".
        request.setCourseId(String.valueOf(courseId));
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .evaluationplay(request)
                .compose(RxHelper.handleResult());
    }

    /**
     * 课程播放地址
     */
    public Observable<LearnCoursePlayAuthority> getSourcePlayAuth(String subjectId,
                                                                  String courseId) {
        // This overload goes to the learn service with GetCoursePlayAuthReq and yields
        // LearnCoursePlayAuthority. The overload taking CommonGetPlayAuthReq uses the knowledge
        // service and a different result type.
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .getSourcePlayAuth(new GetCoursePlayAuthReq(subjectId, courseId))
                .compose(RxHelper.handleResult());

    }


    /**
     * 打卡
     */
    public Observable<LearnSignResponse> learnSign(SignCreateReq request) {

        // The caller builds SignCreateReq, and it is forwarded as is; the sign result comes back
        // as LearnSignResponse.
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .learnSign(request)
                .compose(RxHelper.handleResult());


    }

    /**
     * 获取任务完成度
     * */
    public Observable<MissionCompleteInfoBean> getMissionCompleteInfo() {

        // Takes no arguments, so an empty VoidReq is sent.
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .getMissionCompleteInfo(new VoidReq())
                .compose(RxHelper.handleResult());

    }

    /**
     * 获取邀请家人的二维码图片
     */
    public Observable<String> accountInvite() {
        // The invite image arrives as a String rather than a bean.
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .accountInvite(new VoidReq())
                .compose(RxHelper.handleResult());

    }

    /**
     * 获取家人账号列表
     * */
    public Observable<List<LearnAccountInfo>> accountFamily() {
        // Yields the family account list as List<LearnAccountInfo>.
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .accountFamily(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * 加价购商品列表
     */
    public Observable<GoodBean> addToPay() {

        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .addToPay(new VoidReq())
                .compose(RxHelper.handleResult());

    }

    /**
     * 是否领取加价购
     */
    public Observable<BaseListResponse<LearnTradeBean>> getLearnTrades(LearnTradeReq req) {

        // Paging and filters come entirely from the caller's LearnTradeReq.
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .getLearnTrades(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 分享图
     */
    public Observable<String> getSharePicture() {
        GetSharePictureReq request = new GetSharePictureReq();
        // The key is fixed to "share_img", so every call asks for the same picture entry.
        request.setKey("share_img");
        return ServiceFactory.getServiceFactory()
                .getLearnService()
                .getSharePicture(request)
                .compose(RxHelper.handleResult());
    }


    /**
     * 学习板块分享有礼数据
     */
    public Observable<DorveNixInfo> getShareInfo() {
        return ServiceFactory
                .getServiceFactory()
                .getLearnService()
                .getShareInfo(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * 学习板块分享有礼 确认分享成功
     */
    public Observable<DorveNixSuccessResponse> ackShareSuccess(int shareType, long relatedId) {
        // shareType and relatedId are passed positionally into DorveNixSuccessReq's constructor.
        DorveNixSuccessReq request = new DorveNixSuccessReq(shareType, relatedId);
        return ServiceFactory
                .getServiceFactory()
                .getLearnService()
                .ackShareSuccess(request)
                .compose(RxHelper.handleResult());
    }



    /**
     * 重置红点状态
     */
    public Observable<VoidResponse> resetRedminePoint(String key) {

        // The caller's key is wrapped into ResetPointReq without checks.
        ResetPointReq request = new ResetPointReq(key);

        return ServiceFactory
                .getServiceFactory()
                .getLearnService()
                .resetRedminePoint(request)
                .compose(RxHelper.handleResult());
    }

    /**
     * 首页占位符获取
     */
    public static Observable<GetPlaceHolderRes> getHomePagePlaceHolder(int type) {

        // Static, unlike its neighbours, so it can be called without newInstance(). type is the
        // only field set on the request.
        GetPlaceHolderReq request = new GetPlaceHolderReq();
        request.setType(type);
        return ServiceFactory
                .getServiceFactory()
                .getLearnService()
                .getPlaceHolder(request)
                .compose(RxHelper.handleResult());
    }


    /**
     * 获取发货状态
     */
    public Observable<GetBoxTradeNotifyRes> getBoxTradeNotify() {

        // Takes no arguments, so the request is an empty VoidReq.
        return ServiceFactory
                .getServiceFactory()
                .getLearnService()
                .getBoxTradeNotify(new VoidReq())
                .compose(RxHelper.handleResult());
    }
    /**
     * 获取评测课程列表
     *
     * @param babyId 宝宝Id
     * @return 评测课程列表
     */
    public Observable<ArrayList<GetEvaluationSubject>> getEvaluationCourseList(long babyId) {

        // Ids of zero or below never reach the network. For example, babyId 0 or -1 makes the
        // returned observable emit ServerException at once, while 1 sends a request.
        if (babyId <= 0) {
            return Observable.error(new ServerException("宝宝id不合法"));
        }

        return ServiceFactory
                .getServiceFactory()
                .getLearnService()
                .getEvaluationCourseList(new GetEvaluationCourseListReq(babyId))
                .compose(RxHelper.handleResult());
    }



    /**
     * 获取gam清单列表
     *
     * @return gam清单列表
     */
    public Observable<ArrayList<AskListBean>> getGamCourseList(String courseSymbol) {
        // This goes to the knowledge service, not the learn service, and the caller supplies
        // courseSymbol. gamList below fixes the symbol instead and calls a different endpoint.
        return ServiceFactory
                .getServiceFactory()
                .getKnowledgeService()
                .queryGamCourseList(new EarlyCourseSymbolReq(courseSymbol))
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取打卡日历
     */
    public Observable<List<SignCalendarResponse.SignDayBean>> calendar(int year, int month, int type) {

        // year, month and type are copied into CalendarReq unchanged, and the reply is a list of
        // SignDayBean entries.
        CalendarReq calendarReq = new CalendarReq();
        calendarReq.setYear(year);
        calendarReq.setMonth(month);
        calendarReq.setType(type);

        return ServiceFactory
                .getServiceFactory()
                .getLearnService()
                .calendar(calendarReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取用户奖励活动信息
     * */
    public Observable<UserActivityStateResponse> getUserRewardActivityInfo(int type) {
        // type is sent as activityType through getUserActivityOld with LearnSignUserListReq.
        LearnSignUserListReq req = new LearnSignUserListReq();
        req.setActivityType(type);
        return ServiceFactory.getServiceFactory().getLearnService().getUserActivityOld(req).compose(RxHelper.handleResult());
    }

    /**
     * 获取浮窗弹幕
     * */
    public Observable<List<BarrageListItemBean>> getBarrageList(int size, long defineId) {
        // size and defineId go to the knowledge service's barrageList as constructor arguments.
        BarrageListReq req = new BarrageListReq(size, defineId);
        return ServiceFactory.getServiceFactory().getKnowledgeService().barrageList(req).compose(RxHelper.handleResult());
    }


    /**
     * 查询活动展示列表
     */
    public Observable<UserActivityListRes> activityList(long userId) {
        // There is no handleResult() here; the service's emission reaches the caller as is.
        // Schedulers.newThread() starts a new thread for each subscription, and results are
        // delivered on the Android main thread.
        return ServiceFactory.getServiceFactory().getLearnService().activityList(new ActivityListReq(userId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 查询用户已开启的活动详情
     */
    public Observable<ActivityDetailRes> userActivityDetail(long userId) {
        // Only userId is sent. getUserActivity below also narrows the query by subscriptionId.
        return ServiceFactory.getServiceFactory().getLearnService().userOpenActivity(new UserOpenActivityReq(userId)).compose(RxHelper.handleResult());
    }


    /**
     * 查询用户指定订阅的活动详情
     */
    public Observable<ActivityDetailRes> getUserActivity(long userId, long subscriptionId) {
        // userId and subscriptionId are passed positionally into UserActivityReq's constructor.
        return ServiceFactory.getServiceFactory().getLearnService().getUserActivity(new UserActivityReq(userId, subscriptionId)).compose(RxHelper.handleResult());
    }


    /**
     * 获取打卡任务列表 日历
     */
    public Observable<List<MissionCalendarBean>> missionCalendarNew(int year, int month, int type, long subscriptionId) {

        // year and month go through the constructor, while type and subscriptionId are set
        // afterwards. All four are always sent.
        MissionCalendarReq req = new MissionCalendarReq(year, month);
        req.setType(type);
        req.setSubscriptionId(subscriptionId);

        return ServiceFactory.getServiceFactory().getLearnService().missionCalendarNew(req).compose(RxHelper.handleResult());
    }


    /**
     * 分页获取补签卡数据，currentPage为-1时不指定页码
     */
    public Observable<PageQueryCompensateCardRes> pageQueryCompensateCard(int pageSize, int currentPage) {
        // pageSize is always set.
        PageQueryCompensateCardReq req = new PageQueryCompensateCardReq(pageSize);

        // -1 is the only value that leaves the page unset. For example, (10, -1) sends just a page
        // size of 10, while (10, 0) and (10, 2) both set the page.
        if (currentPage != -1) req.setCurrentPage(currentPage);

        return ServiceFactory.getServiceFactory().getLearnService().pageQueryCompensateCard(req).compose(RxHelper.handleResult());
    }


    /**
     * 获取分享活动 前置信息
     */
    public Observable<SignActivitySuccessInfoRes> signActivitySuccessInfo(@Body SignActivitySuccessInfoReq req) {
        // The caller's request is forwarded unchanged, and the result passes through
        // handleResult().
        return ServiceFactory.getServiceFactory().getLearnService().signActivitySuccessInfo(req).compose(RxHelper.handleResult());
    }


    /**
     * 更新分享结果
     */
    public Observable<UpdateSignActivitySuccessInfoRes> updateSignActivitySuccessInfo(@Body UpdateSignActivitySuccessInfoReq req) {
        // Like activityList, this skips handleResult() and only sets threads: a new thread per
        // subscription, with delivery on the main thread.
        return ServiceFactory.getServiceFactory().getLearnService().updateSignActivitySuccessInfo(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    
    /**
     * 领取活动奖励
     */
    public Observable<VoidResponse> receiveSignReward(long activityId, long recordId) {
        // activityId and recordId go into ReceiveSignRewardReq positionally. The result is the raw
        // service emission on the main thread.
        return ServiceFactory.getServiceFactory().getLearnService().receiveSignReward(new ReceiveSignRewardReq(activityId, recordId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 参加打卡活动
     */
    public Observable<VoidResponse> joinActivity(JoinSignActivityReq req) {
        // The caller's JoinSignActivityReq is sent as is, with the same new-thread and main-thread
        // scheduling.
        return ServiceFactory.getServiceFactory().getLearnService().joinSignActivity(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 补签
     */
    public Observable<SuccessVoidResponse> compensateSign(String date, long subscriptionId) {
        // date is passed as a string without checks, alongside subscriptionId.
        SignCompensateReq req = new SignCompensateReq();
        req.setDate(date);
        req.setSubscriptionId(subscriptionId);
        return ServiceFactory.getServiceFactory().getLearnService().compensateSign(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 放弃参与活动
     */
    public Observable<SuccessVoidResponse> dropSignActivity(long activityId, long subscriptionId) {
        // activityId comes before subscriptionId in the constructor, matching this method's
        // parameter order.
        DropSignActivityReq req = new DropSignActivityReq(activityId, subscriptionId);
        return ServiceFactory.getServiceFactory().getLearnService().dropSignActivity(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取gam清单列表
     * */
    public Observable<LearnGamListRes> gamList() {
        LearnGamListReq learnGamListReq = new LearnGamListReq();
        // The symbol is fixed to "early_gam", so this always asks the knowledge service's gamList
        // for that one list.
        learnGamListReq.setCourseSymbol("early_gam");
        return ServiceFactory.getServiceFactory().getKnowledgeService().gamList(learnGamListReq).compose(RxHelper.handleResult());
    }


    /**
     * 判断用户是否是预售用户
     */
    public Observable<Boolean> isPresale(long userId) {
        // CommonUserIdReq carries only the user id. getEarlyPreSaleConfig and listenIndex build it
        // the same way.
        CommonUserIdReq req = new CommonUserIdReq();
        req.setUserId(userId);
        return ServiceFactory
                .getServiceFactory()
                .getLearnService()
                .userIsPresale(req)
                .compose(RxHelper.handleResult());
    }
    /**
     * 获取当前开启的预售配置活动
     */
    public Observable<EarlyPreSaleConfigRes> getEarlyPreSaleConfig(long userId) {
        // Uses the same single-field user request as isPresale, but a different endpoint and
        // result type.
        CommonUserIdReq req = new CommonUserIdReq();
        req.setUserId(userId);
        return ServiceFactory
                .getServiceFactory()
                .getLearnService()
                .getEarlyPreSaleConfig(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * Sends the user id and returns ListenIndexRes through handleResult().
     */
    public Observable<ListenIndexRes> listenIndex(long userId) {
        CommonUserIdReq req = new CommonUserIdReq();
        req.setUserId(userId);
        return ServiceFactory
                .getServiceFactory()
                .getLearnService()
                .listenIndex(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * userId and birthday go into the constructor unchanged. The result is scheduled on threads
     * directly rather than through handleResult().
     */
    public Observable<VoidResponse> editListenBirthday(long userId, long birthday) {
        EditListenBirthdayReq req = new EditListenBirthdayReq(userId, birthday);
        return ServiceFactory
                .getServiceFactory()
                .getLearnService()
                .editListenBirthday(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * subjectId and courseId are passed positionally into ObreVioDetailReq's constructor.
     */
    public Observable<ObreVioDetailRes> obreVioDetail(long subjectId, long courseId) {
        ObreVioDetailReq req = new ObreVioDetailReq(subjectId, courseId);
        return ServiceFactory
                .getServiceFactory()
                .getLearnService()
                .obreVioDetail(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * Calls the obreVioVideo endpoint with the same (subjectId, courseId) order as obreVioDetail.
     */
    public Observable<ObreVioVideoRes> trialVideo(long subjectId, long courseId) {
        ObreVioVideoReq req = new ObreVioVideoReq(subjectId, courseId);
        return ServiceFactory
                .getServiceFactory()
                .getLearnService()
                .obreVioVideo(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 每日首页課程獲取
     *
     */
    public Observable<EarlyFirstLessonRes> earlyFirstLesson() {
        // An empty VoidReq goes to the knowledge service.
        VoidReq req = new VoidReq();
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .earlyFirstLesson(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 課程入口更新确认课程
     *
     */
    public Observable<Boolean> learnFirstLesson(LearnCourseReq learnCourseReq) {
        // Uses the same LearnCourseReq type as learnCourse, but calls learnFirstLesson instead of
        // pelroRiaCourse.
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .learnFirstLesson(learnCourseReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 獲取課程列表
     */
    public Observable<CourseListIndexRes> courseListIndex(boolean isTrial, long subjectId) {
        // The boolean is sent as an int: true becomes 1 and false becomes 0.
        CourseListIndexReq courseListIndexReq = new CourseListIndexReq(isTrial ? 1 : 0, subjectId);
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .courseListIndex(courseListIndexReq)
                .compose(RxHelper.handleResult());
    }
    /**
     * 點擊或者學習完成上報已学、已听、已看、已做课程
     *
     */
    public Observable<Boolean> learnCourse(LearnCourseReq learnCourseReq) {
        // Forwards the caller's LearnCourseReq to the knowledge service's pelroRiaCourse endpoint.
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .pelroRiaCourse(learnCourseReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 点赞或取消点赞
     *
     */
    public Observable<Boolean> likeCourse(LikeCourseReq likeCourseReq) {
        // The caller's LikeCourseReq decides between liking and unliking; it is forwarded
        // unchanged.
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .likeCourse(likeCourseReq)
                .compose(RxHelper.handleResult());
    }


    /**
     * 获取课程播放凭证
     */
    public Observable<CommonGetPlayAuthRes> getSourcePlayAuth(CommonGetPlayAuthReq req) {
        // This overload uses the knowledge service's getEducationSourcePlayAuth and yields
        // CommonGetPlayAuthRes.
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .getEducationSourcePlayAuth(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取育儿课程提醒设置状态
     * */
    public Observable<IntroductionSettingRes> getIntroductionSetting() {
        // No transformer or scheduler is applied, so the caller receives the service observable as
        // it comes and decides the threads.
        VoidReq req = new VoidReq();
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .getIntroductionSetting(req);
    }


    /**
     * 设置育儿课程提醒设置
     * */
    public Observable<Boolean> updateIntroductionSetting(UpdateIntroductionSettingReq req) {
        // The caller's settings request is forwarded, and a Boolean result comes back through
        // handleResult().
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .updateIntroductionSetting(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 育儿课程详情
     * */
    public Observable<BabyCareCourseDetailRes> babyCareCourseDetail(long courseId, long nodeId) {
        // courseId and nodeId go into BabyCareCourseDetailReq in that order.
        BabyCareCourseDetailReq req = new BabyCareCourseDetailReq(courseId, nodeId);
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .babyCareCourseDetail(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 课程点赞状态上报
     * */
    public Observable<VoidResponse> likeEarlyBabyCareCourse(long courseId, long nodeId, int action) {
        LikeEarlyBabyCareCourseReq req = new LikeEarlyBabyCareCourseReq(courseId, nodeId, action);
        // Composed with RxHelper.io2MainThread() instead of handleResult(). action is passed
        // through unchanged in the request.
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .likeEarlyBabyCareCourse(req)
                .compose(RxHelper.io2MainThread());
    }

    /**
     * 课程学习状态上报
     * */
    public Observable<VoidResponse> learnEarlyBabyCareCourse(long courseId, long nodeId) {
        LearnEarlyBabyCareCourseReq req = new LearnEarlyBabyCareCourseReq(courseId, nodeId);
        // A new thread is used for each subscription and results come back on the main thread,
        // with no handleResult() step.
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .learnEarlyBabyCareCourse(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
