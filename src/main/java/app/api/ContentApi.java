package app.api;

import com.google.gson.JsonArray;
import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.bean.BuyKnowledgeBean;
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.GroupBuyInfoBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.KnowledgeConciseBean;
import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.bean.ProgressingGroupBuy;
import com.dorrotor.base_lib.bean.UpdatePlayPrecentInfoBean;
import com.dorrotor.base_lib.net.base.BaseKnowledgeListResponse;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.common.CommonPageQueryReq;
import com.dorrotor.base_lib.net.fushimicropage.MicroFuShiDataBean;
import com.dorrotor.base_lib.net.fushimicropage.SyneTroFuShiReq;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.net.myBean.EarlyCourseRelatedMusicReq;
import com.dorrotor.base_lib.net.myBean.EarlyMusicRelatedCourseBean;
import com.dorrotor.base_lib.net.myBean.EarlyMusicRelatedCourseReq;
import com.dorrotor.base_lib.net.req.AddBabyInfoReqParams;
import com.dorrotor.base_lib.net.req.BabyInfoReq;
import com.dorrotor.base_lib.net.req.BarrageListReq;
import com.dorrotor.base_lib.net.req.BuyKnowledgeReq;
import com.dorrotor.base_lib.net.req.CheckReportReq;
import com.dorrotor.base_lib.net.req.ColumnGoodsRelationReq;
import com.dorrotor.base_lib.net.req.CommodityListReq;
import com.dorrotor.base_lib.net.req.CommonConfigReq;
import com.dorrotor.base_lib.net.req.EarlyCourseSymbolReq;
import com.dorrotor.base_lib.net.req.GetCourseSeckillInfoReq;
import com.dorrotor.base_lib.net.req.GetDiscountReq;
import com.dorrotor.base_lib.net.req.GetGoodsInfoReq;
import com.dorrotor.base_lib.net.req.GetPlayListReq;
import com.dorrotor.base_lib.net.req.GetSourcePlayAuthReq;
import com.dorrotor.base_lib.net.req.GroupBuyInfoReq;
import com.dorrotor.base_lib.net.req.KnowledgeAddCommentReq;
import com.dorrotor.base_lib.net.req.KnowledgeCommentListReq;
import com.dorrotor.base_lib.net.req.KnowledgeCouponReq;
import com.dorrotor.base_lib.net.req.KnowledgeRemoveCommentReq;
import com.dorrotor.base_lib.net.req.KnowledgeReplyCommentReq;
import com.dorrotor.base_lib.net.req.KnowledgeUpdateAgreeReq;
import com.dorrotor.base_lib.net.req.QueryAskDetailReq;
import com.dorrotor.base_lib.net.req.QueryGroupBuyReq;
import com.dorrotor.base_lib.net.req.QueryLastestSubscription;
import com.dorrotor.base_lib.net.req.SearchDalveRixReqParams;
import com.dorrotor.base_lib.net.req.UpdatePlayPrecentReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.birthstatus.GetBabyAgeDescReq;
import com.dorrotor.base_lib.net.req.birthstatus.GetUserBabyInfoRes;
import com.dorrotor.base_lib.net.req.birthstatus.MergeBabyReq;
import com.dorrotor.base_lib.net.req.birthstatus.SetUserBabyInfoReq;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthForVisitorReq;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.req.educationnew.ExamResultReq;
import com.dorrotor.base_lib.net.req.educationnew.MonthCourseReq;
import com.dorrotor.base_lib.net.req.educationnew.MonthExamReq;
import com.dorrotor.base_lib.net.req.educationnew.MotherCourseReq;
import com.dorrotor.base_lib.net.req.educationnew.PlayProgressReq;
import com.dorrotor.base_lib.net.req.educationnew.UserStatusReq;
import com.dorrotor.base_lib.net.req.educationnew.WeekCourseReq;
import com.dorrotor.base_lib.net.req.learn.BabyCareCourseDetailReq;
import com.dorrotor.base_lib.net.req.learn.CourseListIndexReq;
import com.dorrotor.base_lib.net.req.learn.CourseTeachItemReq;
import com.dorrotor.base_lib.net.req.learn.CourseTeachItems;
import com.dorrotor.base_lib.net.req.learn.IsLikeEarlyMusicReq;
import com.dorrotor.base_lib.net.req.learn.LearnCourseReq;
import com.dorrotor.base_lib.net.req.learn.LearnEarlyBabyCareCourseReq;
import com.dorrotor.base_lib.net.req.learn.LearnGamListReq;
import com.dorrotor.base_lib.net.req.learn.LearnMusicLikeReq;
import com.dorrotor.base_lib.net.req.learn.LikeCourseReq;
import com.dorrotor.base_lib.net.req.learn.LikeEarlyBabyCareCourseReq;
import com.dorrotor.base_lib.net.req.learn.LikeEarlyMusicReq;
import com.dorrotor.base_lib.net.req.learn.UpdateIntroductionSettingReq;
import com.dorrotor.base_lib.net.req.nico60.GetNgmmLoreListReq;
import com.dorrotor.base_lib.net.req.nico60.MicroHomeloreReq;
import com.dorrotor.base_lib.net.req.nico60.NgmmLoreListReq;
import com.dorrotor.base_lib.net.req.nico60.PraiseAskDetailReq;
import com.dorrotor.base_lib.net.req.nico60.PraiseReq;
import com.dorrotor.base_lib.net.req.purchased.QueryKnowledgeRecommendReq;
import com.dorrotor.base_lib.net.req.dalverix.FuShiHomeListReq;
import com.dorrotor.base_lib.net.req.dalverix.GetTagCategoryListReq;
import com.dorrotor.base_lib.net.req.dalverix.SolidFoodsHomeReq;
import com.dorrotor.base_lib.net.req.vote.GetRateInfoReq;
import com.dorrotor.base_lib.net.req.vote.RateReq;
import com.dorrotor.base_lib.net.req.wiki.WikiPageQueryReq;
import com.dorrotor.base_lib.net.res.CheckReportRes;
import com.dorrotor.base_lib.net.res.CollectKnowListResponse;
import com.dorrotor.base_lib.net.res.GetBabyAgeDescRes;
import com.dorrotor.base_lib.net.res.GetCourseSeckillInfoRes;
import com.dorrotor.base_lib.net.res.KnowledgeCouponsResponse;
import com.dorrotor.base_lib.net.res.LastestSubscriptionsRes;
import com.dorrotor.base_lib.net.res.PlayListBean;
import com.dorrotor.base_lib.net.res.QueryAskDetailBean;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.net.res.learn.BabyCareCourseDetailRes;
import com.dorrotor.base_lib.net.res.learn.CourseListIndexRes;
import com.dorrotor.base_lib.net.res.learn.EarlyFirstLessonRes;
import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes;
import com.dorrotor.base_lib.net.res.learn.IntroductionSettingRes;
import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean;
import com.dorrotor.base_lib.net.res.learn.MusicVenueIndexBean;
import com.dorrotor.base_lib.net.res.learn.MusicVenueIndexReq;
import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.net.res.purchased.GetStudyDaysRes;
import com.dorrotor.base_lib.net.res.purchased.LatestPurchaseRes;
import com.dorrotor.base_lib.net.res.purchased.PageQueryAllSubscriptionsRes;
import com.dorrotor.base_lib.net.res.purchased.QueryKnowledgeRecommendRes;
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes;
import com.dorrotor.base_lib.net.res.purchased.TryLearnRecentlyRes;
import com.dorrotor.base_lib.net.res.dalverix.CookBookListResponse;
import com.dorrotor.base_lib.net.res.dalverix.GetTagCategoryListRes;
import com.dorrotor.base_lib.net.res.dalverix.MyCollectBean;
import com.dorrotor.base_lib.net.res.dalverix.PageQueryFeedSourceListRes;
import com.dorrotor.base_lib.net.res.dalverix.RecipeRecommendListRes;
import com.dorrotor.base_lib.net.res.dalverix.SolidFoodsHomeRes;
import com.dorrotor.base_lib.net.res.vote.GetRateInfoRes;
import com.dorrotor.base_lib.net.res.vote.RateRes;
import com.dorrotor.base_lib.net.res.wiki.WikiPageQueryRes;
import com.dorrotor.base_lib.net.alnefen.neweducation.WelbeRaCourseBean;
import com.dorrotor.base_lib.net.alnefen.neweducation.WelbeRaExamBean;
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationMotherCourseBean;
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationTimetable;
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationWeekCourseBean;
import com.dorrotor.base_lib.net.alnefen.neweducation.UserStatusBean;
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenBabyReq;
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenLevel1Req;
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenLevel2Req;
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenLevel3Req;
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenSubscriptionInfoReq;
import com.dorrotor.base_lib.net.alnefen.pinda.babyinfo.AlneFenBabyInfoBean;
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean;
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenSubscriptionInfoResponse;
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2DataBean;
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import com.dorrotor.base_lib.net.req.ThemeDetailReq;
import com.dorrotor.base_lib.net.req.ThemeListReq;
import com.dorrotor.base_lib.net.res.ThemeDetailResponse;
import com.dorrotor.base_lib.net.res.ThemeListResponse;

