/*
 * Turns app actions into named analytics events and hands each one, with a JSONObject of
 * properties, to SensorsTracker.getInstance().trackEvent. Each top-level short-named static sends
 * one fixed event name. The track-prefixed statics and most nested classes forward to those
 * statics, while the nested trackers first build the properties from builders, from beans
 * converted by JsonUtils.toJSONObject, or from JSONObjects filled by hand. Nearly every sender
 * wraps its work in a try and prints the stack trace on failure, so a bad argument drops that one
 * event instead of reaching the caller. Many nested classes and instance fields only re-expose the
 * same calls under other names. The shared state written here is AppState.launchTime, set by the
 * search trackers, plus the beans MediaTracker receives, which get CPU and memory figures on
 * errors.
 */
package app.exposure2;

import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.ColumnListBean;
import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.PostImageTagInfo;
import com.dorrotor.base_lib.bean.YouhaohuoImage;
import com.dorrotor.base_lib.bean.YouhaohuoImageTag;
import com.dorrotor.base_lib.bean.DalriZoInfo;
import com.dorrotor.base_lib.common.staggered.post.MultiStaggerPostBean;
import com.dorrotor.base_lib.jsbridge.bean.CTyieldtraceBean;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.dorrotor.base_lib.net.res.learn.MissionCompleteInfoBean;
import com.dorrotor.base_lib.tracker.bean.Login.BindOnAccountBean;
import com.dorrotor.base_lib.tracker.bean.app.AdBean;
import com.dorrotor.base_lib.tracker.bean.app.SyneTroViewBean;
import com.dorrotor.base_lib.tracker.bean.app.PushResume;
import com.dorrotor.base_lib.tracker.bean.app.TabClickBean;
import com.dorrotor.base_lib.tracker.bean.article.BaseEssayBean;
import com.dorrotor.base_lib.tracker.bean.article.CollectEssay;
import com.dorrotor.base_lib.tracker.bean.article.CommentEssay;
import com.dorrotor.base_lib.tracker.bean.article.LikeEssay;
import com.dorrotor.base_lib.tracker.bean.article.PostEssay;
import com.dorrotor.base_lib.tracker.bean.article.ShareEssay;
import com.dorrotor.base_lib.tracker.bean.article.ViewEssayDetail;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPageDetentionBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPageSlidePositionBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean;
import com.dorrotor.base_lib.tracker.bean.content.BaseContent;
import com.dorrotor.base_lib.tracker.bean.content.FreelistenShare;
import com.dorrotor.base_lib.tracker.bean.content.ShareCourse;
import com.dorrotor.base_lib.tracker.bean.content.ViewCourseDetail;
import com.dorrotor.base_lib.tracker.bean.content.ViewLessonDetail;
import com.dorrotor.base_lib.tracker.bean.content.ViewScreenshotDetail;
import com.dorrotor.base_lib.tracker.bean.content.group.CommonGroupBean;
import com.dorrotor.base_lib.tracker.bean.content.group.CommonGroupBean2;
import com.dorrotor.base_lib.tracker.bean.content.group.CommonGroupBean3;
import com.dorrotor.base_lib.tracker.bean.fission.ShareSpreadDetail;
import com.dorrotor.base_lib.tracker.bean.fission.ViewSpreadDetail;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupViewBean;
import com.dorrotor.base_lib.tracker.bean.freecourse.RecommandClickBean;
import com.dorrotor.base_lib.tracker.bean.learn.BabyInfoSensors;
import com.dorrotor.base_lib.tracker.bean.learn.CourseDetailReadBean;
import com.dorrotor.base_lib.tracker.bean.learn.CourseSignBean;
import com.dorrotor.base_lib.tracker.bean.learn.CourseVideoPlayBean;
import com.dorrotor.base_lib.tracker.bean.learn.EEClickShareTrackVO;
import com.dorrotor.base_lib.tracker.bean.learn.LearnHomeCourseTrackVO;
import com.dorrotor.base_lib.tracker.bean.learn.LearnHomeMainCourseAD;
import com.dorrotor.base_lib.tracker.bean.learn.PredictionCourseTrackVO;
import com.dorrotor.base_lib.tracker.bean.learn.PreviewCourseClickBean;
import com.dorrotor.base_lib.tracker.bean.learn.RelativeCourseClickBean;
import com.dorrotor.base_lib.tracker.bean.learn.UnlockCourseTrackVO;
import com.dorrotor.base_lib.tracker.bean.live.LiveTimeBean;
import com.dorrotor.base_lib.tracker.bean.live.SendCouponBean;
import com.dorrotor.base_lib.tracker.bean.member.MemberopenSuccessCommodityBean;
import com.dorrotor.base_lib.tracker.bean.search.SearchBuiderBean;
import com.dorrotor.base_lib.tracker.bean.search.SearchResultBean;
import com.dorrotor.base_lib.tracker.bean.search.SearchResultClickBean;
import com.dorrotor.base_lib.tracker.bean.share.ShareCommodity;
import com.dorrotor.base_lib.tracker.bean.topic.ShareTopic;
import com.dorrotor.base_lib.tracker.bean.video.AudioLogBean;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoElementClick;
import com.dorrotor.base_lib.tracker.bean.video.VideoLogBean;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.lansanor.LansaNorBean;

import analytics.SensorsTracker;
import app.config.ApiUrls;
import app.config.CategoryConfig;
import app.global.AppState;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点工具
 */
public class Tracker {

    //------------------通用埋点-----------------------

    /**
     * 按钮点击
     */
    public static void appElementClick(JSONObject property) {
        // App_element_Click is the event most element-click helpers in this class end up sending.
        // The property object goes straight to trackEvent with no try here, so a failure inside
        // trackEvent reaches the caller unless a wrapper catches it.
        SensorsTracker.getInstance().trackEvent("App_element_Click", property);
    }

    /**
     * 页面浏览
     */
    public static void pageView(JSONObject property) {
        // Event names are passed as given, and APP_page_view and App_element_Click differ in
        // capitalisation. Reuse these methods rather than retyping the names.
        SensorsTracker.getInstance().trackEvent("APP_page_view", property);
    }

    /**
     * search 搜索框搜索
     */
    public static void search(JSONObject property) {
        // SearchTracker.trackSearchHistory and trackSearchWithSource send their SearchBuiderBean
        // output here, after stamping AppState.launchTime.
        SensorsTracker.getInstance().trackEvent("search", property);
    }

    /**
     * search_result 搜索结果
     */
    public static void searchResult(JSONObject property) {
        // SearchTracker.trackSearchResultDetail sends here once the search_result flag and the
        // platform name are filled in.
        SensorsTracker.getInstance().trackEvent("search_result", property);
    }

    /**
     * playCourse 课程播放
     */
    public static void playCourse(JSONObject property) {
        // Course playback progress. DetentionTracker and CourseTracker send CommonPlayCourseBean
        // output here, including a playtime computed as currentTime / 1000f.
        SensorsTracker.getInstance().trackEvent("playCourse", property);
    }

    /**
     * playAudio 音频播放
     */
    public static void playAudio(JSONObject property) {
        // The event name is the lower-case playaudio, unlike the camel-cased method name;
        // CourseTracker.trackPlayAudio forwards here.
        SensorsTracker.getInstance().trackEvent("playaudio", property);
    }

    /**
     * 知识播放
     */
    public static void knowledgePlay(JSONObject property) {
        // MediaTracker.trackEducation sends EducationTrackerBean builder output here through
        // trackKnowledgePlay.
        SensorsTracker.getInstance().trackEvent("Knowledge_play", property);
    }

    public static void audioControls(JSONObject property) {
        // AudioControls is reached from trackAudioControls, from CourseTracker's two audio-control
        // helpers and from onAppFenceEventClick, each passing the caller's JSONObject unchanged.
        SensorsTracker.getInstance().trackEvent("AudioControls", property);
    }

    public static void liveStudioTimeCount(JSONObject property) {
        // LiveTracker.trackLiveTime sends a LiveTimeBean with activity name and status here
        // through trackLiveStudioTime.
        SensorsTracker.getInstance().trackEvent("LiveStudioTimeCount", property);
    }

    public static void insideTouch(JSONObject property) {
        // InsideTouch carries LiveTracker.trackSendCoupon's SendCouponBean, whose page name is
        // fixed to 直播间页.
        SensorsTracker.getInstance().trackEvent("InsideTouch", property);
    }

    /**
     * 分享商品
     */
    public static void shareCommodity(JSONObject property) {
        // ShareCommodityTracker.trackShareCommodityJson and trackShareCommodityBean also send
        // shareCommodity directly, so those paths and this method produce the same event for the
        // same properties.
        SensorsTracker.getInstance().trackEvent("shareCommodity", property);
    }

    /**
     * 分享
     */
    public static void share(JSONObject property) {
        // Share is the common target of trackShare and of the helpers that build CommonShareBean
        // properties, such as trackShareActivity and trackShareColumn.
        SensorsTracker.getInstance().trackEvent("Share", property);
    }

    /**
     * 弹窗曝光
     */
    public static void popupView(JSONObject property) {
        // popup_view receives both PopupViewBean objects converted by JsonUtils and
        // CommonPopupViewBean builder output, which is already a JSONObject.
        SensorsTracker.getInstance().trackEvent("popup_view", property);
    }

    /**
     * 弹窗点击
     */
    public static void popupClick(JSONObject property) {
        // popup_click likewise takes converted PopupClickBean objects and CommonPopupClickBean
        // builder output. The review popup, coupon popup and ad popup helpers all end here.
        SensorsTracker.getInstance().trackEvent("popup_click", property);
    }

    /**
     * 微页面点击
     */
    public static void syneTroClick(JSONObject property) {
        // Reached through trackSyneTroClick and SyneTroTracker.trackSyneTroClick. Views of the
        // same pages are sent separately as synetro_view by SyneTroTracker.trackSyneTroView.
        SensorsTracker.getInstance().trackEvent("synetro_click", property);
    }

    /**
     * 曝光属性采集
     */
    public static void exposureAttributeCollection(JSONObject property) {
        // SyneTroTracker.trackSyneTroExposure forwards its exposure properties here.
        SensorsTracker.getInstance().trackEvent("exposureAttributeCollection", property);
    }

    public static void trackAppElementClick(JSONObject property) {
        // From here to trackInsideTouch, each track-prefixed static only passes its JSONObject to
        // the matching short-named method, which holds the event name.
        appElementClick(property);
    }

    public static void trackPageView(JSONObject property) {
        // Nested helpers call this with the JSONObject that CommonAppPageViewBean.Builder.build()
        // returns directly, which is why the page-view paths need no JsonUtils conversion.
        pageView(property);
    }

