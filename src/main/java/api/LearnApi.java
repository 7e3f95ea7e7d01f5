/*
 * Wraps learning-related network calls in one singleton facade. Each method builds a request
 * object from its arguments and hands it to either the live service or the learn service obtained
 * from ServiceManager. It then returns the resulting RxJava Observable for the caller to subscribe
 * to. Most calls pass that Observable through RxHelper.i(); several instead set threads directly
 * with subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread()), one uses
 * RxHelper.applyIoToMainSchedulers(), and one returns the service Observable as is. getCourses
 * adds a post-processing step, markInformalSubjects, which rewrites flags on the course history
 * before subscribers see it.
 */
package api;

import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.bean.ServerException;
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
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.base_lib.net.res.learn.SubjectPreviewResponse;
import com.dorrotor.base_lib.net.res.learn.ObreVioDetailRes;
import com.dorrotor.base_lib.net.res.learn.ObreVioVideoRes;
import com.dorrotor.base_lib.net.res.learn.UpdateSignActivitySuccessInfoRes;
import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.base_lib.net.res.learn.UserActivityStateResponse;
import com.dorrotor.base_lib.utils.nlog.NLog;

import app.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;

/**
 * Has no fields, so every call builds its own request and shares nothing with other calls through
 * this object.
 */
public class LearnApi {

    /**
     * Returns the instance held by SingletonHolder; the JVM initialises that nested class, and so
     * constructs the instance, on first access, and class initialisation runs once even when
     * threads race to it.
     */
    public static LearnApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Lazy-holder idiom: INSTANCE is created when this class is first initialised, not when
     * LearnApi itself is loaded.
     */
    public static final class SingletonHolder {
        public static final LearnApi INSTANCE = new LearnApi();
    }

    /**
     * 占位图接口
     */
    public static Observable<GetPlaceHolderRes> getPlaceHolder(int type) {
        // Static, unlike the other calls, so it is invoked on the class rather than through
        // getInstance(); the type argument is copied into the request unchanged.
        GetPlaceHolderReq req = new GetPlaceHolderReq();
        req.setType(type);
        return ServiceManager.getInstance().getLiveService().getPlaceHolder(req).compose(RxHelper.i());
    }

    /**
     * 任务完成情况
     */
    public Observable<MissionCompleteInfoBean> getMissionCompleteInfo() {
        // The call takes no parameters, but the service method still needs a request object, so an
        // empty VoidReq is sent.
        return ServiceManager.getInstance().getLiveService().getMissionCompleteInfo(new VoidReq()).compose(RxHelper.i());
    }

    public Observable<CoursesResponse> getCourses(Integer isBuy) {
        // isBuy may be null, as getDefaultCourses passes; it goes into the request as given.
        CoursesReq req = new CoursesReq(isBuy);
        // map runs after compose, so markInformalSubjects sees the value coming out of
        // RxHelper.i(), and its changes are what subscribers receive; an exception thrown inside
        // it reaches subscribers through onError.
        return ServiceManager.getInstance().getLiveService().getCourses(req).compose(RxHelper.i()).map(LearnApi::markInformalSubjects);
    }