import com.dorrotor.base_lib.net.res.purchased.ICourseItemBean;

/**
 * <p>
 * 内容中心：课程、专题、喂食、知识商品等
 * </p>
 */

public interface ContentApi {

    //1 检查督学报告
    @POST("education/300/supervision/report/check")
    Observable<BaseResponse<CheckReportRes>> checkSupervisionReport( @Body CheckReportReq checkReportReq);

    //2 分页查询全部订阅
    @POST("/education/course/pageQueryAllSubscriptions")
    Observable<BaseResponse<PageQueryAllSubscriptionsRes>> pageQueryAllSubscriptions( @Body CommonPageQueryReq commonPageQueryReq);

    //3 查询学习推荐课程
    @POST("/education/1/course/queryNewKnowledgeRecommendCourse")
    Observable<BaseResponse<QueryKnowledgeRecommendRes>> queryNewKnowledgeRecommendCourses( @Body QueryKnowledgeRecommendReq queryKnowledgeRecommendReq);

    //4 获取学习天数
    @POST("/education/getStudyDays")
    Observable<BaseResponse<GetStudyDaysRes>> getStudyDays( @Body VoidReq voidReq);

    //5 获取最近学习数据
    @POST("/education/course/studyRecently")
    Observable<BaseResponse<StudyRecentlyRes>> getStudyRecently( @Body VoidReq commonPageQueryReq);