    public static void trackLiveStudioTime(JSONObject property) {
        liveStudioTimeCount(property);
    }

    public static void trackSearch(JSONObject property) {
        search(property);
    }

    public static void trackSearchResult(JSONObject property) {
        searchResult(property);
    }

    public static void trackPlayCourse(JSONObject property) {
        playCourse(property);
    }

    public static void trackPlayAudio(JSONObject property) {
        playAudio(property);
    }

    public static void trackKnowledgePlay(JSONObject property) {
        knowledgePlay(property);
    }

    public static void trackAudioControls(JSONObject property) {
        audioControls(property);
    }

    public static void trackCommodityDetailRecommend(JSONObject property) {
        // Forwards to commodityDetailRecommend, which is declared further down. Static methods can
        // be called before their declaration, so their order in the file does not matter.
        commodityDetailRecommend(property);
    }

    public static void trackShare(JSONObject property) {
        share(property);
    }

    public static void trackShareCommodity(JSONObject property) {
        shareCommodity(property);
    }

    public static void trackPopupView(JSONObject property) {
        popupView(property);
    }

    public static void trackPopupClick(JSONObject property) {
        popupClick(property);
    }

    public static void trackSyneTroClick(JSONObject property) {
        syneTroClick(property);
    }

    public static void trackExposureAttributeCollection(JSONObject property) {
        exposureAttributeCollection(property);
    }

    public static void trackInsideTouch(JSONObject property) {
        insideTouch(property);
    }

    /**
     * 商品详情推荐
     */
    public static void commodityDetailRecommend(JSONObject property) {
        // The event name is spelled clickCommodityDetailRecommand. Its senders use
        // RecommandClickBean builders, whose output is already a JSONObject.
        SensorsTracker.getInstance().trackEvent("clickCommodityDetailRecommand", property);
    }

    /**
     * 工具类
     */
    public static class ElementClickTracker {