    /**
     * 未购买时把第一条历史中的课程全部标记为非正式；已购买且非最后一个月时，把第一条历史的首个课程标记为最后一节
     */
    public static CoursesResponse markInformalSubjects(CoursesResponse coursesResponse) throws Exception {
        // Only isBuy values 0 and 1 change anything; any other value returns the response
        // untouched. Flags are set on the subject objects in place, and the same response instance
        // is returned. Example: isBuy 0 with history [h0(s1, s2), h1(s3)] marks s1 and s2 informal
        // and leaves s3 alone.
        int isBuy = coursesResponse.getIsBuy();
        if (isBuy == 0) {
            List<CoursesResponse.HistoryBean> history = coursesResponse.getHistory();
            if (history != null && !history.isEmpty()) {
                CoursesResponse.HistoryBean historyBean = history.get(0);
                // A null first entry or a null subject list skips marking; an empty list simply
                // leaves the loop with nothing to mark.
                if (historyBean != null && historyBean.getSubjects() != null) {
                    List<CoursesResponse.HistoryBean.SubjectsBean> subjects = historyBean.getSubjects();

                    for (CoursesResponse.HistoryBean.SubjectsBean subject : subjects) {
                        subject.setInformal(true);
                    }

                    // Writes the same list back onto historyBean; the flags were already set on
                    // its elements in the loop above.
                    historyBean.setSubjects(subjects);
                }
            }
        } else if (isBuy == 1) {
            // isLastMonth 0 returns early, so the last-subject flag is set only when isLastMonth
            // is non-zero. Example: isBuy 1, isLastMonth 1, first history subjects [s1, s2] marks
            // s1 only.
            if (coursesResponse.getIsLastMonth() == 0) {
                return coursesResponse;
            }

            List<CoursesResponse.HistoryBean> history = coursesResponse.getHistory();
            if (history != null && !history.isEmpty()) {
                // Only the first history entry is examined; later entries keep whatever flags the
                // server sent.
                List<CoursesResponse.HistoryBean.SubjectsBean> subjectsBeans = history.get(0).getSubjects();
                if (subjectsBeans != null && !subjectsBeans.isEmpty()) {
                    subjectsBeans.get(0).setLastSubject(true);
                }
            }
        }

        return coursesResponse;
    }

    public Observable<DorveNixInfo> getDorveNixInfo() {

        return ServiceManager.getInstance().getLiveService().getDorveNixInfo(new VoidReq()).compose(RxHelper.i());
    }

    public Observable<String> getSharePicture() {
        GetSharePictureReq req = new GetSharePictureReq();
        // The key is a fixed constant, so every call asks for the same picture entry.
        req.setKey("share_img");
        return ServiceManager.getInstance().getLiveService().getSharePicture(req).compose(RxHelper.i());
    }

    /**
     * searchType, courseId and subjectId are boxed and may arrive as null, while pageNumber and
     * pageSize are primitive ints.
     */
    public Observable<BaseListResponse<SignLogBean>> getSignLogs(Integer searchType, Long courseId, Long subjectId, int pageNumber, int pageSize) {
        SignLogsReq req = new SignLogsReq();
        // Setter failures are caught and logged with NLog. The request is then still sent with
        // whichever fields were set before the failure, so no exception from building it reaches
        // the caller.
        try {
            req.setCourseId(courseId);
            req.setSearchType(searchType);
            req.setPageNumber(pageNumber);
            req.setPageSize(pageSize);
            req.setSubjectId(subjectId);

        } catch (Exception e) {
            NLog.e(e);
        }
        return ServiceManager.getInstance().getLiveService().getSignLogs(req).compose(RxHelper.i());
    }

    public Observable<CommonGetPlayAuthRes> getCommonPlayAuth(CommonGetPlayAuthReq req) {
        // Takes a request the caller has already built, and uses the learn service rather than the
        // live service that getCoursePlayAuth uses.
        return ServiceManager.getInstance().getLearnService().getCommonPlayAuth(req).compose(RxHelper.i());
    }

    public Observable<LearnCoursePlayAuthority> getCoursePlayAuth(String subjectId, String courseId) {

        // Both ids arrive as strings and are parsed with Long.parseLong before any Observable
        // exists. A null or non-numeric id, e.g. "12a", therefore throws NumberFormatException to
        // the caller synchronously instead of arriving through onError; "12" becomes 12L. Subject
        // id goes first, course id second.
        GetCoursePlayAuthReq req = new GetCoursePlayAuthReq(Long.parseLong(subjectId), Long.parseLong(courseId));

        return ServiceManager.getInstance().getLiveService().getCoursePlayAuth(req).compose(RxHelper.i());
    }