    //6 查询最新购买课程信息(个人中心)
    @POST("/education/course/latestPurchase/personCenter")
    Observable<BaseResponse<List<LatestPurchaseRes.ListBean>>> getPersonCenterLatestPurchases( @Body VoidReq latestPurchaseReq);

    //7 获取最近学习数据(个人中心)
    @POST("/education/course/studyRecently/personCenter")
    Observable<BaseResponse<StudyRecentlyRes>> getPersonCenterStudyRecently( @Body VoidReq commonPageQueryReq);

    //8 获取试学最近在学课程
    @POST("/education/course/tryLearnRecently")
    Observable<BaseResponse<TryLearnRecentlyRes>> getTryLearnRecently( @Body VoidReq voidReq);

    //9 查询最新订阅记录
    @POST("education/course/queryLastestCourseSubscription")
    Observable<BaseResponse<LastestSubscriptionsRes>> queryLatestCourseSubscription( @Body QueryLastestSubscription queryLastestSubscription);

    //10 通用获取播放鉴权
    @POST("education/common/video/getSourcePlayAuth")
    Observable<BaseResponse<CommonGetPlayAuthRes>> getPlayAuth( @Body CommonGetPlayAuthReq commonGetPlayAuthReq);

    //11 获取阶段月龄课程
    @POST("education/14/course/early/getPhaseMonthCourse")
    Observable<BaseResponse<WelbeRaCourseBean>> getEarlyPhaseMonthCourse( @Body MonthCourseReq monthCourseReq);

    //12 获取试学阶段月龄课程
    @POST("education/14/course/early/audition/getPhaseMonthCourse")
    Observable<BaseResponse<WelbeRaCourseBean>> getAuditionPhaseMonthCourse( @Body MonthCourseReq monthCourseReq);

    //13 宝宝年龄详细描述
    @POST("education/common/baby/getBabyAgeDesc")
    Observable<BaseResponse<GetBabyAgeDescRes>> getBabyAgeDesc( @Body GetBabyAgeDescReq getBabyAgeDescReq);

    //15 获取辅食日历数据
    @POST("/solidfoods/indexCalendar")
    Observable<BaseResponse<MicroFuShiDataBean>> getIndexCalendar( @Body SyneTroFuShiReq syneTroFuShiReq);

    //16 获取周课程课件列表
    @POST("education/14/course/early/getWeekCourseSourceList")
    Observable<BaseResponse<EducationWeekCourseBean>> getEarlyWeekCourseSources( @Body WeekCourseReq weekCourseReq);

    //17 获取试学周课程课件列表
    @POST("education/14/course/early/audition/getWeekCourseSourceList")
    Observable<BaseResponse<EducationWeekCourseBean>> getAuditionWeekCourseSources( @Body WeekCourseReq weekCourseReq);

    //18 获取用户状态
    @POST("education/14/early/userinfo/userstatus")
    Observable<BaseResponse<UserStatusBean>> getUserInfoUserStatus(@Body UserStatusReq req);

    //19 课件完课
    @POST("education/{bizType}/early/learnCourse")
    Observable<BaseResponse<Boolean>> learnCourseByBizType(@Path("bizType") int bizType, @Body PlayProgressReq playProgressReq);

    //20 根据课程id获取课程子项信息
    @POST("/education/3/early/getCourseTeachItem")
    Observable<BaseResponse<CourseTeachItems>> getCourseTeachItems(@Body CourseTeachItemReq req);

    //21 获取早教首课信息
    @POST("/education/3/early/firstLesson")
    Observable<BaseResponse<EarlyFirstLessonRes>> getEarlyFirstLesson( @Body VoidReq voidReq);

    //22 保存用户宝宝信息
    @POST("education/common/baby/setUserBabyInfo")
    Observable<BaseResponse<Boolean>> setUserBabyInfo( @Body SetUserBabyInfoReq setUserBabyInfoReq);

    //22 获取用户宝宝信息
    @POST("/education/common/baby/getUserBabyInfo")
    Observable<BaseResponse<GetUserBabyInfoRes>> getUserBabyInfo( @Body BabyInfoReq req);

    //22 获取月试题详情
    @POST("education/evaluation/examination/monthendtestDetail")
    Observable<BaseResponse<WelbeRaExamBean>> getMonthEndTestDetail( @Body MonthExamReq monthExamReq);