        /**
         * trackAppElementClick(CommonAppElementClickBean)
         */
        public static void track(CommonAppElementClickBean.Builder builder) {
            // build() sits inside the try, so an exception from building or from sending is
            // printed and the click is dropped without reaching the caller.
            try {
                Tracker.trackAppElementClick(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 工具类
     */
    public static class DetentionTracker {

        /**
         * Behaves like CourseTracker.trackPlayCourseProgressBuilder: both build the
         * CommonPlayCourseBean and send playCourse inside a try.
         */
        public static void trackPlayCourseBuilder(CommonPlayCourseBean.Builder builder) {
            try {
                Tracker.trackPlayCourse(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPageDetention(CommonPageDetentionBean.Builder builder) {
            try {
                // page_detention_time goes straight to trackEvent rather than through a Tracker
                // short method; Tracker.Page.trackPageDetention forwards here.
                SensorsTracker.getInstance().trackEvent("page_detention_time", builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPageSlidePosition(CommonPageSlidePositionBean.Builder builder) {
            try {
                // Tracker.Page.trackPageSlidePosition forwards here, and the builder's output is
                // sent as page_slide_position.
                SensorsTracker.getInstance().trackEvent("page_slide_position", builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 浏览课程
         */
        public static void trackViewCourseDetail(long id, String title, String channelCode) {
            try {
                // Typed as BaseContent but built as ViewCourseDetail. Unlike
                // CourseTracker.trackViewCourse, this path sets no prices, only id and title.
                BaseContent base = new ViewCourseDetail();
                // The long id becomes its decimal string, e.g. 1024 gives "1024".
                base.setCourse_id(String.valueOf(id));
                base.setCourse_title(title);
                // A null or empty channel code leaves channel_code unset instead of sending an
                // empty value.
                if (!TextUtils.isEmpty(channelCode))
                    base.setChannel_code(channelCode);
                SensorsTracker.getInstance().trackEvent("viewCourseDetail", JsonUtils.toJSONObject(base));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ShoppingCartForwarder {
        /**
         * 加入购物车埋点
         */
        public static void forwardAddToShoppingCart(JSONObject addToShoppingCart) {
            // Sends addToShoppingcart through SyneTroTracker, whose try catches failures.
            Tracker.SyneTroTracker.trackAddToShoppingCart(addToShoppingCart);
        }
    }

    public static final class EarlyEducationTracker {
        /** Same as trackPageViewWithName: the page name, and the title when it is non-empty. */
        public static void trackPageViewWithSource(String pageName, String pageTitle) {
            // Takes the page name first and forwards in that same order. trackEducationPageView
            // takes the title first.
            trackPageViewWithName(pageName, pageTitle);
        }

        /** A tap on the main course ad of the early education home, by where it shows (弹窗, 浮窗). */
        public static void trackClickMainCourseAd(String position) {
            // The element name joins a fixed prefix and the position, e.g. position 弹窗 gives
            // 主课广告_弹窗. The empty page title is then skipped by trackClickEntryElement.
            trackClickEntryElement("早教主页", "主课广告_" + position, "");
        }

        public static void trackEducationPageView(String title, String pageName) {
            // Title comes first and name second, the reverse of trackPageViewWithName, and
            // pageTitle is called even when the title is empty.
            try {
                CommonAppPageViewBean.Builder builder = new CommonAppPageViewBean.Builder()
                        .pageTitle(title)
                        .pageName(pageName);
                Tracker.trackPageView(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPageViewWithName(String pageName, String pageTitle) {
            try {
                CommonAppPageViewBean.Builder builder = new CommonAppPageViewBean.Builder().pageName(pageName);
                // A null or empty title is left out, so the page view carries only the page name.
                if (!TextUtils.isEmpty(pageTitle)) {
                    builder.pageTitle(pageTitle);
                }
                Tracker.trackPageView(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackVideoPlaying(long duration, String videoPlayingProcess, String courseProperty) {
            try {
                CourseVideoPlayBean videoPlayBean = new CourseVideoPlayBean();
                // Long division truncates: a duration of 65999 gives 65, and anything under 1000
                // gives 0.
                videoPlayBean.setVideo_playing_time(duration / 1000);
                videoPlayBean.setVideo_playing_process(videoPlayingProcess);
                videoPlayBean.setCourse_property(courseProperty);
                SensorsTracker.getInstance().trackEvent("early_education_video_playing",
                        JsonUtils.toJSONObject(videoPlayBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackSign(String projectId, String projectName, String courseId, String courseName) {
            try {
                CourseSignBean bean = new CourseSignBean();
                bean.setProject_id(projectId);
                bean.setProject_name(projectName);
                bean.setCourse_id(courseId);
                bean.setCourse_name(courseName);
                SensorsTracker.getInstance().trackEvent("early_education_sign", JsonUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackDaka(String insistWays, int runningDays, int totalDays) {
            try {
                // The properties are assembled by hand. On Android's org.json, put with a null
                // value removes the key, so a null insistWays leaves source_type out.
                JSONObject properties = new JSONObject();
                properties.put("source_type", insistWays);
                properties.put("running_days", runningDays);
                properties.put("total_days", totalDays);
                SensorsTracker.getInstance().trackEvent("early_education_daka", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackScholarship(String sourceType, String courseName) {
            try {
                JSONObject properties = new JSONObject();
                // The parameter named sourceType fills scholarship_type and courseName fills
                // commodity_name. The JSON keys, not the parameter names, are what the event
                // carries.
                properties.put("scholarship_type", sourceType);
                properties.put("commodity_name", courseName);
                SensorsTracker.getInstance().trackEvent("early_education_get_scholarship", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackClickCourse(int moduleType, String projectId, String projectName,
                                            String courseId, String courseName, String classificationId) {
            try {
                // moduleType becomes the page type and classificationId becomes the source type;
                // the project and course values are copied as given.
                LearnHomeCourseTrackVO courseTrackVO = new LearnHomeCourseTrackVO();
                courseTrackVO.setCourseId(courseId);
                courseTrackVO.setCourseName(courseName);
                courseTrackVO.setProjectId(projectId);
                courseTrackVO.setProjectName(projectName);
                courseTrackVO.setPageType(moduleType);
                courseTrackVO.setSourceType(classificationId);
                SensorsTracker.getInstance().trackEvent("early_education_clickCourse_list", JsonUtils.toJSONObject(courseTrackVO));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackUnlockCourse(int total) {
            // Fixes the source type to 早教 and passes total as the position, the same field
            // trackUnlockCourseWithSource fills from its result argument.
            trackUnlockCourseWithSource(total, "早教");
        }

        public static void trackEnterHomePage(String pageType, String parentType) {
            try {
                // PredictionCourseTrackVO is reused for the home-page entry event. pageType and
                // parentType fill its page type and source type.
                PredictionCourseTrackVO pageTypeTrackVO = new PredictionCourseTrackVO();
                pageTypeTrackVO.setPage_type(pageType);
                pageTypeTrackVO.setSource_type(parentType);
                SensorsTracker.getInstance().trackEvent("early_education_click_enter_home_page", JsonUtils.toJSONObject(pageTypeTrackVO));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackViewDetailCourse(String id, String classification, String name, String saleTypeName, String pageType) {
            try {
                // The classification fills the course type and saleTypeName fills the course
                // stage.
                CourseDetailReadBean detailReadBean = new CourseDetailReadBean();
                detailReadBean.setCourse_id(id);
                detailReadBean.setCourse_type(classification);
                detailReadBean.setCourse_name(name);
                detailReadBean.setCourse_stage(saleTypeName);
                detailReadBean.setPage_type(pageType);
                SensorsTracker.getInstance().trackEvent("early_education_viewDetail_course", JsonUtils.toJSONObject(detailReadBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackHomeTab(int index) {
            try {
                // Indexes 0 to 3 map to the home tabs 介绍, 答疑, 课程 and 记录. Any other index, negative
                // ones included, sends nothing.
                switch (index) {
                    case 0:
                        // trackClickEntryElement skips a null page title, so these tab clicks
                        // carry only page and element names.
                        trackClickEntryElement("早教主页", "介绍", null);
                        break;
                    case 1:
                        trackClickEntryElement("早教主页", "答疑", null);
                        break;
                    case 2:
                        trackClickEntryElement("早教主页", "课程", null);
                        break;
                    case 3:
                        trackClickEntryElement("早教主页", "记录", null);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * 分享
         *
         * @param shareScenario 分享场景
         * @param shareType     分享方式
         * @param runningDays   连续天数
         * @param totalDays     累计天数
         */
        public static void trackShareZj(String shareScenario, String shareType, int runningDays, int totalDays) {
            try {
                // Used by trackShareMission as well as by direct callers. Day counts are put as
                // given, so a zero is sent as 0.
                JSONObject properties = new JSONObject();
                properties.put("share_scenario", shareScenario);
                properties.put("share_type", shareType);
                properties.put("running_days", runningDays);
                properties.put("total_days", totalDays);
                SensorsTracker.getInstance().trackEvent("shareZJ", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackShareMission(int getMissionType, int type,
                                             MissionCompleteInfoBean result) {
            // Stays empty when type is neither 0 nor 1.
            String shareType = "";
            try {
                String missionType = "";
                // Mission types 1 to 4 pick the share scenario. Any other value leaves missionType
                // empty, and the event is still sent with an empty scenario.
                switch (getMissionType) {
                    case 1:
                        missionType = "任务分享";
                        break;
                    case 2:
                        missionType = "导航栏分享";
                        break;
                    case 3:
                        missionType = "学完分享";
                        break;
                    case 4:
                        missionType = "打卡分享";
                        break;
                }

                // 0 maps to 微信好友 and 1 to 朋友圈; other values fall through with shareType still
                // empty.
                switch (type) {
                    case 0:
                        shareType = "微信好友";
                        break;
                    case 1:
                        shareType = "朋友圈";
                        break;
                }
                int shareConsecutiveDays = 0;
                int shareTotalDays = 0;
                // A null result sends zero for both counts, e.g. trackShareMission(3, 1, null)
                // sends 学完分享, 朋友圈, 0, 0.
                if (result != null) {
                    shareConsecutiveDays = result.getShareConsecutiveDays();
                    shareTotalDays = result.getShareTotalDays();
                }
                trackShareZj(missionType, shareType, shareConsecutiveDays, shareTotalDays);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackRelatedCourseClick(String pageType, int index,
                                                   String projectId,
                                                   String projectName,
                                                   String courseId,
                                                   String courseName
                                                   ) {
            try {
                RelativeCourseClickBean courseClickBean = new RelativeCourseClickBean();
                courseClickBean.setPage_type(pageType);
                courseClickBean.setIndex(index);
                courseClickBean.setProject_id(projectId);
                courseClickBean.setProject_name(projectName);
                courseClickBean.setCourse_id(courseId);
                courseClickBean.setCourse_name(courseName);
                SensorsTracker.getInstance().trackEvent("early_education_clickRelated_course", JsonUtils.toJSONObject(courseClickBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackClickShare(String sharetype, String tiggerType) {
            // The bean is built before the try, so only the conversion and the send are guarded.
            EEClickShareTrackVO eeClickShareTrackVO = new EEClickShareTrackVO();
            eeClickShareTrackVO.setShare_type(sharetype);
            eeClickShareTrackVO.setTigger_type(tiggerType);
            try {
                SensorsTracker.getInstance().trackEvent("early_education_click_share",JsonUtils.toJSONObject(eeClickShareTrackVO));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 活动页分享埋点
         */
        public static void trackShareActivity(String pageTitle,String title,String url) {
            try {
                // pageTitle fills the column name and title fills the share method. The position
                // is fixed to 早教圣诞活动页.
                Tracker.trackShare(new CommonShareBean.Builder()
                        .columnName(pageTitle)
                        .shareMethod(title)
                        .position("早教圣诞活动页")
                        .shareUrl(url)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackInviteFamilyEntrance(long userId, String babyAge, String babyName) {
            try {
                BabyInfoSensors bean = new BabyInfoSensors();
                // Concatenating with an empty string turns the long id into text, e.g. 42 gives
                // "42".
                bean.setUserid("" + userId);
                bean.setBaby_age(babyAge);
                bean.setBaby_name(babyName);
                SensorsTracker.getInstance().trackEvent("early_education_invite_family_entrance",
                        JsonUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends the same baby and user properties as trackInviteFamilyEntrance, under the
         * detail-page event name.
         */
        public static void trackInviteFamilyDetail(long userId, String babyAge, String babyName) {
            try {
                BabyInfoSensors bean = new BabyInfoSensors();
                bean.setUserid("" + userId);
                bean.setBaby_age(babyAge);
                bean.setBaby_name(babyName);
                SensorsTracker.getInstance().trackEvent("early_education_invite_family_detailpage",
                        JsonUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackForecastClick() {
            try {
                PreviewCourseClickBean bean = new PreviewCourseClickBean();
                // The position is fixed, and this event carries no other property.
                bean.setPosition("学习主页");
                SensorsTracker.getInstance().trackEvent("early_education_click_forecast", JsonUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackHomeMainCourseADClick(String title) {
            try {
                LearnHomeMainCourseAD bean = new LearnHomeMainCourseAD();
                // The title argument fills the bean's type field.
                bean.setType(title);
                SensorsTracker.getInstance().trackEvent("early_education_click_main_course_AD", JsonUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackClickEntryElement(String pageName, String elementName, String pageTitle) {
            try {
                // Page and element names are always set, and the title only when it is non-empty.
                // trackHomeTab and trackClickMainCourseAd rely on this to send clicks without a
                // title.
                CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder()
                        .pageName(pageName)
                        .elementName(elementName);
                if (!TextUtils.isEmpty(pageTitle)) {
                    builder.pageTitle(pageTitle);
                }
                Tracker.trackAppElementClick(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackUnlockCourseWithSource(int result, String sourceType) {
            try {
                UnlockCourseTrackVO bean = new UnlockCourseTrackVO();
                // The int argument fills the position field, so the count from trackUnlockCourse
                // lands there.
                bean.setPosition(result);
                bean.setSource_type(sourceType);
                SensorsTracker.getInstance().trackEvent("early_education_unlock_course", JsonUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final class ShareCommodityTracker {
        public static void trackShareCourseCommodity(JSONObject properties) {
            try {
                // Sends the Share event, not shareCommodity.
                Tracker.trackShare(properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackShareCommodityJson(JSONObject property) {
            // There is no try here, so a failure inside trackEvent reaches the caller.
            // Tracker.trackShareCommodityJson and Share.trackShareCommodityJson forward here.
            SensorsTracker.getInstance().trackEvent("shareCommodity", property);
        }

        public static void trackShareCommodityBean(ShareCommodity property) {
            // Converts the ShareCommodity bean with JsonUtils, also outside any try.
            SensorsTracker.getInstance().trackEvent("shareCommodity", JsonUtils.toJSONObject(property));
        }
    }

    public static final class SpreadTracker {

        public static void trackShareSpreadDetail(String itemId, String itemTitle, String shareMethod) {
            try {
                // This builder returns a ShareSpreadDetail bean rather than a JSONObject, so it
                // passes through JsonUtils.toJSONObject before sending.
                ShareSpreadDetail bean = new ShareSpreadDetail.Builder()
                        .item_id(itemId)
                        .item_title(itemTitle)
                        .share_method(shareMethod)
                        .build();
                SensorsTracker.getInstance().trackEvent("shareSpreadDetail", JsonUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackViewSpreadDetail(String itemId, String itemTitle) {
            try {
                ViewSpreadDetail bean = new ViewSpreadDetail.Builder()
                        .item_id(itemId)
                        .item_title(itemTitle)
                        .build();
                // The view event name ViewSpreadDetail starts with a capital letter, while the
                // share event shareSpreadDetail does not.
                SensorsTracker.getInstance().trackEvent("ViewSpreadDetail", JsonUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class MembershipTracker {

        public static void trackMemberOpenSuccess(String mPageName, String mCardName,
                                                  String mCardPaymentAmount, String mCardOpenMethod) {
            try {
                String mCardOpenMethods = "";
                // buyMember maps to 普通开卡 and renewMember to 续费开卡; any other value sends an empty
                // open method. A null mCardOpenMethod throws here, the catch prints it, and no
                // event is sent.
                if (mCardOpenMethod.equals("buyMember")) {
                    mCardOpenMethods = "普通开卡";
                } else if (mCardOpenMethod.equals("renewMember")) {
                    mCardOpenMethods = "续费开卡";
                }
                MemberopenSuccessCommodityBean.Builder build = new MemberopenSuccessCommodityBean.Builder()
                        .source_from(mPageName)
                        .card_name(mCardName)
                        .card_payment_amount(mCardPaymentAmount)
                        .card_open_method(mCardOpenMethods);

                // The builder yields a bean that JsonUtils converts; mPageName goes in through
                // source_from.
                SensorsTracker.getInstance().trackEvent("successfully_open_membership", JsonUtils.toJSONObject(build.build()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final class LansaNorTracker {
        public static void trackCtLansaNor(CTyieldtraceBean LansaNor) {
            // A null bean returns before anything is converted or sent.
            if (null == LansaNor) {
                return;
            }
            try {
                // The event name is CTyieldtrace, taken as it stands.
                SensorsTracker.getInstance().trackEvent("CTyieldtrace", JsonUtils.toJSONObject(LansaNor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackRecommendClickBuilder(RecommandClickBean.Builder builder) {
            try {
                // The builder's output is already a JSONObject and goes out as
                // clickCommodityDetailRecommand.
                Tracker.trackCommodityDetailRecommend(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 课程埋点
     */
    public static class CourseTracker {
        /** Same as trackGroupSharePic with the goods name. */
        public static void trackGroupSharePicWithName(long groupid, String name, String from) {
            // Resolves to the three-argument trackGroupSharePic, which sends
            // CGB_groupdetail_sharepic with a CommonGroupBean3. The two-argument overload sends
            // CGB_groupdetail_clicksharepic without the name.
            trackGroupSharePic(groupid, name, from);
        }

        /** Same as trackGroupShareLink with the goods name. */
        public static void trackGroupShareLinkWithName(long groupid, String name, String from) {
            // Resolves to the three-argument trackGroupShareLink, event CGB_groupdetail_sharelink,
            // not the two-argument one.
            trackGroupShareLink(groupid, name, from);
        }

        /** Opening a group buy, sent as trackGroupCreate. */
        public static void trackGroupOpen(long groupid, String name) {
            // The name is passed as trackGroupCreate's from argument, so CGB_groupdetail_create
            // carries it in CommonGroupBean2's from field.
            trackGroupCreate(groupid, name);
        }

        /** Same as trackAudioControls. */
        public static void trackAudioControlsEvent(JSONObject property) {
            // Unqualified, this call resolves to CourseTracker.trackAudioControls, which then
            // calls Tracker.trackAudioControls. Both paths send AudioControls.
            trackAudioControls(property);
        }


        /**
         * 创建群聊
         */
        public static void trackCreateGroupCourse(String from, String course_title) {
            try {
                // CommonGroupBean carries the source and course title. The course-detail join
                // event below uses the same bean under another event name.
                CommonGroupBean commonGroupBean = new CommonGroupBean();
                commonGroupBean.setFrom(from);
                commonGroupBean.setCourse_title(course_title);
                SensorsTracker.getInstance().trackEvent("CGB_coursedetail_create", JsonUtils.toJSONObject(commonGroupBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 进入群聊
         */
        public static void trackJoinGroupCourse(String from, String course_title) {
            try {
                CommonGroupBean commonGroupBean = new CommonGroupBean();
                commonGroupBean.setFrom(from);
                commonGroupBean.setCourse_title(course_title);
                SensorsTracker.getInstance().trackEvent("CGB_coursedetail_join", JsonUtils.toJSONObject(commonGroupBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 播放音频
         */
        public static void trackPlayAudio(JSONObject property) {
            // Qualified with Tracker because this nested method has the same name and signature.
            // An unqualified call would resolve to itself and recurse without end.
            Tracker.trackPlayAudio(property);
        }


        /**
         * 操作音频
         */
        public static void trackAudioControls(JSONObject property) {
            // Qualified for the same reason as trackPlayAudio: an unqualified name would pick this
            // method again.
            Tracker.trackAudioControls(property);
        }


        /**
         * 点击页面元素
         */
        public static void trackElementClickEvent(JSONObject property) {
            Tracker.trackAppElementClick(property);
        }

        /**
         * 群聊详情
         */
        public static void trackGroupDetail(long groupid, String from) {
            try {
                // CommonGroupBean2 takes the group id and source in its constructor. The detail,
                // share-link, share-pic, create and join events all use it.
                CommonGroupBean2 commonGroupBean2 = new CommonGroupBean2(groupid, from);
                SensorsTracker.getInstance().trackEvent("CGB_groupdetail", JsonUtils.toJSONObject(commonGroupBean2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackGroupShareLink(long groupid, String from) {
            try {
                CommonGroupBean2 commonGroupBean2 = new CommonGroupBean2(groupid, from);
                // The two-argument share-link event is CGB_groupdetai_clicksharelink, while the
                // three-argument overload below sends CGB_groupdetail_sharelink.
                SensorsTracker.getInstance().trackEvent("CGB_groupdetai_clicksharelink", JsonUtils.toJSONObject(commonGroupBean2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackGroupSharePic(long groupid, String from) {
            try {
                CommonGroupBean2 commonGroupBean2 = new CommonGroupBean2(groupid, from);
                SensorsTracker.getInstance().trackEvent("CGB_groupdetail_clicksharepic", JsonUtils.toJSONObject(commonGroupBean2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackGroupCreate(long groupid, String from) {
            try {
                CommonGroupBean2 commonGroupBean2 = new CommonGroupBean2(groupid, from);
                SensorsTracker.getInstance().trackEvent("CGB_groupdetail_create", JsonUtils.toJSONObject(commonGroupBean2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 加入群聊
         */
        public static void trackGroupJoin(long groupid, String from) {
            try {
                CommonGroupBean2 commonGroupBean2 = new CommonGroupBean2(groupid, from);
                SensorsTracker.getInstance().trackEvent("CGB_groupdetail_join", JsonUtils.toJSONObject(commonGroupBean2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackGroupShareLink(long groupid, String name, String from) {
            try {
                // CommonGroupBean3 adds the name between the group id and the source.
                CommonGroupBean3 commonGroupBean3 = new CommonGroupBean3(groupid, name, from);
                SensorsTracker.getInstance().trackEvent("CGB_groupdetail_sharelink", JsonUtils.toJSONObject(commonGroupBean3));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackGroupSharePic(long groupid, String name, String from) {
            try {
                CommonGroupBean3 commonGroupBean3 = new CommonGroupBean3(groupid, name, from);
                SensorsTracker.getInstance().trackEvent("CGB_groupdetail_sharepic", JsonUtils.toJSONObject(commonGroupBean3));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackCoursePageElementClick(String elementName, String pageTitle, String pageName) {
            try {
                // Element, title and name are set unconditionally.
                // ElementTracker.trackElementClickPage, by contrast, skips an empty title.
                Tracker.trackAppElementClick(new CommonAppElementClickBean.Builder()
                        .elementName(elementName)
                        .pageTitle(pageTitle)
                        .pageName(pageName)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPageViewCourse(String title, String from) {
            try {
                // The from argument becomes the page name, and the title is added only when it is
                // non-empty.
                CommonAppPageViewBean.Builder builder = new CommonAppPageViewBean.Builder().pageName(from);
                if (!TextUtils.isEmpty(title)) {
                    builder.pageTitle(title);
                }
                Tracker.trackPageView(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * trackShare(JSONObject)
         */
        public static void trackShareJson(JSONObject property) {
            Tracker.trackShare(property);
        }

        // 课程截图
        public static void trackKnowledgeScreenshot(String pageName) {
            try {
                // ViewScreenshotDetail carries only the knowledge page name.
                ViewScreenshotDetail base = new ViewScreenshotDetail();
                base.setKn_page_name(pageName);
                SensorsTracker.getInstance().trackEvent("knowledge_screenshot_course", JsonUtils.toJSONObject(base));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * trackPlayCourse(JSONObject)
         */
        public static void trackPlayCourseProgressBuilder(CommonPlayCourseBean.Builder builder) {
            try {
                Tracker.trackPlayCourse(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * trackPlayCourse播放课程进度
         */
        public static void trackPlayCourseProgress(KnowledgeBean knowledgeBean, ColumnGoodsRelationBean lessonBean, boolean isFinished, long currentTime) {
            try {
                CommonPlayCourseBean.Builder builder = new CommonPlayCourseBean.Builder();
                // One builder serves both branches. playtime is currentTime / 1000f, so 1500
                // becomes 1.5 and 999 becomes 0.999.
                builder.playtime(currentTime / 1000f)
                        .isFinished(isFinished);
                // knowledgeBean takes priority when both are given. With both null, the builder is
                // discarded and nothing is sent.
                if (null != knowledgeBean) {
                    //课程进度
                    builder.courseId(String.valueOf(knowledgeBean.getId()))
                            .courseTitle(knowledgeBean.getName());
                    // Course-level progress carries no lesson id or lesson title.
                    Tracker.trackPlayCourse(builder.build());

                } else if (null != lessonBean) {
                    //课节进度
                    builder.courseId(String.valueOf(lessonBean.getGoodsId()))
                            .courseTitle(lessonBean.getGoodsName())
                            .lessonId(String.valueOf(lessonBean.getId()))
                            .lessonTitle(lessonBean.getName());
                    // Lesson-level progress takes the course id and name from the lesson's goods
                    // fields, and the lesson id and name from the lesson itself.
                    Tracker.trackPlayCourse(builder.build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * trackPlayCourse(JSONObject)
         */
        public static void trackPlayCourseJson(JSONObject property) {
            try {
                Tracker.trackPlayCourse(property);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackViewCourse(KnowledgeBean knowledgeBean, String channelCode) {
            try {
                // A null knowledgeBean throws at the first getter, and the catch drops the event.
                ViewCourseDetail base = new ViewCourseDetail();
                base.setCourse_id(String.valueOf(knowledgeBean.getId()));
                base.setCourse_title(knowledgeBean.getName());
                // Prices are divided by 100d into doubles, e.g. an amount of 1990 becomes 19.9 and
                // 0 becomes 0.0.
                base.setCourse_price(knowledgeBean.getAmount() / 100d);
                base.setCourse_original_price(knowledgeBean.getOriginalPrice() / 100d);
                if (!TextUtils.isEmpty(channelCode))
                    base.setChannel_code(channelCode);
                SensorsTracker.getInstance().trackEvent("viewCourseDetail", JsonUtils.toJSONObject(base));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackViewLesson(ColumnGoodsRelationBean lessonBean) {
            try {
                ViewLessonDetail base = new ViewLessonDetail();
                // Goods id and name fill the course fields, and the lesson's own id and name fill
                // the lesson fields, as in trackPlayCourseProgress's lesson branch.
                base.setCourse_id(String.valueOf(lessonBean.getGoodsId()));
                base.setCourse_title(lessonBean.getGoodsName());
                base.setLesson_id(String.valueOf(lessonBean.getId()));
                base.setLesson_title(lessonBean.getName());
                SensorsTracker.getInstance().trackEvent("viewLessonDetail", JsonUtils.toJSONObject(base));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackFreeListenShare(String courseId, String lessonId, String projectId,
                                                String shareMethod, String position) {
            // Logged-out users send nothing. This check runs before the try, so an exception
            // thrown by it is not caught here.
            if (!UserPrefs.isLogin(BaseApplication.getInstance()
                    .getApplicationContext())) {
                return;
            }
            try {
                // The user id from UserPrefs is sent in its string form.
                String userId = String.valueOf(UserPrefs.getUserId(BaseApplication.getInstance()
                        .getApplicationContext()));
                // platform is fixed to APP; the other fields come straight from the arguments.
                FreelistenShare base = new FreelistenShare.Builder()
                        .course_id(courseId)
                        .lesson_id(lessonId)
                        .project_id(projectId)
                        .share_method(shareMethod)
                        .platform("APP")
                        .userid(userId)
                        .position(position)
                        .build();

                SensorsTracker.getInstance()
                        .trackEvent("FreelistenShare", JsonUtils.toJSONObject(base));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 分享
         */
        public static void trackShareRecord(JSONObject property) {
            Tracker.trackShare(property);
        }

        public static void trackShareCourse(ShareCourse base) {
            try {
                SensorsTracker.getInstance().trackEvent("shareCourse", JsonUtils.toJSONObject(base));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackCourseLansaNor(JSONObject LansaNor) {
            // There is no try and no null check here: the JSONObject goes straight to trackEvent
            // as courseyieldtrace, and anything thrown reaches the caller.
            SensorsTracker.getInstance().trackEvent("courseyieldtrace", LansaNor);
        }
    }

    public static class AccountBindTracker {

        public static void trackBindOnAccount(BindOnAccountBean accountBean) {
            try {
                SensorsTracker.getInstance().trackEvent("Bind_on_Account", JsonUtils.toJSONObject(accountBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 页面埋点
     */
    public static class PageTracker {
        /** Same as EarlyEducationTracker.trackPageViewWithName. */
        public static void trackPageViewWithSource(String pageName, String pageTitle) {
            // Delegates to EarlyEducationTracker, so a page view sent from here also omits an
            // empty title.
            EarlyEducationTracker.trackPageViewWithName(pageName, pageTitle);
        }


        public static void trackPageViewByTitle(String title, String pageName) {
            try {
                // Title and name are both set, even when the title is empty.
                Tracker.trackPageView(new CommonAppPageViewBean.Builder()
                        .pageTitle(title)
                        .pageName(pageName)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public static void trackElementClickByIndex(String momArrayName, int tab) {

            // Only tabs 1 and 2 are tracked. 0, 3 or any other value returns without an event.
            if (tab != 1 && tab != 2) {
                return;
            }

            // Tab 1 reports the page 亲子页 and tab 2 reports 睡前故事专辑页.
            String pageName = tab == 1 ? "亲子页" : "睡前故事专辑页";

            try {
                Tracker.trackAppElementClick(new CommonAppElementClickBean.Builder()
                        .elementName(momArrayName)
                        .pageName(pageName)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public static void trackRecommendClick(String knowledgeName, long knowledgeId, int pager_num) {
            try {
                // The id and page number become strings by concatenation, e.g. knowledgeId 7 and
                // pager_num 3 give lesson_id "7" and clickRecommand "3". The position is fixed to
                // 知识百科详情页.
                Tracker.trackCommodityDetailRecommend(new RecommandClickBean.Builder()
                        .lesson_title(knowledgeName)
                        .lesson_id("" + knowledgeId)
                        .position("知识百科详情页")
                        .clickRecommand("" + pager_num)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackFlutterFirstFrame(long startTime, long firstFrameTime) {
            // The difference is computed before any check, so a first frame recorded before the
            // start gives a negative t.
            long t = firstFrameTime - startTime;
            //过滤异常数据
            if (0 < t && t < 10000) {
                // Only differences strictly between 0 and 10000 are sent. Start 1000 and frame
                // 1800 give 800, which is sent; 0, negative values and 10000 or more are dropped.
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("cost_time", t);
                    SensorsTracker.getInstance().trackEvent("flutter_firstFrame_time", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public static void trackPageLoadTime(String startPage, String title, long loadTime) {
            try {
                JSONObject properties = new JSONObject();
                // All three values are put as given, with no range check, unlike
                // trackFlutterFirstFrame.
                properties.put("page_name", startPage);
                properties.put("page_title", title);
                properties.put("cost_time", loadTime);
                SensorsTracker.getInstance().trackEvent("page_load_time", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackElementClickWithTitle(String elemsName, String title, String startPage) {
            try {
                Tracker.trackAppElementClick(new CommonAppElementClickBean.Builder()
                        .elementName(elemsName)
                        .pageTitle(title)
                        .pageName(startPage)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 元素点击埋点
     */
    public static class ElementTracker {
        /** Same as trackElementClickPage. */
        public static void track(String elemsName, String title, String startPage) {
            // track and trackClick are two more names for trackElementClickPage, and all three
            // send the same event.
            trackElementClickPage(elemsName, title, startPage);
        }

        /** Same as trackElementClickPage. */
        public static void trackClick(String elemsName, String title, String startPage) {
            trackElementClickPage(elemsName, title, startPage);
        }

        /** Same as trackPageViewWithTitle. */
        public static void trackPageWithTitle(String title, String startPage) {
            trackPageViewWithTitle(title, startPage);
        }


        public static void trackElementClickPage(String elemsName, String title, String startPage) {
            try {
                CommonAppElementClickBean.Builder params = new CommonAppElementClickBean.Builder()
                        .elementName(elemsName)
                        .pageName(startPage);
                // An empty title is left out, as in trackPageViewWithTitle below.
                if (!TextUtils.isEmpty(title)) {
                    params.pageTitle(title);
                }
                Tracker.trackAppElementClick(params.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPageViewWithTitle(String title, String start_page) {
            try {
                CommonAppPageViewBean.Builder params = new CommonAppPageViewBean.Builder().pageName(start_page);
                if (!TextUtils.isEmpty(title)) {
                    params.pageTitle(title);
                }
                Tracker.trackPageView(params.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sensor埋点 分享埋点
         */
        public static void trackShareColumn(String shareMethod, String posision, String shareUrl) {
            try {
                // The column name is fixed to 数学盒子; the posision argument fills the position.
                Tracker.trackShare(new CommonShareBean.Builder()
                        .columnName("数学盒子")
                        .shareMethod(shareMethod)
                        .position(posision)
                        .shareUrl(shareUrl)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 评价弹窗埋点
     */
    public static class ReviewPopupTracker {

        public static void trackReviewPopupClick(String position, String elementName) {
            try {
                // PopupClickBean.Builder yields a bean, so it needs JsonUtils.toJSONObject, unlike
                // CommonPopupClickBean.Builder. The popup type is fixed to 评价弹窗.
                Tracker.trackPopupClick(JsonUtils.toJSONObject(new PopupClickBean.Builder()
                        .popup_position(position)
                        .popup_type("评价弹窗")
                        .element_name(elementName)
                        .build()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 我的页面埋点
     */
    /**
     * Tracker.common and Tracker.commonTracker: CommonTracker's calls as instance methods, so
     * Kotlin callers can reach them through the fields too.
     */
    public static final CommonCalls common = new CommonCalls();

    public static class CommonCalls {

        /**
         * Each CommonCalls method only calls the CommonTracker static of the same name, and the
         * class holds no state, so the instances in common and commonTracker behave alike.
         */
        public void trackAppPush(JSONObject p) {
            CommonTracker.trackAppPush(p);
        }

        public void trackBannerClick(String pageTitle, String pageName, String bannerId, String bannerLink) {
            CommonTracker.trackBannerClick(pageTitle, pageName, bannerId, bannerLink);
        }

        public void trackDevEvent(JSONObject params) {
            CommonTracker.trackDevEvent(params);
        }

        public void trackElementClickBuilder(CommonAppElementClickBean.Builder builder) {
            CommonTracker.trackElementClickBuilder(builder);
        }

        public void trackElementClickSimple(String name, String title, String pageName) {
            CommonTracker.trackElementClickSimple(name, title, pageName);
        }

        public void trackFeedback(String feedbackContent, String phone) {
            CommonTracker.trackFeedback(feedbackContent, phone);
        }

        public void trackPageViewBuilder(CommonAppPageViewBean.Builder builder) {
            CommonTracker.trackPageViewBuilder(builder);
        }

        public void trackPageViewByName(String pageTitle, String pageName) {
            CommonTracker.trackPageViewByName(pageTitle, pageName);
        }

        public void trackPayFail(String errorMsg) {
            CommonTracker.trackPayFail(errorMsg);
        }

        public void trackPopupClickBean(PopupClickBean popupClickBean) {
            CommonTracker.trackPopupClickBean(popupClickBean);
        }

        public void trackPopupClickBuilder(CommonPopupClickBean.Builder builder) {
            CommonTracker.trackPopupClickBuilder(builder);
        }

        public void trackPopupClickWithAd(String mAdId, String mUrl, String position, boolean isUrl, String type) {
            // Reaches CommonTracker.trackPopupClick, where isUrl picks the element name.
            CommonTracker.trackPopupClickWithAd(mAdId, mUrl, position, isUrl, type);
        }

        public void trackPopupViewBuilder(CommonPopupViewBean.Builder builder) {
            CommonTracker.trackPopupViewBuilder(builder);
        }

        public void trackPopupViewWithAd(String adId, String position, String type) {
            CommonTracker.trackPopupViewWithAd(adId, position, type);
        }

        public void trackPopupViewWithPosition(String position, String type) {
            CommonTracker.trackPopupViewWithPosition(position, type);
        }

        public void trackPush(JSONObject params) {
            CommonTracker.trackPush(params);
        }

        public void trackPushResume(String pushTitle) {
            CommonTracker.trackPushResume(pushTitle);
        }

        public void trackShareCommodityBuilder(CommonShareCommodityBean.Builder builder) {
            CommonTracker.trackShareCommodityBuilder(builder);
        }

        public void trackTabIndex(String initial, String tabIndex, String description) {
            CommonTracker.trackTabIndex(initial, tabIndex, description);
        }
    }

    /** Tracker.Common: CommonTracker under its other name. */
    public static class Common extends CommonTracker {
    }

    /** Tracker.EarlyEducation: EarlyEducationTracker's calls under its other name. */
    public static final class EarlyEducation {

        public static void trackEnterHomePage(String pageType, String parentType) {
            EarlyEducationTracker.trackEnterHomePage(pageType, parentType);
        }

        public static void trackShareMission(int getMissionType, int type, MissionCompleteInfoBean result) {
            EarlyEducationTracker.trackShareMission(getMissionType, type, result);
        }
    }

    /** Tracker.Page: DetentionTracker's calls under its other name. */
    public static final class Page {

        public static void trackPageDetention(CommonPageDetentionBean.Builder builder) {
            DetentionTracker.trackPageDetention(builder);
        }

        public static void trackPageSlidePosition(CommonPageSlidePositionBean.Builder builder) {
            DetentionTracker.trackPageSlidePosition(builder);
        }
    }

    /** Tracker.courseTracker: CourseTracker's share record call as an instance method. */
    public static final CourseCalls courseTracker = new CourseCalls();

    public static class CourseCalls {

        public void trackShareRecord(JSONObject property) {
            CourseTracker.trackShareRecord(property);
        }
    }

    /** Same as ShareCommodityTracker.trackShareCommodityJson. */
    public static void trackShareCommodityJson(JSONObject property) {
        ShareCommodityTracker.trackShareCommodityJson(property);
    }

    /** Same as LansaNorTracker.trackRecommendClickBuilder. */
    public static void trackRecommendClickBuilder(RecommandClickBean.Builder builder) {
        LansaNorTracker.trackRecommendClickBuilder(builder);
    }

    /** Tracker.PopupTracker and Tracker.popup: the review popup's clicks under their other names. */
    public static final PopupTracker popup = new PopupTracker();

    public static final class PopupTracker {

        public static void trackPopupReview(String position, String elementName) {
            // Sends the review popup's popup_click through ReviewPopupTracker.
            ReviewPopupTracker.trackReviewPopupClick(position, elementName);
        }
    }

    /** Tracker.PelroRiaHome: the trial home's main course ad taps, as EarlyEducationTracker sends them. */
    public static final class PelroRiaHome {

        public static void trackClickMainCourseAd(String position) {
            EarlyEducationTracker.trackClickMainCourseAd(position);
        }
    }

    /** Tracker.DevTracker: the developer event of CommonTracker.trackDevEvent. */
    public static final class DevTracker {

        public static void track(JSONObject params) {
            // Sends the ngmm_dev event.
            CommonTracker.trackDevEvent(params);
        }
    }

    /** Tracker.ShareTracker: the share event of Tracker.trackShare. */
    public static final class ShareTracker {

        public static void trackShare(JSONObject property) {
            // Qualified because ShareTracker declares its own trackShare; an unqualified call
            // would recurse.
            Tracker.trackShare(property);
        }
    }

    /**
     * LansaNorTracker has only static methods, so calls through this instance reach the same
     * statics.
     */
    public static final LansaNorTracker lansaNorTracker = new LansaNorTracker();

    /** Tracker.Share: the shareCommodity event under its other name. */
    public static final class Share {

        public static void shareCommodity(JSONObject property) {
            // Qualified for the same reason as ShareTracker.trackShare: Share declares its own
            // shareCommodity.
            Tracker.shareCommodity(property);
        }

        public static void trackShareCommodityJson(JSONObject property) {
            ShareCommodityTracker.trackShareCommodityJson(property);
        }
    }

    public static final ShareCommodityTracker shareCommodityTracker = new ShareCommodityTracker();

    /** An audio control tap (e.g. in the early learning music list), sent as trackAudioControls. */
    public static void onAppFenceEventClick(JSONObject property) {
        // Sends AudioControls with the property object unchanged.
        trackAudioControls(property);
    }

    public static final PageTracker pageTracker = new PageTracker();

    public static final MyPageTracker myPageTracker = new MyPageTracker();

    /** Same as CommonTracker.trackPageView. */
    public static void trackPageViewByName(String pageTitle, String pageName) {
        // Sends the page view with title first and name second, both set with no emptiness check.
        CommonTracker.trackPageView(pageTitle, pageName);
    }

    /**
     * The 我的 page's calls under their other names: a click on the page, on its tab title, or on
     * an element with its own title and page name.
     */
    public static class MyPageTracker {

        public static void trackMyPageClick(String elementName) {
            // Forwards to trackMinePageClick, which fixes both the page name and the title to
            // 我的页面.
            MinePageTracker.trackMinePageClick(elementName);
        }

        public static void trackMyPageTitleClick(String elementName) {
            // Forwards to trackMineTabClick, which also uses page name 我的页面 but title 我的, so the
            // two clicks differ only in title.
            MinePageTracker.trackMineTabClick(elementName);
        }

        public static void trackMyPageElementClick(String elementName, String pageTitle, String pageName) {
            MinePageTracker.trackElementClick(elementName, pageTitle, pageName);
        }
    }

    public static class MinePageTracker {

        public static void trackElementClick(String elementName, String pageTitle, String pageName) {
            try {
                Tracker.trackAppElementClick(new CommonAppElementClickBean.Builder()
                        .elementName(elementName)
                        .pageTitle(pageTitle)
                        .pageName(pageName)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackMinePageClick(String elementName) {
            try {
                Tracker.trackAppElementClick(new CommonAppElementClickBean.Builder()
                        .elementName(elementName)
                        .pageName("我的页面")
                        .pageTitle("我的页面")
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackMineTabClick(String elementName) {
            try {
                Tracker.trackAppElementClick(new CommonAppElementClickBean.Builder()
                        .elementName(elementName)
                        .pageName("我的页面")
                        .pageTitle("我的")
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 音频服务埋点
     */
    public static class AudioServiceTracker {
        /**
         * A shared instance of a class whose only method is static.
         */
        public static final AudioServiceTracker instance = new AudioServiceTracker();

        /**
         * 音频服务生命周期埋点
         */
        public static void trackAudioServiceLifecycle(String lifecycleName) {
            // Only a JSONException is caught here, and nothing is printed. Other exceptions from
            // trackEvent reach the caller.
            try {
                JSONObject properties = new JSONObject();
                properties.put("name", lifecycleName);
                SensorsTracker.getInstance().trackEvent("AudioServiceLifecycle", properties);
            } catch (JSONException e) {
            }
        }
    }

    public static class EssayTracker {
        /**
         * An instance for callers that reach the statics through an object; EssayTracker keeps no
         * state.
         */
        public static final EssayTracker Companion = new EssayTracker();
        public static void trackViewEssayDetail(PostDetailBean bean, String sourcePage) {
            try {
                // fillEssayFromPost returns null for a null bean, so setSource_page then throws
                // and the catch drops the event.
                ViewEssayDetail essay = fillEssayFromPost(new ViewEssayDetail(), bean);
                essay.setSource_page(sourcePage);
                SensorsTracker.getInstance().trackEvent("viewEssayDetail", JsonUtils.toJSONObject(essay));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackSharePage(String position, String shareMethod, String shareUrl, PostDetailBean bean) {
            try {
                ShareEssay base = fillEssayFromPost(new ShareEssay(), bean);
                base.setShare_method(shareMethod);
                base.setPosition(position);
                base.setShare_url(shareUrl);
                // Like and comment counts are read from bean directly, after fillEssayFromPost has
                // filled the shared essay fields.
                base.setLike_num(bean.getLikeNum());
                base.setComment_num(bean.getCommentNum());
                SensorsTracker.getInstance()
                        .trackEvent("sharePage", JsonUtils.toJSONObject(base));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackShareSimple(String position, String shareMethod, String shareUrl) {
            try {
                // A bare ShareEssay with no essay fields, for shares not tied to a PostDetailBean.
                ShareEssay base = new ShareEssay();
                base.setShare_method(shareMethod);
                base.setPosition(position);
                base.setShare_url(shareUrl);
                SensorsTracker.getInstance()
                        .trackEvent("sharePage", JsonUtils.toJSONObject(base));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPost(long postId, String title, Collection<String> labels) {
            try {
                PostEssay post = new PostEssay();
                post.setEssay_id(String.valueOf(postId));
                post.setEssay_title(title);
                // Null labels leave essay_label unset. Otherwise the collection is copied into a
                // new ArrayList in the order it iterates.
                if (null != labels)
                    post.setEssay_label(new ArrayList<>(labels));
                SensorsTracker.getInstance().trackEvent("post", JsonUtils.toJSONObject(post));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackLikeEssayStaggered(MultiStaggerPostBean vo) {
            try {
                // Filled from the staggered list item rather than from a post detail, so no age
                // stage is set.
                LikeEssay base = fillEssayFromStaggerPost(new LikeEssay(), vo);
                SensorsTracker.getInstance().trackEvent("likeEssay", JsonUtils.toJSONObject(base));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackLikeEssay(PostDetailBean bean) {
            try {
                LikeEssay base = fillEssayFromPost(new LikeEssay(), bean);
                SensorsTracker.getInstance().trackEvent("likeEssay", JsonUtils.toJSONObject(base));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackLikeComment(PostDetailBean bean, CommentBean comment) {
            try {
                ViewEssayDetail base = fillEssayFromPost(new ViewEssayDetail(), bean);
                // After filling from the post, userid and user_name are overwritten with the
                // comment author's, so likeComment reports the comment's author rather than the
                // post's.
                base.setUserid(String.valueOf(comment.getUserId()));
                base.setUser_name(comment.getUserName());
                SensorsTracker.getInstance().trackEvent("likeComment", JsonUtils.toJSONObject(base));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackComment(PostDetailBean bean, CommentBean comment) {
            try {
                CommentEssay base = fillEssayFromPost(new CommentEssay(), bean);
                // A null comment still sends the event, only without the commenter fields.
                if (null != comment) {
                    base.setUserid_comment(String.valueOf(comment.getUserId()));
                    base.setUser_name_comment(comment.getUserName());
                }
                SensorsTracker.getInstance().trackEvent("comment", JsonUtils.toJSONObject(base));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackCollect(PostDetailBean bean) {
            try {
                CollectEssay base = fillEssayFromPost(new CollectEssay(), bean);
                base.setLike_num(bean.getLikeNum());
                base.setComment_num(bean.getCommentNum());
                SensorsTracker.getInstance().trackEvent("collect", JsonUtils.toJSONObject(base));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static <T extends BaseEssayBean> T fillEssayFromPost(T base, PostDetailBean bean) {
            // Returns null for a null target or a null post. Callers then fail at their next
            // setter and drop the event inside their own try.
            if (null == base)
                return null;
            if (null == bean)
                return null;

            // Numeric ids and types become decimal strings.
            base.setEssay_id(String.valueOf(bean.getPostId()));
            base.setEssay_type(String.valueOf(bean.getPostType()));
            base.setEssay_title(bean.getTitle());
            base.setEssay_age(bean.getAgeStageName());
            base.setUserid(String.valueOf(bean.getAuthorId()));
            base.setUser_name(bean.getAuthorName());
            List<YouhaohuoImage> imageTag = bean.getScrollTagImage();

            // A HashSet merges image-tag and title-tag names, so a tag on two images and in the
            // title is sent once, and the label order is not kept.
            Set<String> labels = new HashSet<>();
            if (imageTag != null) {
                // Walks images, then each image's tag groups, then each group's tags, skipping
                // null lists at the group and tag levels.
                for (YouhaohuoImage youhaohuoImage : imageTag) {
                    List<YouhaohuoImageTag> imageTags = youhaohuoImage.getImageTag();
                    if (imageTags == null) {
                        continue;
                    }
                    for (YouhaohuoImageTag youhaohuoImageTag : imageTags) {
                        List<DalriZoInfo> tags = youhaohuoImageTag.getTag();
                        if (tags == null) {
                            continue;
                        }
                        for (DalriZoInfo tagInfo : tags) {
                            labels.add(tagInfo.getTagName());
                        }
                    }
                }
            }
            // Title tags are added to the same set after the image tags.
            List<PostImageTagInfo> titleTags = bean.getTags();
            if (titleTags != null) {
                for (PostImageTagInfo titleTag : titleTags) {
                    labels.add(titleTag.getTagName());
                }
            }
            // The label list is always set, and it is empty when no tags were found.
            base.setEssay_label(new ArrayList<>(labels));
            return base;
        }

        public static <T extends BaseEssayBean> T fillEssayFromStaggerPost(T base, MultiStaggerPostBean vo) {
            // A null vo throws at the first getter, and the caller's catch drops the event. No age
            // stage is set on this path.
            if (null == base)
                return null;
            base.setEssay_id(String.valueOf(vo.getPostId()));
            base.setEssay_type(String.valueOf(vo.getPostType()));
            base.setEssay_title(vo.getPostTitle());
            base.setUserid(String.valueOf(vo.getAuthorId()));
            base.setUser_name(vo.getAuthorName());

            Set<String> labels = new HashSet<>();
            List<ColumnListBean> tags = vo.getTags();
            // Null or empty tag lists skip the loop, and null entries inside a list are skipped.
            if (!ListUtils.isCollectionEmpty(tags)) {
                for (ColumnListBean tag : tags) {
                    if (tag == null) {
                        continue;
                    }
                    labels.add(tag.getTagName());
                }
            }
            base.setEssay_label(new ArrayList<>(labels));
            return base;
        }
    }

    public static class MediaTracker {
        public static final MediaTracker Companion = new MediaTracker();
        public static void trackVideoStatus(VideoLogBean videoBean) {
            if (null == videoBean) {
                return;
            }
            // TextUtils.equals handles a null status name without throwing, so only a status of
            // exactly OnError takes the branch.
            try {
                // 出错时附带CPU与内存占用
                if (TextUtils.equals("OnError", videoBean.getStatusName())) {
                    // The figures are written into the caller's bean before conversion, so the
                    // caller's object keeps them afterwards.
                    videoBean.setCpu_percent(DeviceUtils.getCpuUsage());
                    videoBean.setMemory_percent(DeviceUtils.getMemoryUsagePercent(BaseApplication.getInstance()
                            .getApplicationContext()));
                }
                SensorsTracker.getInstance().trackEvent("videoStatus", JsonUtils.toJSONObject(videoBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackAudioStatus(AudioLogBean audioLogBean) {
            if (null == audioLogBean) {
                return;
            }
            try {
                // Same rule as trackVideoStatus: only OnError adds the CPU and memory figures.
                if (TextUtils.equals("OnError", audioLogBean.getStatusName())) {
                    audioLogBean.setCpu_percent(DeviceUtils.getCpuUsage());
                    audioLogBean.setMemory_percent(DeviceUtils.getMemoryUsagePercent(BaseApplication.getInstance()
                            .getApplicationContext()));
                }
                SensorsTracker.getInstance().trackEvent("audioStatus", JsonUtils.toJSONObject(audioLogBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackVideoElementClick(VideoElementClick videoClickBean) {
            if (null == videoClickBean) {
                return;
            }
            try {
                SensorsTracker.getInstance().trackEvent("VideoElementClick", JsonUtils.toJSONObject(videoClickBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackVideoLog(String videoJson) {
            try {
                // The raw string goes through JsonUtils.toJSONObject. If that throws, the catch
                // drops the event.
                SensorsTracker.getInstance().trackEvent("VideoLogTrack", JsonUtils.toJSONObject(videoJson));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackEducation(EducationTrackerBean.Builder builder) {
            // A null builder returns early. Otherwise the builder's output is sent as
            // Knowledge_play.
            if (null == builder) {
                return;
            }
            try {
                Tracker.trackKnowledgePlay(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class GameTracker {
        public static void trackGameApp(String versionName) {
            try {
                JSONObject object = new JSONObject();
                // The version name is sent under coreVersion.
                object.put("coreVersion", versionName);
                SensorsTracker.getInstance().trackEvent("gameApp", object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ScreenTracker {

        public static void trackScreenButtonClick(String pageName, String name) {
            try {
                JSONObject object = new JSONObject();

                // When ApiUrls.getEnvIndex() returns 2 the key is the lower-case
                // business_attribute; for any other index it is Business_attribute.
                if (ApiUrls.getEnvIndex() == 2) {
                    object.put("business_attribute", pageName);
                } else {
                    object.put("Business_attribute", pageName);
                }
                object.put("button_name", name);
                // The current user id is read from UserPrefs at send time and sent as a string.
                object.put("userid", String.valueOf(UserPrefs.getUserId(BaseApplication.getInstance()
                        .getApplicationContext())));
                SensorsTracker.getInstance().trackEvent("ScreenButton_click", object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPlayException(Throwable throwable) {
            try {
                StringWriter stringWriter = new StringWriter();
                // The whole stack trace is printed into a StringWriter so the message property
                // holds it as one string. A null throwable throws here and is caught.
                throwable.printStackTrace(new PrintWriter(stringWriter));

                JSONObject object = new JSONObject();
                object.put("message", stringWriter.toString());

                SensorsTracker.getInstance().trackEvent("trackPlayException", object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class TopicTracker {
        public static void trackShareTopic(ShareTopic topicBean) {
            try {
                SensorsTracker.getInstance().trackEvent("shareTopic", JsonUtils.toJSONObject(topicBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class SyneTroTracker {
        public static void trackSyneTroView(SyneTroViewBean bean) {
            // A null bean sends nothing.
            if (null == bean) {
                return;
            }
            try {
                SensorsTracker.getInstance().trackEvent("synetro_view", JsonUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * synetro_click 微页面点击
         */
        public static void trackSyneTroClick(JSONObject property) {
            try {
                Tracker.trackSyneTroClick(property);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * exposureAttributeCollection 曝光属性采集（微页面）
         */
        public static void trackSyneTroExposure(JSONObject property) {
            try {
                Tracker.trackExposureAttributeCollection(property);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 加入购物车
         */
        public static void trackAddToShoppingCart(JSONObject property) {
            try {
                // Uses the same event name as LiveTracker.addToShoppingcartEvent, written here as
                // a literal.
                SensorsTracker.getInstance().trackEvent("addToShoppingcart", property);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackBabyClick(long userId) {
            try {
                JSONObject property = new JSONObject();
                // The argument named userId is sent as a number under baby_Id.
                property.put("baby_Id", userId);
                SensorsTracker.getInstance().trackEvent("synetro_babyClick", property);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class LiveTracker {
        /**
         * These event names are public and not final, so any code can reassign them.
         */
        public static String addToShoppingcartEvent = "addToShoppingcart";
        public static String buyInstantlyEvent = "buy_instantly";

        /**
         * 直播埋点
         */
        public static void trackLiveElementClick(String elementName, String title, String page) {
            try {
                Tracker.trackAppElementClick(new CommonAppElementClickBean.Builder()
                        .elementName(elementName)
                        .pageTitle(title)
                        .pageName(page)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 直播埋点
         */
        public static void trackLivePageView(String title, String page) {
            try {
                Tracker.trackPageView(new CommonAppPageViewBean.Builder()
                        .pageTitle(title)
                        .pageName(page)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackCouponPopupView() {
            try {
                // The coupon popup view uses type 优惠券领取成功, while the click below uses 优惠券领取成功弹窗,
                // so view and click types differ. Both use position 直播间页.
                Tracker.trackPopupView(JsonUtils.toJSONObject(new PopupViewBean.Builder()
                        .popup_position("直播间页")
                        .popup_type("优惠券领取成功")
                        .build()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackCouponPopupClick(String elementName) {
            try {
                Tracker.trackPopupClick(JsonUtils.toJSONObject(new PopupClickBean.Builder()
                        .popup_position("直播间页")
                        .popup_type("优惠券领取成功弹窗")
                        .element_name(elementName)
                        .build()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackSendCoupon(String title, String sendContentName, String sendTime, String sendMessageUser) {
            try {
                // The page name is fixed to 直播间页; the other fields come from the arguments.
                Tracker.trackInsideTouch(new SendCouponBean.Builder()
                        .pageName("直播间页")
                        .setPage_title(title)
                        .setSendContent_name(sendContentName)
                        .setSend_time(sendTime)
                        .setSendMessageUser(sendMessageUser)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackLiveTime(String activityName, String status) {
            try {
                Tracker.trackLiveStudioTime(new LiveTimeBean.Builder()
                        .setActivity_name(activityName)
                        .setActivity_status(status)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sensors 埋点
         *
         * @param eventName 事件名称
         * @param event     事件数据
         */
        public static void trackEventByName(String eventName, JSONObject event) {
            try {
                // Sends whatever event name it is given, so the caller chooses both the name and
                // the properties.
                SensorsTracker.getInstance().trackEvent(eventName, event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class SearchTracker {
        public static final SearchTracker Companion = new SearchTracker();
        public static void trackSearchHistory(boolean isFromHistory, boolean isFromHot, String searchWord, int searchType, String searchSource) {
            try {
                // An empty source falls back to CategoryConfig's title for searchType.
                searchSource = TextUtils.isEmpty(searchSource) ? CategoryConfig.getTitleById(searchType) : searchSource;
                //记录搜索时间
                AppState.launchTime = System.currentTimeMillis();
                // AppState.launchTime is overwritten with the current time just before this and is
                // also sent as search_time, so the property and the shared global hold the same
                // value.
                Tracker.trackSearch(new SearchBuiderBean.Builder()
                        .setIs_from_history(isFromHistory)
                        .setIs_from_hot(isFromHot)
                        .setSearch_word(searchWord)
                        .setSearch_source(searchSource)
                        .setSearch_time(AppState.launchTime)
                        .setInput_search_content(searchWord)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public static void trackSearchResultDetail(String searchWord, int platform, String result_classify, List searchResult, RelatedBean tabName, String searchSource) {
            try {
                // Platform 1 gives opensearch and 2 gives nico_search; any other value sends an
                // empty platform name.
                String searchType = platform == 1 ? "opensearch"
                        : platform == 2 ? "nico_search"
                        : "";

                // search_result is true only for a non-null, non-empty list, so null and [] both
                // give false. The search time is the current time as a string.
                SearchResultBean.Builder builder =
                        new SearchResultBean.Builder()
                                .search_word(searchWord)
                                .result_classify(result_classify)
                                .setSearch_platform(searchType)
                                .search_result(null != searchResult && !searchResult.isEmpty())
                                .search_source(searchSource)
                                .setSearch_time(String.valueOf(System.currentTimeMillis()));

                // Without a RelatedBean, the associational word id and the original input are left
                // out.
                if (tabName != null) {
                    //联想词id
                    builder.setAssociational_word_id(tabName.getAssociationalId());
                    builder.setInput_search_content(tabName.getOriginWord());
                }
                Tracker.trackSearchResult(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackSearchResultClick(String page_name, String element_name, String element_content) {
            try {
                // The element content is prefixed with AppState.appTag and a comma, e.g. tag A and
                // content B give "A,B".
                SearchResultClickBean.Builder params = new SearchResultClickBean.Builder().pageName(page_name)
                        .elementName(element_name)
                        .elementContent(AppState.appTag + "," + element_content);
                Tracker.trackAppElementClick(params.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackSearchWithSource(boolean isFromHistory, boolean isFromHot, String searchKey, int searchType, String searchSource, boolean isFromAssociationalWord, String inputSearchContent, String associationalWordId, String associationalWordSindex) {
            try {
                searchSource = TextUtils.isEmpty(searchSource) ? CategoryConfig.getTitleById(searchType) : searchSource;
                //记录搜索时间
                AppState.launchTime = System.currentTimeMillis();
                // Unlike trackSearchHistory, the input content and the associational fields come
                // from their own arguments rather than from the search word.
                Tracker.trackSearch(new SearchBuiderBean.Builder()
                        .setIs_from_history(isFromHistory)
                        .setIs_from_hot(isFromHot)
                        .setSearch_word(searchKey)
                        .setSearch_source(searchSource)
                        .setSearch_time(AppState.launchTime)
                        .setIs_from_associational_word(isFromAssociationalWord)
                        .setInput_search_content(inputSearchContent)
                        .setAssociational_word_id(associationalWordId)
                        .setAssociational_word_sindex(associationalWordSindex)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * 跳转时参数
     */
    public static class DeepLinkTracker {
        public static void trackDeepLink(String params) {

            // Null or empty params send nothing.
            if (TextUtils.isEmpty(params)) {
                return;
            }

            try {
                JSONObject properties = new JSONObject();
                properties.put("param", params);
                SensorsTracker.getInstance().trackEvent("DeepLinkParams", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A second CommonCalls instance; because CommonCalls keeps no state, it behaves like common.
     */
    public static final CommonCalls commonTracker = new CommonCalls();

    public static class CommonTracker {
        /** Same as trackElementClickBuilder. */
        public static void track(CommonAppElementClickBean.Builder builder) {
            trackElementClickBuilder(builder);
        }

        /** Same as trackPopupClick. */
        public static void trackPopupClickWithAd(String mAdId, String mUrl, String position, boolean isUrl, String type) {
            // Resolves to CommonTracker's five-argument trackPopupClick, which hides
            // Tracker.trackPopupClick(JSONObject) inside this class.
            trackPopupClick(mAdId, mUrl, position, isUrl, type);
        }

        /** Same as trackPageView. */
        public static void trackPageViewByName(String pageTitle, String pageName) {
            // Resolves to CommonTracker's two-argument trackPageView.
            trackPageView(pageTitle, pageName);
        }

        public static final CommonTracker INSTANCE = new CommonTracker();
        /**
         * INSTANCE and instance refer to one and the same object.
         */
        public static final CommonTracker instance = INSTANCE;
        public static void trackPageView(String pageTitle, String pageName) {
            try {
                // Qualified with Tracker because CommonTracker's own trackPageView hides the outer
                // one-argument method inside this class.
                Tracker.trackPageView(new CommonAppPageViewBean.Builder()
                        .pageTitle(pageTitle)
                        .pageName(pageName)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPageViewBuilder(CommonAppPageViewBean.Builder builder) {
            try {
                Tracker.trackPageView(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPageViewWithId(String pageTitle, String pageName, String pageId) {
            try {
                // Adds a page id to the usual title and name.
                Tracker.trackPageView(new CommonAppPageViewBean.Builder()
                        .pageTitle(pageTitle)
                        .pageName(pageName)
                        .pageId(pageId)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackElementClickBuilder(CommonAppElementClickBean.Builder builder) {
            try {
                Tracker.trackAppElementClick(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackElementClickSimple(String name, String title, String pageName) {
            try {
                Tracker.trackAppElementClick(new CommonAppElementClickBean.Builder()
                        .elementName(name)
                        .pageTitle(title)
                        .pageName(pageName)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackSplashAdView(long mAdId, String mTitle, String mAdType, String showType) {
            // The splash view is the only ad event that passes showType as the splash reason;
            // click and skip pass null.
            trackAdEvent("splash_ad_view", mAdId, mTitle, mAdType, showType);
        }

        public static void trackPageViewTitle(String title, String start_page) {
            try {
                Tracker.trackPageView(new CommonAppPageViewBean.Builder().pageTitle(title).pageName(start_page).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackSplashAdClick(long mAdId, String mTitle, String mAdType) {
            trackAdEvent("splash_ad_click", mAdId, mTitle, mAdType, null);
        }

        public static void trackSplashSkip(long mAdId, String mTitle, String mAdType) {
            trackAdEvent("splash_skip", mAdId, mTitle, mAdType, null);
        }

        public static void trackBannerClick(String pageTitle, String pageName, String bannerId, String bannerLink) {
            try {
                // All four values must be non-empty. Any null or empty one returns without an
                // event.
                if (TextUtils.isEmpty(pageTitle)
                        || TextUtils.isEmpty(pageName)
                        || TextUtils.isEmpty(bannerId)
                        || TextUtils.isEmpty(bannerLink)) {
                    return;
                }

                // The element name is fixed to 千人千面banner, and the banner id and link go into the
                // ad fields.
                Tracker.trackAppElementClick(new CommonAppElementClickBean.Builder().elementName("千人千面banner")
                        .pageTitle(pageTitle)
                        .pageName(pageName)
                        .adId(bannerId)
                        .adLink(bannerLink)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackFeedback(String feedbackContent, String phone) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("feedback_content", feedbackContent);
                // The phone argument is sent as contact_way.
                properties.put("contact_way", phone);
                SensorsTracker.getInstance().trackEvent("feedback", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackLearnSign(JSONObject properties) {
            try {
                // The caller's properties go out unchanged as ngmm_learn_sign.
                SensorsTracker.getInstance().trackEvent("ngmm_learn_sign", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackDevEvent(JSONObject params) {
            try {
                SensorsTracker.getInstance().trackEvent("ngmm_dev", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPayFail(String errorMsg) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("error_message", errorMsg);
                SensorsTracker.getInstance().trackEvent("payFail", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPush(JSONObject params) {
            try {
                SensorsTracker.getInstance().trackEvent("ngmm_push", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackAppCrashMessage(String errorMsg) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("error_message", errorMsg);
                // Sends the same event and property as trackAppCrash further down.
                SensorsTracker.getInstance().trackEvent("app_crash", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackReceivingFunction(boolean isOpen) {
            try {
                JSONObject properties = new JSONObject();
                // isOpen becomes 开启 or 未开启, and message_types is fixed to APP_push.
                properties.put("is_open_receiving_function", isOpen ? "开启" : "未开启");
                properties.put("message_types", "APP_push");
                SensorsTracker.getInstance().trackEvent("receiving_function", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPersonalRecommendStatus(boolean isOpen) {
            try {
                // Sent only when BaseApplication's isCrashReportEnabled() returns true; otherwise
                // nothing happens.
                if (BaseApplication.getInstance().isCrashReportEnabled()) {
                    JSONObject properties = new JSONObject();
                    properties.put("is_open", isOpen);
                    // The user id comes from the no-argument UserPrefs.getUserId, unlike the calls
                    // elsewhere in this class that pass a context.
                    properties.put("userid", UserPrefs.getUserId());
                    SensorsTracker.getInstance().trackEvent("personal_recommend_status", properties);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackAppPush(JSONObject p) {
            try {
                // APP_push here and ngmm_push in trackPush are separate event names, each fed the
                // caller's JSONObject unchanged.
                SensorsTracker.getInstance().trackEvent("APP_push", p);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPushResume(String pushTitle) {
            try {
                PushResume base = new PushResume();
                base.setPush_title(pushTitle);
                SensorsTracker.getInstance().trackEvent("PushResume", JsonUtils.toJSONObject(base));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPopupViewWithPosition(String position, String type) {
            try {
                // Builds a PopupViewBean and hands it to trackPopupViewBean, which converts and
                // sends it inside its own try.
                trackPopupViewBean(new PopupViewBean.Builder()
                        .popup_position(position)
                        .popup_type(type)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPopupViewWithAd(String adId, String position, String type) {
            try {
                trackPopupViewBean(new PopupViewBean.Builder()
                        .ad_id(adId)
                        .popup_position(position)
                        .popup_type(type)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPopupViewWithAdTitle(String adId, String position, String type, String title) {
            try {
                // The title goes in through pageTitle, a field the other popup-view helpers leave
                // unset.
                trackPopupViewBean(new PopupViewBean.Builder()
                        .ad_id(adId)
                        .popup_position(position)
                        .popup_type(type)
                        .pageTitle(title)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPopupViewBean(PopupViewBean popupViewBean) {
            try {
                Tracker.trackPopupView(JsonUtils.toJSONObject(popupViewBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPopupViewBuilder(CommonPopupViewBean.Builder builder) {
            try {
                // The catch here prints nothing, so a failure passes without output.
                Tracker.trackPopupView(builder.build());
            } catch (Exception e) {
            }
        }

        public static void trackPopupClick(String mAdId, String mUrl, String position, boolean isUrl, String type) {
            // There is no try here, and trackPopupClickBean guards only conversion and sending, so
            // an exception from the builder reaches the caller. isUrl true gives element 跳转链接 and
            // false gives 关闭.
            trackPopupClickBean(new PopupClickBean.Builder()
                    .ad_id(mAdId)
                    .ad_link(mUrl)
                    .popup_position(position)
                    .element_name(isUrl ? "跳转链接" : "关闭")
                    .popup_type(type)
                    .build());
        }

        public static void trackPopupClickBean(PopupClickBean popupClickBean) {
            try {
                Tracker.trackPopupClick(JsonUtils.toJSONObject(popupClickBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPopupClickBuilder(CommonPopupClickBean.Builder builder) {
            try {
                Tracker.trackPopupClick(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackAppCrash(String errorMsg) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("error_message", errorMsg);
                SensorsTracker.getInstance().trackEvent("app_crash", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackTabClick(String title) {
            // A null or empty title sends nothing.
            if (TextUtils.isEmpty(title)) {
                return;
            }

            try {
                SensorsTracker.getInstance().trackEvent("TabClick", JsonUtils.toJSONObject(new TabClickBean(title)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackTabIndex(String initial, String tabIndex, String description) {
            try {
                JSONObject properties = new JSONObject();
                // Each field is added only when non-empty. With all three empty, the event is
                // still sent with an empty property object.
                if (!TextUtils.isEmpty(initial)) {
                    properties.put("initial_tab_index", initial);
                }
                if (!TextUtils.isEmpty(tabIndex)) {
                    properties.put("final_tab_index", tabIndex);
                }
                if (!TextUtils.isEmpty(description)) {
                    properties.put("recording_method", description);
                }
                SensorsTracker.getInstance().trackEvent("tab_index", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackShareBuilder(CommonShareBean.Builder builder) {
            try {
                Tracker.trackShare(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackShareCommodityBuilder(CommonShareCommodityBean.Builder builder) {
            // There is no try here, so anything thrown while building or sending reaches the
            // caller.
            Tracker.trackShareCommodity(builder.build());
        }

        public static void trackAdEvent(String eventName, long adId, String mTitle, String mAdType, String showType) {
            try {
                // AdBean takes the id and title in its constructor. showType fills the splash
                // reasons and is null for clicks and skips.
                AdBean adBean = new AdBean(adId, mTitle);
                adBean.setSplash_reasons(showType);
                adBean.setSplash_type(mAdType);
                SensorsTracker.getInstance().trackEvent(eventName, JsonUtils.toJSONObject(adBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void trackPageLansaNor(LansaNorBean lansaNorBean) {
            // A null bean sends nothing; otherwise the bean goes out as pageyieldtrace.
            if (null == lansaNorBean) {
                return;
            }
            try {
                SensorsTracker.getInstance().trackEvent("pageyieldtrace", JsonUtils.toJSONObject(lansaNorBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