    public Observable<ActivityDetailRes> getUserActivity(long subjectId, long courseId) {
        // Subject and course ids are passed to UserActivityReq in that order.
        return ServiceManager.getInstance().getLiveService().getUserActivity(new UserActivityReq(subjectId, courseId)).compose(RxHelper.i());
    }

    public Observable<UserActivityStateResponse> getSignUserList(int activityid) {
        LearnSignUserListReq req = new LearnSignUserListReq();
        // The int parameter named activityid is stored as the request's activity type.
        req.setActivityType(activityid);
        return ServiceManager.getInstance().getLiveService().getSignUserList(req).compose(RxHelper.i());
    }

    public Observable<Boolean> checkUserStatus(long userId) {
        CommonUserIdReq req = new CommonUserIdReq();
        req.setUserId(userId);
        return ServiceManager.getInstance().getLiveService().checkUserStatus(req).compose(RxHelper.i());
    }


    public Observable<VoidResponse> joinSignActivity(JoinSignActivityReq req) {
        // Skips RxHelper.i() and only sets threads: the service call subscribes on the IO
        // scheduler, and results are delivered on the Android main thread as the VoidResponse the
        // service declares.
        return ServiceManager.getInstance().getLiveService().joinSignActivity(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    public Observable<Boolean> submitLearnCourse(LearnCourseReq req) {
        return ServiceManager.getInstance().getLearnService().submitLearnCourse(req).compose(RxHelper.i());
    }

    public Observable<VoidResponse> learnEarlyBabyCareCourse(long subjectId, long courseId) {
        LearnEarlyBabyCareCourseReq req = new LearnEarlyBabyCareCourseReq(subjectId, courseId);
        // Same IO-to-main scheduling as joinSignActivity, with the service's VoidResponse passed
        // straight through.
        return ServiceManager.getInstance().getLearnService().learnEarlyBabyCareCourse(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> getLearnCourseStatus(LearnCourseReq req) {
        // Reuses the LearnCourseReq type that submitLearnCourse sends, here to ask for status
        // instead of submitting.
        return ServiceManager.getInstance().getLearnService().getLearnCourseStatus(req).compose(RxHelper.i());
    }

    public Observable<LearnIndexResponse> getLearnIndex() {
        return ServiceManager.getInstance().getLiveService().getLearnIndex(new VoidReq()).compose(RxHelper.i());
    }

    public Observable<LearnSignResponse> createSignActivity(SignCreateReq req) {
        return ServiceManager.getInstance().getLiveService().createSignActivity(req).compose(RxHelper.i());
    }

    public Observable<Boolean> likeCourse(LikeCourseReq req) {
        return ServiceManager.getInstance().getLearnService().likeCourse(req).compose(RxHelper.i());
    }

    public Observable<VoidResponse> likeEarlyBabyCareCourse(long subjectId, long courseId, int likeType) {
        LikeEarlyBabyCareCourseReq req = new LikeEarlyBabyCareCourseReq(subjectId, courseId, likeType);
        // Uses RxHelper.applyIoToMainSchedulers() rather than RxHelper.i(); likeType is passed
        // into the request unchanged.
        return ServiceManager.getInstance().getLearnService().likeEarlyBabyCareCourse(req).compose(RxHelper.applyIoToMainSchedulers());
    }

    public Observable<ListenIndexRes> getListenIndex(long babyId) {
        CommonUserIdReq req = new CommonUserIdReq();
        // The baby id is carried in the userId field of CommonUserIdReq, the same request type
        // that checkUserStatus fills with a user id.
        req.setUserId(babyId);
        return ServiceManager.getInstance().getLiveService().getListenIndex(req).compose(RxHelper.i());
    }

    public Observable<List<MissionCalendarBean>> getMissionCalendar(int month, int year, int type, long subscriptionId) {
        // The constructor takes month before year; type and subscriptionId are set afterwards
        // through setters.
        MissionCalendarReq req = new MissionCalendarReq(month, year);
        req.setType(type);
        req.setSubscriptionId(subscriptionId);
        return ServiceManager.getInstance().getLiveService().getMissionCalendar(req)
                .compose(RxHelper.i());
    }

    public Observable<PageQueryCompensateCardRes> getPageQueryCompensateCard(int month, int page) {
        PageQueryCompensateCardReq req = new PageQueryCompensateCardReq(month);
        // -1 means "no page": currentPage is then left as the request's constructor set it. Any
        // other value, including 0, is written into the request.
        if (page != -1) {
            req.setCurrentPage(page);
        }
        return ServiceManager.getInstance().getLiveService().getPageQueryCompensateCard(req).compose(RxHelper.i());
    }

    public Observable<VoidResponse> receiveSignReward(long activityId, long rewardId) {
        // Scheduling is set directly, as in joinSignActivity, so the raw VoidResponse reaches
        // subscribers on the main thread.
        return ServiceManager.getInstance().getLiveService().receiveSignReward(new ReceiveSignRewardReq(activityId, rewardId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VoidResponse> resetPoint(String editPointPassword) {
        // The password string goes into the request as given; this method does no checking of its
        // own.
        ResetPointReq req = new ResetPointReq(editPointPassword);
        return ServiceManager.getInstance().getLiveService().resetPoint(req).compose(RxHelper.i());
    }

    public Observable<SignActivitySuccessInfoRes> getSignActivitySuccessInfo(@Body SignActivitySuccessInfoReq signActivitySuccessInfoReq) {
        // Forwards the caller's request object unchanged to the live service.
        return ServiceManager.getInstance().getLiveService().getSignActivitySuccessInfo(signActivitySuccessInfoReq).compose(RxHelper.i());
    }

    public Observable<SubjectPreviewResponse> getSubjectPreview(SubjectPreviewReq req) {
        // Like getSignActivitySuccessInfo, takes a prebuilt request and only adds the RxHelper.i()
        // step.
        return ServiceManager.getInstance().getLiveService().getSubjectPreview(req).compose(RxHelper.i());
    }

    public Observable<List<LearnAccountInfo>> getLearnAccountInfo() {
        return ServiceManager.getInstance().getLiveService().getLearnAccountInfo(new VoidReq()).compose(RxHelper.i());
    }

    public Observable<ObreVioDetailRes> getObreVioDetail(long subjectId, long courseId) {
        // Detail and video lookups, the next call below, both build their request from the same
        // subject and course id pair.
        ObreVioDetailReq req = new ObreVioDetailReq(subjectId, courseId);
        return ServiceManager.getInstance().getLiveService().getObreVioDetail(req).compose(RxHelper.i());
    }

    public Observable<String> getLearnString() {
        return ServiceManager.getInstance().getLiveService().getLearnString(new VoidReq()).compose(RxHelper.i());
    }

    public Observable<ObreVioVideoRes> getObreVioVideo(long subjectId, long courseId) {
        ObreVioVideoReq req = new ObreVioVideoReq(subjectId, courseId);
        return ServiceManager.getInstance().getLiveService().getObreVioVideo(req).compose(RxHelper.i());
    }

    public Observable<DorveNixSuccessResponse> getDorveNixSuccess(int subjectId, long courseId) {

        // subjectId is an int here while courseId is a long; both are passed into
        // DorveNixSuccessReq as given.
        return ServiceManager.getInstance().getLiveService().getDorveNixSuccess(new DorveNixSuccessReq(subjectId, courseId)).compose(RxHelper.i());
    }

    public Observable<Boolean> updateIntroductionSetting(UpdateIntroductionSettingReq req) {
        return ServiceManager.getInstance().getLearnService().updateIntroductionSetting(req).compose(RxHelper.i());
    }

    public Observable<UserActivityListRes> getUserActivityList(long userId) {
        // Threads are set directly, as in joinSignActivity, and the UserActivityListRes from the
        // service is returned without any compose step.
        return ServiceManager.getInstance().getLiveService().getUserActivityList(new ActivityListReq(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    public Observable<UpdateSignActivitySuccessInfoRes> updateSignActivitySuccessInfo(@Body UpdateSignActivitySuccessInfoReq req) {
        // Same direct IO-to-main scheduling, so the service's UpdateSignActivitySuccessInfoRes
        // reaches subscribers without any transformer.
        return ServiceManager.getInstance().getLiveService().updateSignActivitySuccessInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    public Observable<GoodBean> getGoodList() {
        return ServiceManager.getInstance().getLiveService().getGoodList(new VoidReq()).compose(RxHelper.i());
    }

    public Observable<ActivityDetailRes> openUserActivity(long subjectId) {
        // Only a subject id is sent, while getUserActivity sends a course id as well; both return
        // ActivityDetailRes.
        return ServiceManager.getInstance().getLiveService().openUserActivity(new UserOpenActivityReq(subjectId)).compose(RxHelper.i());
    }

    public Observable<Integer> getAuthorityAudition(long subjectId, long courseId) {
        // Unlike the constructor-built requests nearby, this one is filled through setters.
        AuthorityAuditionReq req = new AuthorityAuditionReq();
        req.setCourseId(courseId);
        req.setSubjectId(subjectId);
        return ServiceManager.getInstance().getLiveService().getAuthorityAudition(req).compose(RxHelper.i());
    }

    public Observable<BabyCareCourseDetailRes> getBabyCareCourseDetail(long subjectId, long courseId) {
        BabyCareCourseDetailReq req = new BabyCareCourseDetailReq(subjectId, courseId);
        return ServiceManager.getInstance().getLearnService().getBabyCareCourseDetail(req).compose(RxHelper.i());
    }

    public Observable<Boolean> updateBabyInfo(long babyId, String babyName, String babyBirthday) {
        BabyInfoReq req = new BabyInfoReq();
        req.setBabyId(babyId);
        // A null name or birthday leaves that field unset on the new request, so only non-null
        // values are written; babyId is always set.
        if (babyName != null)
            req.setBabyName(babyName);
        if (babyBirthday != null)
            req.setBabyBirthday(babyBirthday);
        return ServiceManager.getInstance().getLiveService().updateBabyInfo(req).compose(RxHelper.i());
    }

    public Observable<SuccessVoidResponse> signCompensate(String date, long userExamBabycareId) {
        SignCompensateReq req = new SignCompensateReq();
        // userExamBabycareId is stored as the request's subscription id, and date goes in as the
        // caller's string without parsing.
        req.setDate(date);
        req.setSubscriptionId(userExamBabycareId);
        return ServiceManager.getInstance().getLiveService().signCompensate(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    public Observable<CourseDetailResponse> getCourseDetail(CourseDetailReq req) {
        return ServiceManager.getInstance().getLiveService().getCourseDetail(req).compose(RxHelper.i());
    }

    public Observable<CourseListIndexRes> getCourseListIndex(boolean isBabyCare, long iosProductId) {
        // The boolean is sent as an int: true becomes 1 and false becomes 0.
        CourseListIndexReq req = new CourseListIndexReq(isBabyCare ? 1 : 0, iosProductId);
        return ServiceManager.getInstance().getLearnService().getCourseListIndex(req).compose(RxHelper.i());
    }

    public Observable<SuccessVoidResponse> dropSignActivity(long activityId, long userId) {
        DropSignActivityReq req = new DropSignActivityReq(activityId, userId);
        // Threads are set directly; the SuccessVoidResponse is not passed through RxHelper.i().
        return ServiceManager.getInstance().getLiveService().dropSignActivity(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<EarlyFirstLessonRes> getEarlyFirstLesson() {
        VoidReq req = new VoidReq();
        // The call takes no parameters, so an empty VoidReq is sent to the learn service.
        return ServiceManager.getInstance().getLearnService().getEarlyFirstLesson(req).compose(RxHelper.i());
    }

    public Observable<VoidResponse> editListenBirthday(long accountId, long birthdayTime) {
        // birthdayTime is passed to the request as a long, with no conversion here.
        EditListenBirthdayReq req = new EditListenBirthdayReq(accountId, birthdayTime);
        return ServiceManager.getInstance().getLiveService().editListenBirthday(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    public Observable<EvaluationPlayBean> getEvaluationPlay(long iosProductId) {
        EvaluationPlayReq req = new EvaluationPlayReq();
        // The long id becomes its decimal string, e.g. 42 becomes "42", and is set as the
        // request's course id.
        req.setCourseId(String.valueOf(iosProductId));
        return ServiceManager.getInstance().getLiveService().getEvaluationPlay(req).compose(RxHelper.i());
    }

    public Observable<LearnGamListRes> getLearnGamList() {
        LearnGamListReq req = new LearnGamListReq();
        // The course symbol is a fixed constant, so every call requests the same list.
        req.setCourseSymbol("early_gam");
        return ServiceManager.getInstance().getLearnService().getLearnGamList(req).compose(RxHelper.i());
    }

    public Observable<CoursesResponse> getDefaultCourses() {
        // Passes null for isBuy, so the result still goes through getCourses and its
        // markInformalSubjects step.
        return getCourses(null);
    }

    public Observable<List<BarrageListItemBean>> getBarrageList(int type, long subjectId) {
        // type and subjectId go into the request constructor in that order.
        BarrageListReq req = new BarrageListReq(type, subjectId);
        return ServiceManager.getInstance().getLearnService().getBarrageList(req).compose(RxHelper.i());

    }

    public Observable<GetBoxTradeNotifyRes> getBoxTradeNotify() {
        return ServiceManager.getInstance().getLiveService().getBoxTradeNotify(new VoidReq()).compose(RxHelper.i());
    }

    public Observable<EarlyPreSaleConfigRes> getEarlyPreSaleConfig(long subjectId) {
        CommonUserIdReq req = new CommonUserIdReq();
        // The subject id travels in the userId field of CommonUserIdReq.
        req.setUserId(subjectId);
        return ServiceManager.getInstance().getLiveService().getEarlyPreSaleConfig(req).compose(RxHelper.i());
    }


    public Observable<ArrayList<GetEvaluationSubject>> getEvaluationSubjects(long babyId) {
        // Ids of zero or below never reach the service. The method instead returns an Observable
        // that signals a ServerException through onError once subscribed.
        if (babyId <= 0) {
            return Observable.error(new ServerException("宝宝id不合法"));
        }
        return ServiceManager.getInstance().getLiveService().getEvaluationSubjects(
                new GetEvaluationCourseListReq(babyId)
        ).compose(RxHelper.i());
    }

    public Observable<ArrayList<AskListBean>> getAskList(String courseSymbol) {
        // The caller's courseSymbol is wrapped in EarlyCourseSymbolReq and sent as given, null
        // included.
        return ServiceManager.getInstance().getLearnService().getAskList(new EarlyCourseSymbolReq(courseSymbol))
                .compose(RxHelper.i());
    }

    public Observable<IntroductionSettingRes> getIntroductionSetting() {
        VoidReq req = new VoidReq();
        // Returns the service Observable directly, with no compose step and no scheduler change in
        // this method.
        return ServiceManager.getInstance().getLearnService().getIntroductionSetting(req);
    }

    public Observable<BaseListResponse<LearnTradeBean>> getLearnTradeList(LearnTradeReq req) {
        // Takes a prebuilt LearnTradeReq and returns the list response after the RxHelper.i()
        // step.
        return ServiceManager.getInstance().getLiveService().getLearnTradeList(req).compose(RxHelper.i());
    }
}