    //23 月试题结果提交
    @POST("education/evaluation/examination/completeMonthendtest")
    Observable<BaseResponse<Boolean>> completeMonthEndTest( @Body ExamResultReq examStatReq);

    //24 游客获取播放鉴权
    @POST("education/common/video/getSourcePlayAuthForVisitor")
    Observable<BaseResponse<CommonGetPlayAuthRes>> getVisitorPlayAuth( @Body CommonGetPlayAuthForVisitorReq commonGetPlayAuthReq);

    //25 新人指南页面id
    @POST("/education/course/newPeopleSyneTroId")
    Observable<BaseResponse<String>> getNewPeopleSyneTroId( @Body VoidReq voidReq);

    //26 保存系列课宝宝信息
    @POST("education/13/series/setBabyInfo")
    Observable<BaseResponse<AlneFenBabyInfoBean>> setSeriesBabyInfo( @Body AlneFenBabyReq req);

    //27 获取系列课学习信息
    @POST("education/13/series/getLearningInfo")
    Observable<BaseResponse<AlneFenLevel1Bean>> getSeriesLearningInfo( @Body AlneFenLevel1Req base);

    //28 获取系列课订阅信息
    @POST("education/13/series/getSubscription")
    Observable<BaseResponse<AlneFenSubscriptionInfoResponse>> getSeriesSubscription( @Body AlneFenSubscriptionInfoReq req);

    //29 获取系列课课程及课件目录
    @POST("education/13/series/getLearningCourseAndSourse")
    Observable<BaseResponse<AlneFenLevel2DataBean>> getSeriesLearningCourses( @Body AlneFenLevel2Req req);

    //30 获取系列课课件详情
    @POST("education/13/series/getLearningDetail")
    Observable<BaseResponse<AlneFenLevel3DataBean>> getSeriesLearningDetail( @Body AlneFenLevel3Req req);

    //32 获取课程表
    @POST("education/14/course/early/timetable")
    Observable<BaseResponse<List<EducationTimetable>>> getEarlyTimetable( @Body UserStatusReq eduUrlRequestBase);

    //33 更新播放进度
    @POST("knowledge/playBehavior/update")
    Observable<BaseResponse<UpdatePlayPrecentInfoBean>> updatePlayProgress(@Body UpdatePlayPrecentReq req);

    //34 喜欢儿歌接口
    @POST("/education/5/early/likeMusic")
    Observable<VoidResponse> likeEarlyMusic(@Body LikeEarlyMusicReq req);

    //35 合并宝宝信息
    @POST(" education/common/baby/mergeBaby")
    Observable<VoidResponse> mergeBaby(@Body MergeBabyReq req);

    //36 课件完课
    @POST("/education/3/early/learnCourse")
    Observable<BaseResponse<Boolean>> learnEarlyCourse(@Body LearnCourseReq req);

    //36 喜欢课程
    @POST("/education/3/early/likeCourse")
    Observable<BaseResponse<Boolean>> likeEarlyCourse(@Body LikeCourseReq req);

    //37 获取育儿课程详情
    @POST("/education/early/extendsCourse/babyCareCourseDetail")
    Observable<BaseResponse<BabyCareCourseDetailRes>> getBabyCareCourseDetail(@Body BabyCareCourseDetailReq req);

    //38 首页任务统计
    @POST("/education/3/early/task/statistics")
    Observable<BaseResponse<EarlyTaskStatisticsRes>> getEarlyTaskStatistics(@Body VoidReq req);

    //39 获取课程介绍开关状态
    @POST("/education/3/early/getIntroductionSetting")
    Observable<IntroductionSettingRes> getIntroductionSetting(@Body VoidReq req);

    //40 查询喜欢儿歌列表接口
    @POST("/education/5/early/getLikedMusicList")
    Observable<BaseResponse<List<LearnMusicBean>>> getLikedMusicList(@Body LearnMusicLikeReq req);

    //41 查询首页课程列表
    @POST("/education/3/early/courseListIndex")
    Observable<BaseResponse<CourseListIndexRes>> getCourseListIndex(@Body CourseListIndexReq req);

    //42 查询课程关联的儿歌
    @POST("/education/5/early/getCourseRelatedMusic")
    Observable<BaseResponse<List<LearnMusicBean>>> getEarlyCourseRelatedMusic(@Body EarlyCourseRelatedMusicReq req);

    //43 学习首课
    @POST("/education/3/early/learnFirstLesson")
    Observable<BaseResponse<Boolean>> learnEarlyFirstLesson(@Body LearnCourseReq req);

    //44 是否订阅妈妈课程
    @POST("education/5/course/early/checkIsSubMomCourse")
    Observable<BaseResponse<Boolean>> checkIsSubscribedMomCourse(@Body MotherCourseReq req);

    //45 查询妈妈课列表
    @POST("education/5/course/early/getMomCourseList")
    Observable<BaseResponse<List<EducationMotherCourseBean>>> getMotherCourseList(@Body MotherCourseReq req);

    //46 获取妈妈课详情
    @POST("education/5/course/early/getMomCourseDetail")
    Observable<BaseResponse<EducationWeekCourseBean>> getMotherCourseDetail(@Body MotherCourseReq req);

    //47 查询儿歌关联的课程
    @POST("/education/5/early/getMusicRelatedCourse")
    Observable<BaseResponse<List<EarlyMusicRelatedCourseBean>>> getMusicRelatedCourses(@Body EarlyMusicRelatedCourseReq req);

    //48 儿歌首页接口
    @POST("/education/5/early/musicVenueIndex")
    Observable<BaseResponse<MusicVenueIndexBean>> getMusicVenueIndex(@Body MusicVenueIndexReq req);

    //49 获取喜欢儿歌数量
    @POST("/education/5/early/countLikedMusic")
    Observable<BaseResponse<Integer>> countLikedMusic(@Body VoidReq req);

    //50 获取问题列表
    @POST("education/5/question/early/index")
    Observable<BaseResponse<List<AskListBean>>> getEarlyAskList(@Body VoidReq req);

    //50 获取问题列表
    @POST("education/5/question/early/index")
    Observable<BaseResponse<ArrayList<AskListBean>>> getEarlyAskListArray(@Body EarlyCourseSymbolReq req);

    //50 获取问题详情
    @POST("education/5/question/detail")
    Observable<BaseResponse<QueryAskDetailBean>> queryAskDetail(@Body QueryAskDetailReq req);

    //50 问题点赞
    @POST("/education/5/question/praise")
    Observable<BaseResponse<Object>> praiseAskDetail(@Body PraiseAskDetailReq req);


    //51 是否喜欢儿歌
    @POST("/education/5/early/isLikeMusic")
    Observable<BaseResponse<Boolean>> isLikeEarlyMusic(@Body IsLikeEarlyMusicReq req);

    //53 喜欢育儿课程
    @POST("/education/early/extendsCourse/likeEarlyBabyCareCourse")
    Observable<VoidResponse> likeEarlyBabyCareCourse(@Body LikeEarlyBabyCareCourseReq req);

    //54 育儿课程完课
    @POST("/education/early/extendsCourse/learnEarlyBabyCareCourse")
    Observable<VoidResponse> learnEarlyBabyCareCourse(@Body LearnEarlyBabyCareCourseReq req);

    //55 获取收藏的知识列表
    @POST("education/103/childRearing/usercollection/detail")
    Observable<BaseResponse<CollectKnowListResponse>> getCollectedKnowledgeList(@Body SearchDalveRixReqParams req);

    //56 查询食谱列表
    @POST("/solidfoods/tagCategoryList")
    Observable<BaseResponse<CookBookListResponse>> getCookBookList(@Body SolidFoodsHomeReq req);

    //57 喂食专题首页查询标签
    @POST("/solidfoods/getTagCategoryList")
    Observable<BaseResponse<GetTagCategoryListRes>> getTagCategoryList(@Body GetTagCategoryListReq req);

    //57 喂食专题首页数据
    @POST("/solidfoods/homelore")
    Observable<BaseResponse<SolidFoodsHomeRes>> getSolidFoodsHome(@Body SolidFoodsHomeReq req);

    //58 喂食专题首页获取我的喂食日记列表
    @POST("/solidfoods/pageQueryFeedSourceList")
    Observable<BaseResponse<PageQueryFeedSourceListRes>> pageQueryFeedSources( @Body FuShiHomeListReq req);

    //59 获取食谱推荐列表
    @POST("/solidfoods/recipeRecommendList")
    Observable<BaseResponse<RecipeRecommendListRes>> getRecipeRecommendList(@Body FuShiHomeListReq req);

    // *10 查询小镇问题和回答列表
    @POST("education/5/lore/queryNgmmLoreList")
    Observable<BaseResponse<NgmmLoreListRes>> queryLoreListSummary( @Body NgmmLoreListReq req);
    // *12 分页查询小镇问题和回答列表
    @POST("education/5/lore/queryNgmmLoreList")
    Observable<BaseResponse<BaseListResponse<GetNgmmLoreListRes>>> queryLoreList( @Body GetNgmmLoreListReq req);

    // *19 查询首页知识数据
    @POST("education/homelore")
    Observable<BaseResponse<HomeLoreRes>> getHomeLore( @Body MicroHomeloreReq req);

    // *20 获取问题和问题回复列表
    @POST("/education/5/question/early/gamList")
    Observable<BaseResponse<LearnGamListRes>> getLearnGamList( @Body LearnGamListReq req);


    //60 提交课程评分
    @POST("education/common/rate/rate")
    Observable<BaseResponse<RateRes>> submitRate(@Body RateReq req);

    //61 获取评分选项信息
    @POST("education/common/rate/getRateOptionInfo")
    Observable<BaseResponse<GetRateInfoRes>> getRateOptionInfo( @Body GetRateInfoReq req );

    //62 是否已评分
    @POST("education/common/rate/isRated")
    Observable<BaseResponse<Boolean>> isRated( @Body RateReq req );


    //63 查询公共配置
    @POST("education/common/config/getConfig")
    Observable<BaseResponse<String>> getCommonConfig(@Body CommonConfigReq req);

    //63 更新介绍设置
    @POST("/education/3/early/updateIntroductionSetting")
    Observable<BaseResponse<Boolean>> updateIntroductionSetting(@Body UpdateIntroductionSettingReq req);

    //64 关联商品获取
    @POST("knowledge/commodityRelation/getCommodityRelation")
    Observable<BaseResponse<ColumnGoodsRelationBean>> getColumnGoodsRelation(@Body ColumnGoodsRelationReq req);


    //65 查找商品信息
    @POST("knowledge/commodity/getCommodityById")
    Observable<BaseResponse<KnowledgeBean>> getCommodityById(@Body GetGoodsInfoReq req);

    //66 计算优惠券折扣
    @POST("knowledge/coupon/calculationCoupon")
    Observable<BaseResponse<Long>> calculateCouponDiscount(@Body GetDiscountReq req);

    //67 按链接获取JSON数组
    @GET
    Observable<JsonArray> fetchJsonByUrl(@Url String url);


    //68 分页查询优惠券
    @POST("knowledge/coupon/pageQueryCoupon")
    Observable<BaseResponse<KnowledgeCouponsResponse>> pageQueryKnowledgeCoupons(@Body KnowledgeCouponReq req);


    //69 获取拼团详情
    @POST("knowledge/group/detail")
    Observable<BaseResponse<GroupBuyInfoBean>> getGroupBuyDetail(@Body GroupBuyInfoReq req);

    //69 获取拼团弹幕列表
    @POST("knowledge/group/barrageList")
    Observable<BaseResponse<List<BarrageListItemBean>>> getGroupBarrageList(@Body BarrageListReq req);


    //71 分页查询关联商品列表
    @POST("knowledge/commodityRelation/pageQueryCommodityRelationByGoodsId")
    Observable<BaseResponse<BaseKnowledgeListResponse<KnowledgeConciseBean>>> pageQueryCommodityRelations(@Body CommodityListReq req);

    // 72 分页查询评论
    @POST("knowledge/comment/pageQueryKnowledgeComment")
    Observable<BaseResponse<BaseKnowledgeListResponse<KnowledgeCommentBean>>> pageQueryKnowledgeComments(@Body KnowledgeCommentListReq req);

    // 73 购买知识商品
    @POST("knowledge/commodity/buyKnowledge")
    Observable<BaseResponse<BuyKnowledgeBean>> buyKnowledge(@Body BuyKnowledgeReq req);


    // 74 删除评论
    @POST("knowledge/comment/deleteComment")
    Observable<BaseResponse<Boolean>> deleteComment(@Body KnowledgeRemoveCommentReq req);

    // 75 获取知识课件播放鉴权
    @POST("knowledge/source/getSourcePlayAuth")
    Observable<BaseResponse<PlayAuthBean>> getKnowledgePlayAuth(@Body GetSourcePlayAuthReq req);

    // 77 分页查询进行中的拼团
    @POST("knowledge/group/pageQueryGroupBuy")
    Observable<BaseResponse<ProgressingGroupBuy>> pageQueryProgressingGroupBuys(@Body QueryGroupBuyReq req);

    // 78 回复评论
    @POST("knowledge/comment/replyComment")
    Observable<BaseResponse<Long>> replyComment(@Body KnowledgeReplyCommentReq req);

    // 78 添加评论
    @POST("knowledge/comment/addComment")
    Observable<BaseResponse<Long>> addComment(@Body KnowledgeAddCommentReq req);

    // 79 分页查询育儿百科
    @POST("education/103/parentingwiki/feed/pageQuery")
    Observable<BaseResponse<BaseListResponse<WikiPageQueryRes>>> pageQueryWikiFeed(@Body WikiPageQueryReq req);

    // 80 获取播放列表
    @POST("knowledge/source/getPlaylist")
    Observable<BaseResponse<PlayListBean>> getPlaylist(@Body GetPlayListReq req);

    // 82 更新评论点赞
    @POST("knowledge/comment/updateAgree")
    Observable<BaseResponse<Boolean>> updateCommentAgree(@Body KnowledgeUpdateAgreeReq req);

    // 83 获取课程秒杀信息
    @POST("/education/1/getCourseSeckillInfo")
    Observable<BaseResponse<GetCourseSeckillInfoRes>> getCourseSeckillInfo(@Body GetCourseSeckillInfoReq req);

    // 84 点赞
    @POST("education/5/useraction/praise")
    Observable<BaseResponse<Boolean>> praiseAction(@Body PraiseReq req);

    // 86 获取育儿收藏列表
    @POST("education/101/childRearing/usercollection/detail")
    Observable<BaseResponse<BaseListResponse<MyCollectBean>>> getChildRearingMyCollectList(@Body SearchDalveRixReqParams req);

    //    92 添加备孕宝宝
    @POST("education/common/baby/addUserPrepareBaby")
    Observable<BaseResponse<Boolean>> addUserPrepareBaby(@Body VoidReq req);

    //    94 移除备孕宝宝
    @POST("education/common/baby/removeUserPrepareBaby")
    Observable<BaseResponse<Boolean>> removeUserPrepareBaby(@Body VoidReq req);

    //   96 添加宝宝
    @POST("education/common/baby/addBaby")
    Observable<BaseResponse<Long>> addBaby(@Body AddBabyInfoReqParams req);

    // Further calls of this service, under the names its callers use.

    @POST("/education/R")
    Observable<BaseResponse<UserStatusBean>> R(@Body UserStatusReq req);

    @POST("education/300/supervision/report/check")
    Observable<BaseResponse<CheckReportRes>> checkReport(@Body CheckReportReq req);

    @POST("knowledge/commodityRelation/getCommodityRelation")
    Observable<BaseResponse<ColumnGoodsRelationBean>> fetchColumnGoods(@Body ColumnGoodsRelationReq req);

    @POST("/education/fetchColumnGoodsRelation")
    Observable<ColumnGoodsRelationBean> fetchColumnGoodsRelation(@Body ColumnGoodsRelationReq req);

    @POST("education/5/lore/queryNgmmLoreList")
    Observable<BaseResponse<NgmmLoreListRes>> fetchLoreList(@Body NgmmLoreListReq req);

    @POST("education/5/lore/queryNgmmLoreList")
    Observable<BaseResponse<BaseListResponse<GetNgmmLoreListRes>>> fetchLorePage(@Body GetNgmmLoreListReq req);

    @POST("education/13/series/setBabyInfo")
    Observable<BaseResponse<AlneFenBabyInfoBean>> getAlneFenBabyInfo(@Body AlneFenBabyReq req);

    @POST("education/13/series/getLearningInfo")
    Observable<BaseResponse<AlneFenLevel1Bean>> getAlneFenLevel1Data(@Body AlneFenLevel1Req req);

    @POST("education/13/series/getLearningCourseAndSourse")
    Observable<BaseResponse<AlneFenLevel2DataBean>> getAlneFenLevel2(@Body AlneFenLevel2Req req);

    @POST("education/13/series/getLearningCourseAndSourse")
    Observable<BaseResponse<AlneFenLevel2DataBean>> getAlneFenLevel2Data(@Body AlneFenLevel2Req req);

    @POST("education/13/series/getLearningDetail")
    Observable<BaseResponse<AlneFenLevel3DataBean>> getAlneFenLevel3Data(@Body AlneFenLevel3Req req);

    @POST("/education/getAskList")
    Observable<BaseResponse<List<AskListBean>>> getAskList(@Body VoidReq req);

    @POST("knowledge/group/barrageList")
    Observable<BaseResponse<List<BarrageListItemBean>>> getBarrageList(@Body BarrageListReq req);

    @POST("knowledge/comment/pageQueryKnowledgeComment")
    Observable<BaseResponse<BaseKnowledgeListResponse<KnowledgeCommentBean>>> getCommentList(@Body KnowledgeCommentListReq req);

    @POST("education/common/video/getSourcePlayAuth")
    Observable<BaseResponse<CommonGetPlayAuthRes>> getCommonPlayAuth(@Body CommonGetPlayAuthReq req);

    @POST("knowledge/commodityRelation/pageQueryCommodityRelationByGoodsId")
    Observable<BaseResponse<BaseKnowledgeListResponse<KnowledgeConciseBean>>> getCourseList(@Body CommodityListReq req);

    @POST("/education/5/early/getCourseRelatedMusic")
    Observable<BaseResponse<List<LearnMusicBean>>> getEarlyCourseRelatedMusics(@Body EarlyCourseRelatedMusicReq req);

    @POST("knowledge/commodity/getCommodityById")
    Observable<BaseResponse<KnowledgeBean>> getGoodsInfo(@Body GetGoodsInfoReq req);

    @POST("knowledge/group/detail")
    Observable<BaseResponse<GroupBuyInfoBean>> getGroupBuyInfo(@Body GroupBuyInfoReq req);

    @POST("knowledge/coupon/pageQueryCoupon")
    Observable<BaseResponse<KnowledgeCouponsResponse>> getKnowledgeCoupons(@Body KnowledgeCouponReq req);

    @POST("/education/5/early/getLikedMusicList")
    Observable<BaseResponse<List<LearnMusicBean>>> getLikeMusicList(@Body LearnMusicLikeReq req);

    @POST("/education/getMicroFuShiData")
    Observable<MicroFuShiDataBean> getMicroFuShiData(@Body SyneTroFuShiReq req);

    @POST("education/common/video/getSourcePlayAuthForVisitor")
    Observable<BaseResponse<CommonGetPlayAuthRes>> getPlayAuthForVisitor(@Body CommonGetPlayAuthForVisitorReq req);

    @POST("knowledge/source/getPlaylist")
    Observable<BaseResponse<PlayListBean>> getPlayList(@Body GetPlayListReq req);

    @POST("education/common/rate/getRateOptionInfo")
    Observable<BaseResponse<GetRateInfoRes>> getRateInfo(@Body GetRateInfoReq req);

    @POST("/education/5/early/getMusicRelatedCourse")
    Observable<BaseResponse<List<EarlyMusicRelatedCourseBean>>> getRelatedCourses(@Body EarlyMusicRelatedCourseReq req);

    @POST("/education/5/early/getCourseRelatedMusic")
    Observable<BaseResponse<List<LearnMusicBean>>> getRelatedMusics(@Body EarlyCourseRelatedMusicReq req);

    @POST("knowledge/source/getSourcePlayAuth")
    Observable<BaseResponse<PlayAuthBean>> getSourcePlayAuth(@Body GetSourcePlayAuthReq req);

    @POST("education/13/series/getSubscription")
    Observable<BaseResponse<AlneFenSubscriptionInfoResponse>> getSubscriptionInfo(@Body AlneFenSubscriptionInfoReq req);

    @POST("/education/getThemeDetail")
    Observable<BaseResponse<ThemeDetailResponse>> getThemeDetail(@Body ThemeDetailReq req);

    @POST("knowledge/coupon/calculationCoupon")
    Observable<BaseResponse<Long>> getThemeDiscount(@Body GetDiscountReq req);

    @POST("/education/getThemeList")
    Observable<BaseResponse<ThemeListResponse>> getThemeList(@Body ThemeListReq req);

    @POST("/education/common/baby/getUserBabyInfo")
    Observable<BaseResponse<GetUserBabyInfoRes>> getUserBabyList(@Body BabyInfoReq req);

    @POST("/education/pageQueryFeedSourceList")
    Observable<BaseResponse<PageQueryFeedSourceListRes>> pageQueryFeedSourceList(@Body FuShiHomeListReq req);

    @POST("education/5/useraction/praise")
    Observable<BaseResponse<Boolean>> praise(@Body PraiseReq req);

    @POST("knowledge/group/pageQueryGroupBuy")
    Observable<BaseResponse<ProgressingGroupBuy>> queryProgressingGroupBuy(@Body QueryGroupBuyReq req);

    @POST("education/103/parentingwiki/feed/pageQuery")
    Observable<BaseResponse<BaseListResponse<WikiPageQueryRes>>> queryWikiPage(@Body WikiPageQueryReq req);

    @POST("/education/rate")
    Observable<BaseResponse<RateRes>> rate(@Body RateReq req);

    @POST("/education/rateCourse")
    Observable<BaseResponse<RateRes>> rateCourse(@Body RateReq req);

    @POST("/education/recipeRecommendList")
    Observable<BaseResponse<RecipeRecommendListRes>> recipeRecommendList(@Body FuShiHomeListReq req);

    @POST("knowledge/comment/deleteComment")
    Observable<BaseResponse<Boolean>> removeComment(@Body KnowledgeRemoveCommentReq req);

    @POST("/education/requestRate")
    Observable<BaseResponse<RateRes>> requestRate(@Body RateReq req);

    @POST("/education/solidFoodsHome")
    Observable<BaseResponse<SolidFoodsHomeRes>> solidFoodsHome(@Body SolidFoodsHomeReq req);

    @POST("/education/solidFoodsTagCategoryList")
    Observable<BaseResponse<CookBookListResponse>> solidFoodsTagCategoryList(@Body SolidFoodsHomeReq req);

    @POST("knowledge/comment/updateAgree")
    Observable<BaseResponse<Boolean>> updateAgree(@Body KnowledgeUpdateAgreeReq req);

    @POST("knowledge/playBehavior/update")
    Observable<BaseResponse<UpdatePlayPrecentInfoBean>> updatePlayPercent(@Body UpdatePlayPrecentReq req);

    @POST("education/13/series/setBabyInfo")
    Observable<BaseResponse<AlneFenBabyInfoBean>> updateSeriesBaby(@Body AlneFenBabyReq req);

    @POST("/education/selectGuestBaby")
    Observable<BaseResponse<Object>> selectGuestBaby(@Body VoidReq req);

    @POST("education/common/baby/addBaby")
    Observable<BaseResponse<Long>> addBabyAndSetCurrent(@Body AddBabyInfoReqParams req);

    @POST("/education/deleteBirthStatus")
    Observable<BaseResponse<Object>> deleteBirthStatus(@Body VoidReq req);

    @POST("/education/getLatestPurchase")
    Observable<BaseResponse<List<ICourseItemBean>>> getLatestPurchase(@Body VoidReq req);

    @POST("/education/getLikeMusicCount")
    Observable<BaseResponse<Integer>> getLikeMusicCount(@Body VoidReq req);
}
