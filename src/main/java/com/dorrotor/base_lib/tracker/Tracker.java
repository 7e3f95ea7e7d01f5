/*
 * Turns user actions and app states into analytics events: public methods send events by handing
 * an event name and a JSONObject payload to SensorsDataMgr.getInstance().track. The top-level
 * static methods each bind one fixed event name, and the nested static classes group events by
 * feature. Payloads come from builders whose build() yields a JSONObject, from bean objects turned
 * into JSON by JSONUtils.toJSONObject, or from JSONObjects filled by hand, and then go to those
 * helpers or straight to track. Most entry points wrap their work in a try block that prints and
 * discards any exception, so a failing payload drops the event rather than reaching the caller.
 * State it shares includes GlobalSearchKey, whose searchTime the search methods write and whose
 * searchKey one click method reads, and it reads app-wide values such as the privacy flag, the
 * login user id and the server environment.
 */
package com.dorrotor.base_lib.tracker;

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
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.constant.SearchResultTabType;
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
import com.dorrotor.base_lib.tracker.bean.learn.LearnHomeTabTrackVO;
import com.dorrotor.base_lib.tracker.bean.learn.PredictionCourseTrackVO;
import com.dorrotor.base_lib.tracker.bean.learn.PreviewCourseClickBean;
import com.dorrotor.base_lib.tracker.bean.learn.RelativeCourseClickBean;
import com.dorrotor.base_lib.tracker.bean.learn.UnlockCourseTrackVO;
import com.dorrotor.base_lib.tracker.bean.live.LiveTimeBean;
import com.dorrotor.base_lib.tracker.bean.live.RealTimeUserCount;
import com.dorrotor.base_lib.tracker.bean.live.SendCouponBean;
import com.dorrotor.base_lib.tracker.bean.member.MemberopenSuccessCommodityBean;
import com.dorrotor.base_lib.tracker.bean.search.GlobalSearchKey;
import com.dorrotor.base_lib.tracker.bean.search.SearchBuiderBean;
import com.dorrotor.base_lib.tracker.bean.search.SearchResultBean;
import com.dorrotor.base_lib.tracker.bean.search.SearchResultClickBean;
import com.dorrotor.base_lib.tracker.bean.share.ShareCommodity;
import com.dorrotor.base_lib.tracker.bean.topic.ShareTopic;
import com.dorrotor.base_lib.tracker.bean.video.AudioLogBean;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoElementClick;
import com.dorrotor.base_lib.tracker.bean.video.VideoLogBean;
import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.lansanor.LansaNorBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields or instance methods: every member is static, so callers use Tracker.X.method(...)
 * with no setup.
 */
public class Tracker {

    /**
     * Sends the payload unchanged under the event name "App_element_Click". Many nested groups
     * below (App, Person, Learn, Content, Math, Review, ParentChild, Live, Search,
     * CustomerService) build a CommonAppElementClickBean and end here, so their clicks share this
     * one event name and differ only in payload fields. This helper has no try block, so an
     * exception from track reaches its caller, which in those groups is the caller's own catch.
     */
    public static void appElementClickTracker(JSONObject dataJson) {
        SensorsDataMgr.getInstance().track("App_element_Click", dataJson);
    }

    /**
     * Records the generic "Share" event. App.share, Learn.earlyGamGroupShare,
     * Share.shareAskDetail, Content.knowledgeShare, Content.freeCourseShare and Math.mathShare all
     * land here, so their payloads are told apart only by fields such as the column name or
     * position.
     */
    public static void shareTracker(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("Share", jsonObject);
    }

    /**
     * Records the "search" event; the two search-submission methods in Search build a
     * SearchBuiderBean and pass it here after stamping GlobalSearchKey.searchTime.
     */
    public static void searchTracker(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("search", jsonObject);
    }

    /**
     * Records "search_result"; Search.appSearchResult is the caller that builds this payload from
     * the result list and platform label.
     */
    public static void searchResultTracker(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("search_result", jsonObject);
    }

    /**
     * Records "synetro_click"; SyneTro.syneTroClick wraps this call in a catch.
     */
    public static void syneTroClickTracker(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("synetro_click", jsonObject);
    }

    /**
     * The event name here, "exposureAttributeCollection", is not derived from the method name, so
     * searching the analytics data for "synetro" will not find these exposure events.
     */
    public static void syneTroExposureTracker(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("exposureAttributeCollection", jsonObject);
    }

    /**
     * Records "AudioControls"; Content.freeCourseAudioControls forwards to it with no catch around
     * the call.
     */
    public static void audioControlsTracker(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("AudioControls", jsonObject);
    }

    /**
     * Records "playaudio"; Content.freeCoursePlayAudio forwards to it with no catch around the
     * call.
     */
    public static void playAudioTracker(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("playaudio", jsonObject);
    }

    /**
     * The event name keeps the spelling "Recommand" exactly as written; Mall, ParentChild and
     * Review each build a RecommandClickBean and end here, so a new caller must use this method to
     * stay in the same event.
     */
    public static void clickCommodityDetailRecommandTracker(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("clickCommodityDetailRecommand", jsonObject);
    }

    /**
     * Records "popup_view" for App.popupview, App.popupView and Live.liveAppPopupview, which
     * differ in how they build the payload (PopupViewBean through JSONUtils, or
     * CommonPopupViewBean whose build() gives JSON directly).
     */
    public static void popupViewTracker(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("popup_view", jsonObject);
    }

    /**
     * Records "InsideTouch"; Live.liveSendTracker is the caller that builds this payload from a
     * SendCouponBean.
     */
    public static void insideTouch(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("InsideTouch", jsonObject);
    }

    /**
     * Records "LiveStudioTimeCount"; Live.liveTimeCount builds the payload from activity name and
     * status.
     */
    public static void liveStudioTimeCount(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("LiveStudioTimeCount", jsonObject);
    }

    /**
     * Records "Knowledge_play"; reached from Video.trackEducation with an EducationTrackerBean
     * payload. The capitalised method name is called as Tracker.KnowledgePlay there.
     */
    public static void KnowledgePlay(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("Knowledge_play", jsonObject);
    }

    /**
     * Records "popup_click" for App.popupClick, Review.popupClick and Live.liveAppPopupClick.
     */
    public static void popupClickTracker(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("popup_click", jsonObject);
    }

    /**
     * Records "APP_page_view", the page-view event shared by App, Learn, Content, ParentChild,
     * Math and Live; the page name and title fields are what separate one screen from another.
     */
    public static void appPageViewTracker(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("APP_page_view", jsonObject);
    }

    /**
     * Records "playCourse" for AlneFen, Content.playCourseEnd, Content.nico60PlayCourse and
     * Content.videoPlayCourse; the first three build a CommonPlayCourseBean.
     */
    public static void playCourseTracker(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("playCourse", jsonObject);
    }

    /**
     * Records "shareCommodity"; Share.shareCommodity tracks the same name directly rather than
     * through this helper.
     */
    public static void shareCommodityTracker(JSONObject jsonObject) {
        SensorsDataMgr.getInstance().track("shareCommodity", jsonObject);
    }

    /**
     * 深度链接
     */
    public static class Link {
        /**
         * TextUtils.isEmpty is true for both null and "", so either skips the event; otherwise the
         * raw string is sent as is under the key "param" of "DeepLinkParams", with no parsing.
         */
        public static void trackDeepLinkParams(String params) {
            if (TextUtils.isEmpty(params)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                // JSONObject.put declares JSONException, which is why the build sits inside the
                // try.
                jsonObject.put("param", params);
                SensorsDataMgr.getInstance().track("DeepLinkParams", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 客服
     */
    public static class CustomerService {
        /**
         * Takes a builder rather than a finished payload, so build() runs inside the try and a
         * builder that throws only drops this event.
         */
        public static void appElementClick(CommonAppElementClickBean.Builder builder) {
            try {
                appElementClickTracker(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 系列课程
     */
    public static class AlneFen {
        /**
         * Same flow as Content.nico60PlayCourse: the caller fills the CommonPlayCourseBean.Builder
         * and this method only builds and forwards it to "playCourse".
         */
        public static void alneFenPlayCourse(CommonPlayCourseBean.Builder beanBuilder) {
            try {
                playCourseTracker(beanBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends "viewCourseDetail" with the numeric id turned into a string, e.g. 42 becomes "42".
         * A null or empty channelCode skips the setter, leaving the bean's channel code at
         * whatever it holds by default. Content.viewCourseDetail uses the same event name but also
         * sets prices from a KnowledgeBean.
         */
        public static void viewCourseDetail(long courseId, String courseName, String channelCode) {
            try {
                ViewCourseDetail viewCourseDetail = new ViewCourseDetail();
                viewCourseDetail.setCourse_id(String.valueOf(courseId));
                viewCourseDetail.setCourse_title(courseName);
                if (!TextUtils.isEmpty(channelCode)) {
                    viewCourseDetail.setChannel_code(channelCode);
                }
                SensorsDataMgr.getInstance().track("viewCourseDetail", JSONUtils.toJSONObject(viewCourseDetail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the CommonPageDetentionBean and sends it under "page_detention_time"; the caller
         * supplies every field through the builder.
         */
        public static void pageDetentionTime(CommonPageDetentionBean.Builder builder) {
            try {
                SensorsDataMgr.getInstance().track("page_detention_time", builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the CommonPageSlidePositionBean and sends it under "page_slide_position".
         */
        public static void pageSlidePosition(CommonPageSlidePositionBean.Builder builder) {
            try {
                SensorsDataMgr.getInstance().track("page_slide_position", builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 辅食
     */
    public static class DalveRix {
        /**
         * Delegates to SyneTro.addToShoppingCart, so this records the same "addToShoppingcart"
         * event and inherits its catch.
         */
        public static void add2ShoppingCar(JSONObject jsonObject) {
            SyneTro.addToShoppingCart(jsonObject);
        }
    }

    /**
     * Groups app-wide events: page views, element clicks, pushes, splash ads, popups, crashes and
     * a few feature flags.
     */
    public static class App {

        /**
         * Null arguments go straight into the builder; this method neither checks nor defaults
         * them.
         */
        public static void appPageView(String page_title, String page_name) {
            try {
                appPageViewTracker(new CommonAppPageViewBean.Builder()
                        .pageTitle(page_title)
                        .pageName(page_name)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * For callers that need fields beyond title and name; the builder is built here so build()
         * failures are caught.
         */
        public static void appPageView(CommonAppPageViewBean.Builder appPageViewBuilder) {
            try {
                appPageViewTracker(appPageViewBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the CommonShareBean and sends it as the generic "Share" event.
         */
        public static void share(CommonShareBean.Builder builder) {
            try {
                Tracker.shareTracker(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void APPPageView(@Nonnull String page_title, String page_name) {
            try {
                appPageViewTracker(new CommonAppPageViewBean.Builder()
                        .pageTitle(page_title)
                        .pageName(page_name)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds a page id to the two-field page view; otherwise identical to the overload above.
         */
        public static void APPPageView(@Nonnull String page_title, String page_name, String page_id) {
            try {
                appPageViewTracker(new CommonAppPageViewBean.Builder()
                        .pageTitle(page_title)
                        .pageName(page_name)
                        .pageId(page_id)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Fills the three common click fields from the arguments and sends "App_element_Click".
         */
        public static void appElementClick(String element_name, String page_title, String page_name) {
            try {
                appElementClickTracker(new CommonAppElementClickBean.Builder()
                        .elementName(element_name)
                        .pageTitle(page_title)
                        .pageName(page_name)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 通知栏消息
         *
         * @param push_title
         */
        public static void pushResume(final String push_title) {
            // Wraps the push title in a PushResume bean and sends it as "PushResume"; a null title
            // goes through unchanged.
            try {
                PushResume pushResume = new PushResume();
                pushResume.setPush_title(push_title);
                SensorsDataMgr.getInstance().track("PushResume", JSONUtils.toJSONObject(pushResume));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 点击tab
         *
         * @param tabName
         */
        public static void tabClick(final String tabName) {
            // A null or empty tab name drops the event before any bean is built.
            if (TextUtils.isEmpty(tabName)) {
                return;
            }

            try {
                SensorsDataMgr.getInstance().track("TabClick", JSONUtils.toJSONObject(new TabClickBean(tabName)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 千人千面
         *
         * @param pageTitle
         * @param pageName
         * @param adId
         */
        public static void bannerResourceClick(String pageTitle, String pageName, String adId, String adLink) {
            try {
                // All four values are required; if any is null or empty nothing is sent, so a
                // banner with no link records no click.
                if (TextUtils.isEmpty(pageTitle) || TextUtils.isEmpty(pageName) || TextUtils.isEmpty(adId)
                        || TextUtils.isEmpty(adLink)) {
                    return;
                }
                // The element name is fixed, so every banner click here shares it and is told
                // apart by the ad id and link.
                CommonAppElementClickBean.Builder bannerResourceClickBuilder = new CommonAppElementClickBean.Builder()
                        .elementName("千人千面banner")
                        .pageTitle(pageTitle)
                        .pageName(pageName)
                        .adId(adId)
                        .adLink(adLink);
                appElementClickTracker(bannerResourceClickBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 启动页广告展示
         *
         * @param ad_id
         * @param ad_link
         * @param splash_type
         * @param splash_reasons
         */
        public static void splashAdView(long ad_id, String ad_link, String splash_type, String splash_reasons) {
            // The only splash method that forwards a reason; the click and skip variants pass null
            // for it.
            trackAd("splash_ad_view", ad_id, ad_link, splash_type, splash_reasons);
        }

        /**
         * 启动页广告点击
         *
         * @param ad_id
         * @param ad_link
         * @param splash_type
         */
        public static void splashAdClick(long ad_id, String ad_link, String splash_type) {
            // Passes null for the reasons field, so the click payload carries id, link and type.
            trackAd("splash_ad_click", ad_id, ad_link, splash_type, null);
        }

        /**
         * 启动页广告跳过
         *
         * @param ad_id
         * @param ad_link
         * @param splash_type
         */
        public static void splashSkip(long ad_id, String ad_link, String splash_type) {
            // Same payload shape as splashAdClick, under the event name "splash_skip".
            trackAd("splash_skip", ad_id, ad_link, splash_type, null);
        }

        /**
         * Shared body of the three splash events: the constructor takes id and link, the setters
         * add the reasons (possibly null) and type, and the bean is converted with JSONUtils
         * before tracking under the given event name.
         */
        private static void trackAd(final String eventName, final long ad_id, final String ad_link, String splash_type, String splash_reasons) {
            try {
                AdBean adBean = new AdBean(ad_id, ad_link);
                adBean.setSplash_reasons(splash_reasons);
                adBean.setSplash_type(splash_type);
                SensorsDataMgr.getInstance().track(eventName, JSONUtils.toJSONObject(adBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 崩溃日志上报
         *
         * @param error_message
         */
        public static void reportCrash(String error_message) {
            // Sends the message string under "error_message" in "app_crash"; payFail builds the
            // same payload shape under a different event name.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("error_message", error_message);
                SensorsDataMgr.getInstance().track("app_crash", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 意见反馈界面
         *
         * @param feedback_content
         * @param contact_way
         */
        public static void feedback(String feedback_content, String contact_way) {
            // Puts both strings into the payload as given; JSONObject.put with a null value
            // removes the key rather than storing null, so a missing contact simply leaves no
            // "contact_way" entry.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("feedback_content", feedback_content);
                jsonObject.put("contact_way", contact_way);
                SensorsDataMgr.getInstance().track("feedback", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The three string overloads build a PopupViewBean and hand it to
         * popupview(PopupViewBean), which does the JSON conversion; this one is the only one that
         * also sets the page title.
         */
        public static void popupview(String adId, String position, String type, String pageTitle) {
            try {
                popupview(new PopupViewBean.Builder().ad_id(adId).popup_position(position).popup_type(type).pageTitle(pageTitle).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sets the ad id, position and type; the title is left unset.
         */
        public static void popupview(String adId, String position, String type) {
            try {
                popupview(new PopupViewBean.Builder().ad_id(adId).popup_position(position).popup_type(type).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * For popups with no ad: only position and type are set.
         */
        public static void popupview(String position, String type) {
            try {
                popupview(new PopupViewBean.Builder().popup_position(position).popup_type(type).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Converts the bean with JSONUtils and sends "popup_view"; the other popupview overloads
         * end here.
         */
        public static void popupview(PopupViewBean popupViewBean) {
            try {
                popupViewTracker(JSONUtils.toJSONObject(popupViewBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Unlike most methods here, the catch block is empty, so a failing build or track leaves
         * no stack trace in the log.
         */
        public static void popupView(CommonPopupViewBean.Builder builder) {
            try {
                popupViewTracker(builder.build());
            } catch (Exception e) {
            }
        }

        /**
         * isJump picks the element name: true gives "跳转链接", false gives "关闭". The builder runs
         * outside any try in this method; the delegate popupClick(PopupClickBean) catches only the
         * conversion and tracking.
         */
        public static void popupClick(String adId, String adLink, String position, boolean isJump, String type) {
            popupClick(new PopupClickBean.Builder().ad_id(adId).ad_link(adLink).popup_position(position)
                    .element_name(isJump ? "跳转链接" : "关闭").popup_type(type).build());
        }

        /**
         * For the CommonPopupClickBean builder, whose build() yields JSON directly, so no
         * JSONUtils conversion is needed.
         */
        public static void popupClick(CommonPopupClickBean.Builder builder) {
            try {
                popupClickTracker(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Converts a PopupClickBean with JSONUtils and sends "popup_click"; reached from the
         * five-argument popupClick above.
         */
        public static void popupClick(PopupClickBean popupClickBean) {
            try {
                popupClickTracker(JSONUtils.toJSONObject(popupClickBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builder form of appElementClick for callers that set fields beyond element name, page
         * title and page name.
         */
        public static void appElementClick(CommonAppElementClickBean.Builder appElementClickVO) {
            try {
                appElementClickTracker(appElementClickVO.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 支付失败
         *
         * @param error_message
         */
        public static void payFail(String error_message) {
            // Same one-key payload as reportCrash ("error_message"), sent under "payFail".
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("error_message", error_message);
                SensorsDataMgr.getInstance().track("payFail", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A null bean is skipped before the try; otherwise the LansaNorBean is converted and sent
         * as "pageyieldtrace".
         */
        public static void yieldTrack(LansaNorBean bean) {
            if (bean == null) {
                return;
            }

            try {
                SensorsDataMgr.getInstance().track("pageyieldtrace", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         *
         * @param is_open_receiving_function
         *      true  = "开启",
         *      false = "未开启"
         */
        public static void reportNotification(boolean is_open_receiving_function) {
            // The boolean is sent as one of two fixed strings, "开启" for true and "未开启" for false,
            // not as a JSON boolean, and "message_types" is always "APP_push".
            try {
                JSONObject object = new JSONObject();
                object.put("is_open_receiving_function", is_open_receiving_function ? "开启" : "未开启");
                object.put("message_types", "APP_push");
                SensorsDataMgr.getInstance().track("receiving_function", object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Each key is added only when its value is non-empty, e.g. ("2", null, "swipe") sends
         * {"initial_tab_index":"2","recording_method":"swipe"}. With all three empty the event is
         * still sent, with an empty payload.
         */
        public static void tabIndex(String initial_tab_index, String final_tab_index, String recording_method) {
            try {
                JSONObject jsonObject = new JSONObject();

                if (!TextUtils.isEmpty(initial_tab_index)) {
                    jsonObject.put("initial_tab_index", initial_tab_index);
                }

                if (!TextUtils.isEmpty(final_tab_index)) {
                    jsonObject.put("final_tab_index", final_tab_index);
                }

                if (!TextUtils.isEmpty(recording_method)) {
                    jsonObject.put("recording_method", recording_method);
                }

                SensorsDataMgr.getInstance().track("tab_index", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void shareTrackerCommon(CommonShareCommodityBean.Builder builder) {
            // No try block here, so an exception from build() or track goes to the caller.
            shareCommodityTracker(builder.build());
        }

        /**
         * Nothing is sent unless BaseApplication's isPrivacyAgreed flag is true. "is_open" is
         * stored as a JSON boolean and the user id comes from the no-argument
         * LoginUtils.getUserId.
         */
        public static void appPersonalRecommendStatusTracker(boolean isOpen) {
            try {
                if (BaseApplication.get().isPrivacyAgreed) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("is_open", isOpen);
                    jsonObject.put("userid", LoginUtils.getUserId());
                    SensorsDataMgr.getInstance().track("personal_recommend_status", jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Forwards a caller-built payload under "APP_push"; the caller owns every field.
         */
        public static void appPushTracker(JSONObject jsonObject) {
            try {
                SensorsDataMgr.getInstance().track("APP_push", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Forwards a caller-built payload under "ngmm_push".
         */
        public static void pushTracker(JSONObject jsonObject) {
            try {
                SensorsDataMgr.getInstance().track("ngmm_push", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 测试
         *
         * @param jsonObject
         */
        public static void devTracker(JSONObject jsonObject) {
            // Forwards a caller-built payload under "ngmm_dev".
            try {
                SensorsDataMgr.getInstance().track("ngmm_dev", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 打卡
         *
         * @param jsonObject
         */
        public static void learnSignTracker(JSONObject jsonObject) {
            // Forwards a caller-built payload under "ngmm_learn_sign".
            try {
                SensorsDataMgr.getInstance().track("ngmm_learn_sign", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Click events on the personal page; the first two methods fix the page fields and take only
     * the element name.
     */
    public static class Person {

        /**
         * @param type 元素名称
         */
        public static void clickMinePage(String type) {
            // Fixes the page name to "我的页面" and the title to "我的"; clickMeSyneTro uses "我的页面" for
            // both, so the two events differ in page_title.
            try {
                CommonAppElementClickBean.Builder commonAppElementClickVO = new CommonAppElementClickBean.Builder()
                        .elementName(type)
                        .pageName("我的页面")
                        .pageTitle("我的");
                appElementClickTracker(commonAppElementClickVO.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * @param type 元素名称
         */
        public static void clickMeSyneTro(String type) {
            // Same page name as clickMinePage but with page title "我的页面", which keeps these clicks
            // separable in reports.
            try {
                CommonAppElementClickBean.Builder commonAppElementClickVO = new CommonAppElementClickBean.Builder()
                        .elementName(type)
                        .pageName("我的页面")
                        .pageTitle("我的页面");
                appElementClickTracker(commonAppElementClickVO.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * @param element_name
         * @param page_title
         * @param page_name
         */
        public static void appElementClick(String element_name, String page_title, String page_name) {
            // Same three-field click as App.appElementClick, kept in this group for callers on the
            // personal page.
            try {
                CommonAppElementClickBean.Builder commonAppElementClickVO = new CommonAppElementClickBean.Builder()
                        .elementName(element_name)
                        .pageTitle(page_title)
                        .pageName(page_name);
                appElementClickTracker(commonAppElementClickVO.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 早教
     */
    public static final class Learn {

        /**
         * 早教主页Tab切换
         */
        public static void learnHomeTabChange(int position) {
            // Maps the tab index to an element name on page "早教主页": 0 to "介绍", 1 to "答疑", 2 to
            // "课程", 3 to "记录". Any other index matches no case and sends nothing; the title passed
            // is null, so clickLearnElement leaves it out.
            try {
                switch (position) {
                    case 0:
                        clickLearnElement("早教主页", "介绍", null);
                        break;
                    case 1:
                        clickLearnElement("早教主页", "答疑", null);
                        break;
                    case 2:
                        clickLearnElement("早教主页", "课程", null);
                        break;
                    case 3:
                        clickLearnElement("早教主页", "记录", null);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The page title is set only when non-empty, so a null title leaves the builder's title
         * field unset rather than set to null.
         */
        public static void clickLearnElement(String pageName, String elementName, String pageTitle) {
            try {
                CommonAppElementClickBean.Builder commonAppElementClickVO = new CommonAppElementClickBean.Builder()
                        .pageName(pageName)
                        .elementName(elementName);
                if (!TextUtils.isEmpty(pageTitle)) {
                    commonAppElementClickVO.pageTitle(pageTitle);
                }
                appElementClickTracker(commonAppElementClickVO.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same rule as clickLearnElement: the page name is always set from the argument and the
         * title only when non-empty.
         */
        public static void seePage(String pageName, String pageTitle) {
            try {
                CommonAppPageViewBean.Builder appPageViewBuilder = new CommonAppPageViewBean.Builder().pageName(pageName);
                if (!TextUtils.isEmpty(pageTitle)) {
                    appPageViewBuilder.pageTitle(pageTitle);
                }
                appPageViewTracker(appPageViewBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 微课单课程购买点击
         */
        public static void unlockCourseClick(final int position) {
            // Fixes the source type to "早教"; callers from other entry points use
            // unlockCourseClickV2 with their own source.
            unlockCourseClickV2(position, "早教");
        }

        /**
         * 早教课程购买
         */
        public static void unlockCourseClickV2(final int position, String source_type) {
            // Sends "early_education_unlock_course" with the list position as an int and the
            // source type as given.
            try {
                UnlockCourseTrackVO vo = new UnlockCourseTrackVO();
                vo.setPosition(position);
                vo.setSource_type(source_type);

                SensorsDataMgr.getInstance().track("early_education_unlock_course", JSONUtils.toJSONObject(vo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 课程列表顶部广告点击
         */
        public static void clickMainCourseAD(String type) {
            // The type string is the only field set before sending
            // "early_education_click_main_course_AD".
            try {
                LearnHomeMainCourseAD vo = new LearnHomeMainCourseAD();
                vo.setType(type);

                SensorsDataMgr.getInstance().track("early_education_click_main_course_AD", JSONUtils.toJSONObject(vo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 预示卡打开查看详情按钮点击
         */
        public static void predictionCourseClick(String type, String source_type) {
            // The type argument is stored as the page type, and the source type alongside it, in
            // "early_education_click_enter_home_page".
            try {
                PredictionCourseTrackVO vo = new PredictionCourseTrackVO();
                vo.setPage_type(type);
                vo.setSource_type(source_type);

                SensorsDataMgr.getInstance().track("early_education_click_enter_home_page", JSONUtils.toJSONObject(vo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 课程列表我要购买课程按钮点击
         */
        public static void previewCourseClickOnLearnMain() {
            // The position is fixed to "学习主页", so every call sends the same payload under
            // "early_education_click_forecast".
            try {
                PreviewCourseClickBean vo = new PreviewCourseClickBean();
                vo.setPosition("学习主页");

                SensorsDataMgr.getInstance().track("early_education_click_forecast", JSONUtils.toJSONObject(vo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 早教首页Tab栏切换
         */
        public static void LearnHomeTabClick(final int pageType, final int tabName) {
            // Both values are ints; tabName is passed to setTagName as an int index, not as a text
            // label.
            try {
                LearnHomeTabTrackVO vo = new LearnHomeTabTrackVO();
                vo.setPageType(pageType);
                vo.setTagName(tabName);

                SensorsDataMgr.getInstance().track("early_education__home_change_tab", JSONUtils.toJSONObject(vo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 早教首页课程点击
         */
        public static void LearnHomeCourseClick(final int pageType, final String subjectId, final String subjectName, final String courseId, final String courseName, String sourceType) {
            // The subject id and name are stored as the bean's project id and name, so the payload
            // uses project fields for what callers pass as the subject.
            try {
                LearnHomeCourseTrackVO vo = new LearnHomeCourseTrackVO();
                vo.setCourseId(courseId);
                vo.setCourseName(courseName);
                vo.setProjectId(subjectId);
                vo.setProjectName(subjectName);
                vo.setPageType(pageType);
                vo.setSourceType(sourceType);

                SensorsDataMgr.getInstance().track("early_education_clickCourse_list", JSONUtils.toJSONObject(vo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 课程打卡
         */
        public static void course_sign(final String project_id, final String project_name, final String course_id, final String course_name) {
            // Copies the four ids and names into a CourseSignBean and sends
            // "early_education_sign"; no field is checked.
            try {
                CourseSignBean bean = new CourseSignBean();
                bean.setProject_id(project_id);
                bean.setProject_name(project_name);
                bean.setCourse_id(course_id);
                bean.setCourse_name(course_name);

                SensorsDataMgr.getInstance().track("early_education_sign", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 点击相关推荐课程
         */
        public static void relative_course_click(final String page_type, final int index, final String project_id, final String project_name, final String course_id, final String course_name) {
            // Index is the clicked item's position in the recommended list; the other five values
            // are copied as given.
            try {
                RelativeCourseClickBean bean = new RelativeCourseClickBean();
                bean.setPage_type(page_type);
                bean.setIndex(index);
                bean.setProject_id(project_id);
                bean.setProject_name(project_name);
                bean.setCourse_id(course_id);
                bean.setCourse_name(course_name);

                SensorsDataMgr.getInstance().track("early_education_clickRelated_course", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 点击邀请按钮进入邀请页面公共方法
         */
        public static void inviteFamilyEntrance(final long userid, final String baby_age, final String baby_name) {
            // The long user id is turned into a string by concatenation with "", e.g. 1001 becomes
            // "1001". inviteFamilyDetailPage sends the same bean under a different event name.
            try {
                BabyInfoSensors bean = new BabyInfoSensors();
                bean.setUserid("" + userid);
                bean.setBaby_age(baby_age);
                bean.setBaby_name(baby_name);

                SensorsDataMgr.getInstance().track("early_education_invite_family_entrance", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 邀请家人页点击按钮
         */
        public static void inviteFamilyDetailPage(final long userid, final String baby_age, final String baby_name) {
            // Same BabyInfoSensors payload as inviteFamilyEntrance, sent as
            // "early_education_invite_family_detailpage".
            try {
                BabyInfoSensors bean = new BabyInfoSensors();
                bean.setUserid("" + userid);
                bean.setBaby_age(baby_age);
                bean.setBaby_name(baby_name);

                SensorsDataMgr.getInstance().track("early_education_invite_family_detailpage", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 查看微课程详情
         */
        public static void course_detail_view(final String course_id, final String course_type, final String course_name, final String course_stage, final String page_type) {
            // Copies the five strings into a CourseDetailReadBean and sends
            // "early_education_viewDetail_course".
            try {
                CourseDetailReadBean bean = new CourseDetailReadBean();
                bean.setCourse_id(course_id);
                bean.setCourse_type(course_type);
                bean.setCourse_name(course_name);
                bean.setCourse_stage(course_stage);
                bean.setPage_type(page_type);

                SensorsDataMgr.getInstance().track("early_education_viewDetail_course", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 早教视频播放，播放时长以毫秒传入，按秒上报
         */
        public static void video_play(final long video_playing_time, final String video_playing_process, String course_property) {
            try {
                CourseVideoPlayBean bean = new CourseVideoPlayBean();
                // Long division drops the fraction: 4500 ms becomes 4 s and 999 ms becomes 0.
                bean.setVideo_playing_time(video_playing_time / 1000);
                bean.setVideo_playing_process(video_playing_process);
                bean.setCourse_property(course_property);

                SensorsDataMgr.getInstance().track("early_education_video_playing", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 邀请家庭点击分享
         */
        public static void ee_click_share(String share_type, String tigger_type) {
            // The bean is built and filled before the try, so only the conversion and tracking are
            // guarded.
            EEClickShareTrackVO vo = new EEClickShareTrackVO();
            vo.setShare_type(share_type);
            vo.setTigger_type(tigger_type);

            try {
                SensorsDataMgr.getInstance().track("early_education_click_share", JSONUtils.toJSONObject(vo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * 早教打卡
         */
        public static void earlyEducationDaka(String source_type, int running_days, int total_days) {
            // Both counts go in as JSON numbers, not strings.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("source_type", source_type);
                jsonObject.put("running_days", running_days);
                jsonObject.put("total_days", total_days);
                SensorsDataMgr.getInstance().track("early_education_daka", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 早教分享
         * fromType: 1.任务分享 2.导航栏分享 3.学完分享 4.打卡分享
         * shareType: 0.微信好友 1.朋友圈
         */
        public static void shareZJ(int fromType, int shareType, MissionCompleteInfoBean bean) {
            // Maps the codes to labels and then calls the string overload. Example: fromType 3,
            // shareType 1 gives "学完分享" and "朋友圈". An unknown code leaves its label as "", and a
            // null bean sends 0 for both day counts.
            try {
                String share_scenario = "";
                if (fromType == 4) {
                    share_scenario = "打卡分享";
                } else if (fromType == 3) {
                    share_scenario = "学完分享";
                } else if (fromType == 2) {
                    share_scenario = "导航栏分享";
                } else if (fromType == 1) {
                    share_scenario = "任务分享";
                }

                String share_type = "";
                if (shareType == 0) {
                    share_type = "微信好友";
                } else if (shareType == 1) {
                    share_type = "朋友圈";
                }

                int running_days = 0;
                int total_days = 0;
                if (bean != null) {
                    running_days = bean.getShareConsecutiveDays();
                    total_days = bean.getShareTotalDays();
                }
                shareZJ(share_scenario, share_type, running_days, total_days);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Takes labels already resolved, so callers with their own scenario text can skip the int
         * mapping.
         */
        public static void shareZJ(String share_scenario, String share_type, int running_days, int total_days) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("share_scenario", share_scenario);
                jsonObject.put("share_type", share_type);
                jsonObject.put("running_days", running_days);
                jsonObject.put("total_days", total_days);
                SensorsDataMgr.getInstance().track("shareZJ", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 领取奖学金
         */
        public static void earlyEducationGetScholarship(String scholarship_type, String commodity_name) {
            // Puts both strings into "early_education_get_scholarship" as given.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("scholarship_type", scholarship_type);
                jsonObject.put("commodity_name", commodity_name);
                SensorsDataMgr.getInstance().track("early_education_get_scholarship", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * @param element_name
         * @param page_title
         * @param page_name
         */
        public static void gamAppElementClick(String element_name, String page_title, String page_name) {
            // Three-field click identical to App.appElementClick; kept here for game pages of the
            // early-education feature.
            try {
                CommonAppElementClickBean.Builder commonAppElementClickVO = new CommonAppElementClickBean.Builder()
                        .elementName(element_name)
                        .pageTitle(page_title)
                        .pageName(page_name);
                appElementClickTracker(commonAppElementClickVO.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Three-field page view sent as "APP_page_view"; no field is skipped when empty.
         */
        public static void gamAppPageView(String page_title, String page_name) {
            try {
                appPageViewTracker(new CommonAppPageViewBean.Builder()
                        .pageTitle(page_title)
                        .pageName(page_name)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The position is fixed to "早教圣诞活动页"; the column name, share method and URL come from the
         * caller.
         */
        public static void earlyGamGroupShare(String column_name, String share_method, String share_url) {
            try {
                shareTracker(new CommonShareBean.Builder()
                        .columnName(column_name)
                        .shareMethod(share_method)
                        .position("早教圣诞活动页")
                        .shareUrl(share_url)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 裂变
     */
    public static final class Fission {
        /**
         * Uses ViewSpreadDetail's builder, then converts the result with JSONUtils before tracking
         * "ViewSpreadDetail".
         */
        public static void viewSpreadDetail(final String item_id, final String item_title) {
            try {
                ViewSpreadDetail viewSpreadDetail = new ViewSpreadDetail.Builder().item_id(item_id).item_title(item_title).build();
                SensorsDataMgr.getInstance().track("ViewSpreadDetail", JSONUtils.toJSONObject(viewSpreadDetail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same as viewSpreadDetail plus the share method, sent as "shareSpreadDetail".
         */
        public static void shareSpreadDetail(final String item_id, final String item_title, final String share_method) {
            try {
                ShareSpreadDetail shareSpreadDetail = new ShareSpreadDetail.Builder().item_id(item_id).item_title(item_title).share_method(share_method).build();
                SensorsDataMgr.getInstance().track("shareSpreadDetail", JSONUtils.toJSONObject(shareSpreadDetail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mall
     */
    public static final class Mall {

        /**
         * 跳转没糖统计
         *
         * @param bean
         */
        public static void cTyieldtrace(CTyieldtraceBean bean) {
            // A null bean skips tracking entirely; the try covers only conversion and tracking.
            if (bean != null) {
                try {
                    SensorsDataMgr.getInstance().track("CTyieldtrace", JSONUtils.toJSONObject(bean));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        /**
         * 课程详情点击推荐课程
         *
         * @param bean
         */
        public static void clickCommodityDetailRecommend(RecommandClickBean.Builder bean) {
            // The caller fills the RecommandClickBean.Builder; build() runs inside the try so a
            // failing builder only drops the event.
            try {
                clickCommodityDetailRecommandTracker(bean.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 分享
     */
    public static final class Share {

        /**
         * Sends straight to track with no try block, so exceptions reach the caller;
         * App.shareTrackerCommon and shareNico60 use the same event name.
         */
        public static void shareCommodity(JSONObject bean) {
            //注意名字问题：注意名字问题：注意名字问题 必须是shareCommodity
            SensorsDataMgr.getInstance().track("shareCommodity", bean);
        }

        /**
         * 诺奇知识
         *
         * @param bean
         */
        public static void shareNico60(ShareCommodity bean) {
            //注意名字问题：注意名字问题：注意名字问题 必须是shareCommodity
            SensorsDataMgr.getInstance().track("shareCommodity", JSONUtils.toJSONObject(bean));
        }


        /**
         * 分享社区问答帖子详情页
         *
         * @param postDetailJson 帖子详情页的 json 参数
         */
        public static void shareAskDetail(JSONObject postDetailJson) {
            // Forwards the prepared post JSON to the generic "Share" event.
            try {
                shareTracker(postDetailJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 内容模块统计
     */
    public static class Content {
        /**
         * 课程相关
         **/
        /**
         * 查看微课程列表
         */
        public static void knowledgeAppPageView(String page_title, String page_name) {
            // Builds a page view where the page name is always set and the title only when
            // non-empty.
            try {
                CommonAppPageViewBean.Builder appPageViewBuilder = new CommonAppPageViewBean.Builder().pageName(page_name);
                if (!TextUtils.isEmpty(page_title)) {
                    appPageViewBuilder.pageTitle(page_title);
                }
                appPageViewTracker(appPageViewBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 课程截图
         */
        public static void knowledge_screenshot_course(final String kn_page_name) {
            // Wraps the page name in a ViewScreenshotDetail and sends
            // "knowledge_screenshot_course".
            try {
                ViewScreenshotDetail vscd = new ViewScreenshotDetail();
                vscd.setKn_page_name(kn_page_name);
                SensorsDataMgr.getInstance().track("knowledge_screenshot_course", JSONUtils.toJSONObject(vscd));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Forwards to shareTracker with no catch here.
         */
        public static void knowledgeShare(JSONObject share) {
            shareTracker(share);
        }

        /**
         * Three-field click with the same shape as App.appElementClick.
         */
        public static void knowledgeAppElementClick(String element_name, String page_title, String page_name) {
            try {
                CommonAppElementClickBean.Builder commonAppElementClickVO = new CommonAppElementClickBean.Builder()
                        .elementName(element_name)
                        .pageTitle(page_title)
                        .pageName(page_name);
                appElementClickTracker(commonAppElementClickVO.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 课程详情页——浏览详情页
         *
         * @param knowledge
         */
        public static void viewCourseDetail(final KnowledgeBean knowledge, String channelCode) {
            // A null knowledge throws on the first getter and the catch drops the event.
            try {
                ViewCourseDetail viewCourseDetail = new ViewCourseDetail();
                viewCourseDetail.setCourse_id(String.valueOf(knowledge.getId()));
                viewCourseDetail.setCourse_title(knowledge.getName());
                // Prices are divided by 100.0, e.g. an amount of 1990 is sent as 19.9, so the
                // getters give minor units.
                viewCourseDetail.setCourse_price(knowledge.getAmount()/100.0);
                viewCourseDetail.setCourse_original_price(knowledge.getOriginalPrice()/100.0);
                //统计落地页参数
                if(!TextUtils.isEmpty(channelCode)){
                    viewCourseDetail.setChannel_code(channelCode);
                }

                SensorsDataMgr.getInstance().track("viewCourseDetail", JSONUtils.toJSONObject(viewCourseDetail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 课程详情页——浏览小节详情
         *
         * @param relationBean
         */
        public static void viewLessonDetail(final ColumnGoodsRelationBean relationBean) {
            // Course fields come from the goods id and name, and lesson fields from the relation's
            // own id and name; a null relationBean throws inside the try and nothing is sent.
            try {
                ViewLessonDetail viewLessonDetail = new ViewLessonDetail();
                viewLessonDetail.setCourse_id(String.valueOf(relationBean.getGoodsId()));
                viewLessonDetail.setCourse_title(relationBean.getGoodsName());
                viewLessonDetail.setLesson_id(String.valueOf(relationBean.getId()));
                viewLessonDetail.setLesson_title(relationBean.getName());

                SensorsDataMgr.getInstance().track("viewLessonDetail", JSONUtils.toJSONObject(viewLessonDetail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 播放课程结束(商品播放结束)
         *
         * @param knowledge
         * @param relationBean
         * @param isFinished
         * @param playtime
         */
        public static void playCourseEnd(final KnowledgeBean knowledge, ColumnGoodsRelationBean relationBean, boolean isFinished, long playtime) {
            try {
                CommonPlayCourseBean.Builder builder = new CommonPlayCourseBean.Builder();
                // Playtime is divided by 1000f, so milliseconds become fractional seconds, e.g.
                // 4500 gives 4.5; unlike Learn.video_play nothing is truncated.
                builder.playtime(playtime / 1000f)
                        .isFinished(isFinished);

                //商品播放
                if (knowledge != null) {
                    builder.courseId(String.valueOf(knowledge.getId()))
                            .courseTitle(knowledge.getName());
                    playCourseTracker(builder.build());

                    //小节播放
                } else if (relationBean != null) {
                    builder.courseId(String.valueOf(relationBean.getGoodsId()))
                            .courseTitle(relationBean.getGoodsName())
                            .lessonId(String.valueOf(relationBean.getId()))
                            .lessonTitle(relationBean.getName());
                    playCourseTracker(builder.build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 分享课程链接
         *
         * @param model
         */
        public static void shareCourse(ShareCourse model) {
            // Converts the caller's ShareCourse model and sends "shareCourse".
            try {
                SensorsDataMgr.getInstance().track("shareCourse", JSONUtils.toJSONObject(model));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 课程详情页——点击创建小组按钮
         *
         * @param from
         * @param course_title
         */
        public static void courseDetailCreate(String from, String course_title) {
            // The create and join methods send the same CommonGroupBean shape and differ only in
            // event name.
            try {
                CommonGroupBean bean = new CommonGroupBean();
                bean.setFrom(from);
                bean.setCourse_title(course_title);
                SensorsDataMgr.getInstance().track("CGB_coursedetail_create", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 课程详情页——点击加入小组按钮
         *
         * @param from
         * @param course_title
         */
        public static void courseDetailJoin(String from, String course_title) {
            // Same payload as courseDetailCreate, sent as "CGB_coursedetail_join".
            try {
                CommonGroupBean bean = new CommonGroupBean();
                bean.setFrom(from);
                bean.setCourse_title(course_title);
                SensorsDataMgr.getInstance().track("CGB_coursedetail_join", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 群聊详情页相关统计
         */
        public static void groupDetail(long group_id, String course_title) {
            // The group detail methods below share the CommonGroupBean2 payload of group id and
            // course title; only the event name changes.
            try {
                CommonGroupBean2 bean = new CommonGroupBean2(group_id, course_title);
                SensorsDataMgr.getInstance().track("CGB_groupdetail", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * CommonGroupBean2 payload sent as "CGB_groupdetail_join".
         */
        public static void groupDetailJoin(long group_id, String course_title) {
            try {
                CommonGroupBean2 bean = new CommonGroupBean2(group_id, course_title);
                SensorsDataMgr.getInstance().track("CGB_groupdetail_join", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * CommonGroupBean2 payload sent as "CGB_groupdetail_create".
         */
        public static void groupDetailCreate(long group_id, String course_title) {
            try {
                CommonGroupBean2 bean = new CommonGroupBean2(group_id, course_title);
                SensorsDataMgr.getInstance().track("CGB_groupdetail_create", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * CommonGroupBean2 payload sent as "CGB_groupdetail_clicksharepic".
         */
        public static void groupDetailClickSharePic(long group_id, String course_title) {
            try {
                CommonGroupBean2 bean = new CommonGroupBean2(group_id, course_title);
                SensorsDataMgr.getInstance().track("CGB_groupdetail_clicksharepic", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void groupDetailClickShareLink(long group_id, String course_title) {
            try {
                CommonGroupBean2 bean = new CommonGroupBean2(group_id, course_title);
                // The event name is spelled "CGB_groupdetai_clicksharelink" here, so reports must
                // query it with that spelling to find these clicks.
                SensorsDataMgr.getInstance().track("CGB_groupdetai_clicksharelink", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * CommonGroupBean3 adds the share method to the group id and title; groupDetailSharePic
         * sends the same shape.
         */
        public static void groupDetailShareLink(long group_id, String course_title, String share_method) {
            try {
                CommonGroupBean3 bean = new CommonGroupBean3(group_id, course_title, share_method);
                SensorsDataMgr.getInstance().track("CGB_groupdetail_sharelink", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * CommonGroupBean3 payload sent as "CGB_groupdetail_sharepic".
         */
        public static void groupDetailSharePic(long group_id, String course_title, String share_method) {
            try {
                CommonGroupBean3 bean = new CommonGroupBean3(group_id, course_title, share_method);
                SensorsDataMgr.getInstance().track("CGB_groupdetail_sharepic", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void FreeListenShare(String course_id, String lesson_id, String project_id, String share_method, String position) {
            // The login check runs before the try, so a user who is not logged in sends nothing
            // and an exception from the check itself is not caught here.
            if (!LoginUtils.isLogin(BaseApplication.get().getApplicationContext()))
                return;
            try {
                // The user id is read through the application context and turned into a string
                // before being set on the bean.
                String uid = String.valueOf(LoginUtils.getUserId(BaseApplication.get().getApplicationContext()));
                // The platform is fixed to "APP"; the other fields come from the arguments.
                FreelistenShare bean = new FreelistenShare.Builder()
                        .course_id(course_id)
                        .lesson_id(lesson_id)
                        .project_id(project_id)
                        .share_method(share_method)
                        .platform("APP")
                        .userid(uid)
                        .position(position)
                        .build();
                SensorsDataMgr.getInstance().track("FreelistenShare", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 诺奇知识
         *
         * @param beanBuilder
         */
        public static void nico60PlayCourse(CommonPlayCourseBean.Builder beanBuilder) {
            // Same flow as AlneFen.alneFenPlayCourse: build the caller's builder and send
            // "playCourse".
            try {
                playCourseTracker(beanBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /****************** 免费课程埋点***********************/
        /**
         * 免费课程分享
         *
         * @param beanBuilder
         */
        public static void freeCourseShare(JSONObject beanBuilder) {
            // Forwards straight to the "Share" event with no catch here.
            shareTracker(beanBuilder);
        }

        /**
         * 免费课程播放课程事件
         *
         * @param beanBuilder
         */
        public static void freeCoursePlayAudio(JSONObject beanBuilder) {
            // Forwards to "playaudio" with no catch here.
            playAudioTracker(beanBuilder);
        }

        /**
         * 免费课程落地页点击事件
         *
         * @param beanBuilder
         */
        public static void freeCourseAppElementClick(JSONObject beanBuilder) {
            //免费课程APP落地页埋点通用事件
            appElementClickTracker(beanBuilder);
        }

        /**
         * 免费课程音频控制事件
         *
         * @param beanBuilder
         */
        public static void freeCourseAudioControls(JSONObject beanBuilder) {
            // Forwards to "AudioControls" with no catch here.
            audioControlsTracker(beanBuilder);
        }

        /**
         * 托管课程播放课程事件
         *
         * @param bean
         */
        public static void videoPlayCourse(JSONObject bean) {
            // Unlike the free-course forwarders above, this call is wrapped in a catch.
            try {
                playCourseTracker(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 托管课程购买事件
         *
         * @param beanBuilder
         */
        public static void cyraZoTrack(JSONObject beanBuilder) {
            // Sends "courseyieldtrace" directly, with no catch.
            SensorsDataMgr.getInstance().track("courseyieldtrace", beanBuilder);
        }
    }

    /**
     * 老师专题埋点
     */
    public static class Topic {

        /**
         * 分享老师专题
         *
         * @param model
         */
        public static void shareTopic(ShareTopic model) {
            // Converts the caller's ShareTopic and sends "shareTopic".
            try {
                SensorsDataMgr.getInstance().track("shareTopic", JSONUtils.toJSONObject(model));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 社区文章相关
     */
    public static class Article {
        /**
         * 查看帖子详情
         * <p>
         * 在查看文章详情页（自动）
         */
        public static void viewEssayDetail(final PostDetailBean detail, final String source_page) {
            try {
                // wrapperBuilder returns null for a null detail, so the next setter throws and the
                // catch drops the event.
                ViewEssayDetail viewEssayDetail = wrapperBuilder(new ViewEssayDetail(), detail);
                viewEssayDetail.setSource_page(source_page);

                SensorsDataMgr.getInstance().track("viewEssayDetail", JSONUtils.toJSONObject(viewEssayDetail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 帖子点赞
         * <p>
         * 在点赞接口返回成功后，主动触发埋点
         */
        public static void likeEssay(final PostDetailBean detail) {
            try {
                // The essay fields and labels come from wrapperBuilder; the like event adds
                // nothing of its own.
                LikeEssay likeEssay = wrapperBuilder(new LikeEssay(), detail);

                SensorsDataMgr.getInstance().track("likeEssay", JSONUtils.toJSONObject(likeEssay));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * 帖子点赞
         * 点赞接口返回成功后，主动触发埋点
         *
         * @param detail
         */
        public static void likeEssay(final MultiStaggerPostBean detail) {
            try {
                // This overload of wrapperBuilder reads detail without a null check, so a null
                // detail throws inside the try and no event is sent.
                LikeEssay likeEssay = wrapperBuilder(new LikeEssay(), detail);

                SensorsDataMgr.getInstance().track("likeEssay", JSONUtils.toJSONObject(likeEssay));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 帖子评论点赞
         * <p>
         * 在评论帖子点赞接口返回成功后，主动触发埋点
         */
        public static void likeComment(final PostDetailBean detail, final CommentBean comment) {
            try {
                // Reuses the ViewEssayDetail bean, then overwrites the author's user id and name
                // with the commenter's; a null comment throws inside the try and no event is sent.
                ViewEssayDetail viewEssayDetail = wrapperBuilder(new ViewEssayDetail(), detail);
                viewEssayDetail.setUserid("" + comment.getUserId());
                viewEssayDetail.setUser_name(comment.getUserName());

                SensorsDataMgr.getInstance().track("likeComment", JSONUtils.toJSONObject(viewEssayDetail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 帖子收藏
         * <p>
         * 在收藏帖子接口返回成功后，主动触发埋点
         */
        public static void collect(final PostDetailBean detail) {
            try {
                // Adds like and comment counts on top of the shared essay fields.
                CollectEssay collectEssay = wrapperBuilder(new CollectEssay(), detail);
                collectEssay.setLike_num(detail.getLikeNum());
                collectEssay.setComment_num(detail.getCommentNum());


                SensorsDataMgr.getInstance().track("collect", JSONUtils.toJSONObject(collectEssay));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 帖子评论
         * <p>
         * 在评论帖子接口返回成功后，主动触发埋点
         */
        public static void comment(final PostDetailBean detail, final CommentBean comment) {
            try {
                // The comment is optional here: when it is null the commenter fields are left
                // unset and the event is still sent.
                CommentEssay commentEssay = wrapperBuilder(new CommentEssay(), detail);
                if (comment != null) {
                    commentEssay.setUserid_comment("" + comment.getUserId());
                    commentEssay.setUser_name_comment(comment.getUserName());
                }
                SensorsDataMgr.getInstance().track("comment", JSONUtils.toJSONObject(commentEssay));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * 分享帖子
         * 打开分享面板后，主动触发埋点
         *
         * @param position
         * @param share_method
         * @param share_url
         * @param detail
         */
        public static void shareEssay(final String position, final String share_method, final String share_url, final PostDetailBean detail) {
            try {
                // Sends "sharePage" with the shared essay fields, the share details and the two
                // counts; the three-argument overload sends only the share details.
                ShareEssay shareEssay = wrapperBuilder(new ShareEssay(), detail);
                shareEssay.setShare_method(share_method);
                shareEssay.setPosition(position);
                shareEssay.setShare_url(share_url);
                shareEssay.setLike_num(detail.getLikeNum());
                shareEssay.setComment_num(detail.getCommentNum());

                SensorsDataMgr.getInstance().track("sharePage", JSONUtils.toJSONObject(shareEssay));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 分享帖子
         * 打开分享面板后，主动触发埋点
         *
         * @param position
         * @param share_method
         * @param share_url
         */
        public static void shareEssay(final String position, final String share_method, final String share_url) {
            try {
                // Without a post detail only the share method, position and URL are filled, under
                // the same "sharePage" event.
                ShareEssay shareEssay = new ShareEssay();
                shareEssay.setShare_method(share_method);
                shareEssay.setPosition(position);
                shareEssay.setShare_url(share_url);

                SensorsDataMgr.getInstance().track("sharePage", JSONUtils.toJSONObject(shareEssay));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Fills the essay fields shared by the Article events from a PostDetailBean and merges tag
         * names into one list. Returns null when bean or detail is null, which callers then
         * dereference inside their own try.
         */
        private static <T extends BaseEssayBean> T wrapperBuilder(T bean, PostDetailBean detail) {
            if (bean == null)
                return null;

            if (detail == null)
                return null;

            bean.setEssay_id(String.valueOf(detail.getPostId()));
            bean.setEssay_type(String.valueOf(detail.getPostType()));
            bean.setEssay_title(detail.getTitle());
            bean.setEssay_age(detail.getAgeStageName());
            bean.setUserid(String.valueOf(detail.getAuthorId()));
            bean.setUser_name(detail.getAuthorName());

            // Walks scrolled images, their image tags and the tag infos, skipping any null list;
            // null items inside a list are not checked.
            List<YouhaohuoImage> storImgList = detail.getScrollTagImage();
            // A HashSet drops repeated names, so a tag on two images and in the post tags appears
            // once; the list built from it has no set order.
            Set<String> labels = new HashSet<>();
            if (storImgList != null) {
                for (YouhaohuoImage imageBean : storImgList) {
                    List<YouhaohuoImageTag> imageTagList = imageBean.getImageTag();
                    if (imageTagList != null) {
                        for (YouhaohuoImageTag imageTag : imageTagList) {
                            List<DalriZoInfo> tagInfoList = imageTag.getTag();
                            if (tagInfoList != null) {
                                for (DalriZoInfo tagInfo : tagInfoList) {
                                    labels.add(tagInfo.getTagName());
                                }
                            }
                        }
                    }
                }
            }

            // Post-level tags join the same set as the image tags.
            List<PostImageTagInfo> tags = detail.getTags();
            if (tags != null) {
                for (PostImageTagInfo tagInfo : tags) {
                    labels.add(tagInfo.getTagName());
                }
            }

            List<String> labelsList = new ArrayList<>(labels);
            bean.setEssay_label(labelsList);
            return bean;
        }

        /**
         * Same fields as the PostDetailBean overload except essay age, with title from
         * getPostTitle; labels come only from the post tags, with null entries skipped.
         */
        private static <T extends BaseEssayBean> T wrapperBuilder(T bean, MultiStaggerPostBean detail) {
            if (bean == null)
                return null;


            bean.setEssay_id(String.valueOf(detail.getPostId()));
            bean.setEssay_type(String.valueOf(detail.getPostType()));
            bean.setEssay_title(detail.getPostTitle());
            bean.setUserid(String.valueOf(detail.getAuthorId()));
            bean.setUser_name(detail.getAuthorName());


            Set<String> labels = new HashSet<>();

            List<ColumnListBean> tags = detail.getTags();
            // CollectionUtils.isEmpty guards the loop against a null or empty tag list.
            if (!CollectionUtils.isEmpty(tags)) {
                for (ColumnListBean tagInfo : tags) {
                    if (tagInfo != null) {
                        labels.add(tagInfo.getTagName());
                    }
                }
            }


            List<String> labelsList = new ArrayList<>(labels);
            bean.setEssay_label(labelsList);
            return bean;
        }


        /**
         * The labels collection is copied into a new ArrayList; null labels leave the essay label
         * unset.
         */
        public static void post(final long post_id, final String title, final Collection<String> labels) {
            try {
                PostEssay postEssay = new PostEssay();
                postEssay.setEssay_id(String.valueOf(post_id));
                postEssay.setEssay_title(title);
                if (labels != null)
                    postEssay.setEssay_label(new ArrayList<String>(labels));

                SensorsDataMgr.getInstance().track("post", JSONUtils.toJSONObject(postEssay));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 游戏
     */
    public static class Game {
        /**
         * Sends a single "coreVersion" field under the "gameApp" event.
         */
        public static void log(String coreVersion) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("coreVersion", coreVersion);
                SensorsDataMgr.getInstance().track("gameApp", jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 会员
     */
    public static class Member {
        /**
         * 会员成功开卡
         * from: buyMember 普通开卡 ；renewMember 续费开卡
         */
        public static void successOpenMemberShip(String source_from, String card_name, String card_payment_amount, String from) {
            try {
                String card_open_method = "";
                // Calling equals on from makes a null from throw inside the try, so nothing is
                // sent; a value other than "buyMember" or "renewMember" sends an empty open
                // method.
                if (from.equals("buyMember"))
                    card_open_method = "普通开卡";
                else if (from.equals("renewMember"))
                    card_open_method = "续费开卡";

                // Built with the MemberopenSuccessCommodityBean builder, then converted by
                // JSONUtils.
                MemberopenSuccessCommodityBean commodityBean = new MemberopenSuccessCommodityBean.Builder()
                        .source_from(source_from)
                        .card_name(card_name)
                        .card_payment_amount(card_payment_amount)
                        .card_open_method(card_open_method)
                        .build();
                SensorsDataMgr.getInstance().track("successfully_open_membership", JSONUtils.toJSONObject(commodityBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 登录注册
     */
    public static class Login {
        /**
         * Converts the caller's BindOnAccountBean and sends "Bind_on_Account".
         */
        public static void BindOnAccount(BindOnAccountBean bean) {
            try {
                SensorsDataMgr.getInstance().track("Bind_on_Account", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 亲子
     */
    public static class ParentChild {

        /**
         * @param trackFromType 1.亲子页 2.睡前故事专辑页，其它值不上报
         */
        public static void AppElementClick(String element_name, int trackFromType) {
            // Values other than 1 and 2 skip the event; 1 maps the page name to "亲子页" and 2 to
            // "睡前故事专辑页", and no page title is set.
            if (trackFromType == 1 || trackFromType == 2) {
                try {
                    CommonAppElementClickBean.Builder commonAppElementClickVO = new CommonAppElementClickBean.Builder()
                            .elementName(element_name)
                            .pageName(trackFromType == 1 ? "亲子页" : "睡前故事专辑页");
                    appElementClickTracker(commonAppElementClickVO.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Three-field page view with the same shape as App.appPageView.
         */
        public static void APPPageView(String page_title, String page_name) {
            try {
                appPageViewTracker(new CommonAppPageViewBean.Builder()
                        .pageTitle(page_title)
                        .pageName(page_name)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * cost_time is sent as given, in whatever unit the caller measured.
         */
        public static void pageLoadTime(String page_name, String page_title, long cost_time) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("page_name", page_name);
                jsonObject.put("page_title", page_title);
                jsonObject.put("cost_time", cost_time);
                SensorsDataMgr.getInstance().track("page_load_time", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Flutter 首帧耗时，只上报 0 到 10 秒之间的值
         */
        public static void flutterPageLoadTime(long onCreateTime, long firstFrameTime) {
            // Example: created at 1000 and first frame at 1800 gives 800, which is sent. A
            // difference of 0, a negative one from swapped times, or 10000 and above is dropped.
            long cost_time = firstFrameTime - onCreateTime;
            if (0L < cost_time && cost_time < 10000L) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cost_time", cost_time);
                    SensorsDataMgr.getInstance().track("flutter_firstFrame_time", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Three-field click with the same shape as App.appElementClick.
         */
        public static void parentChildAppElementClick(String element_name, String page_title, String page_name) {
            try {
                CommonAppElementClickBean.Builder commonAppElementClickVO = new CommonAppElementClickBean.Builder()
                        .elementName(element_name)
                        .pageTitle(page_title)
                        .pageName(page_name);
                appElementClickTracker(commonAppElementClickVO.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The id and position become strings by concatenation, e.g. 7 becomes "7", and the
         * position is fixed to "知识百科详情页"; the title goes into the lesson title field.
         */
        public static void clickCommodityDetailRecommend(String title, long id, int position) {
            try {
                clickCommodityDetailRecommandTracker(new RecommandClickBean.Builder()
                        .lesson_title(title)
                        .lesson_id("" + id)
                        .position("知识百科详情页")
                        .clickRecommand("" + position)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 数学盒子
     */
    public static class Math {

        /**
         * The column name is fixed to "数学盒子"; the other three fields come from the caller.
         */
        public static void mathShare(String share_method, String position, String share_url) {
            try {
                shareTracker(new CommonShareBean.Builder()
                        .columnName("数学盒子")
                        .shareMethod(share_method)
                        .position(position)
                        .shareUrl(share_url)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The title is set only when non-empty, as in Learn.clickLearnElement.
         */
        public static void mathAppElementClick(String element_name, String page_title, String page_name) {
            try {
                CommonAppElementClickBean.Builder commonAppElementClickVO = new CommonAppElementClickBean.Builder()
                        .elementName(element_name)
                        .pageName(page_name);
                if (!TextUtils.isEmpty(page_title)) {
                    commonAppElementClickVO.pageTitle(page_title);
                }
                appElementClickTracker(commonAppElementClickVO.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same empty-title rule as mathAppElementClick, for "APP_page_view".
         */
        public static void mathAppPageView(String page_title, String page_name) {
            try {
                CommonAppPageViewBean.Builder appPageViewBuilder = new CommonAppPageViewBean.Builder().pageName(page_name);
                if (!TextUtils.isEmpty(page_title)) {
                    appPageViewBuilder.pageTitle(page_title);
                }
                appPageViewTracker(appPageViewBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 已购课程评价
     */
    public static class Review {

        /**
         * The page name is fixed to "已购课程" and no title is set.
         */
        public static void appElementClick(String elementName) {
            try {
                CommonAppElementClickBean.Builder commonAppElementClickVO = new CommonAppElementClickBean.Builder()
                        .elementName(elementName)
                        .pageName("已购课程");
                appElementClickTracker(commonAppElementClickVO.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses the commodity name and id fields rather than the lesson fields that ParentChild
         * fills, with the position fixed to "已购课程页".
         */
        public static void clickCommodityDetailRecommend(String name, long id, int position) {
            try {
                clickCommodityDetailRecommandTracker(new RecommandClickBean.Builder()
                        .commodityName(name)
                        .commodityId("" + id)
                        .position("已购课程页")
                        .clickRecommand("" + position)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The popup type is fixed to "评价弹窗"; position and element name come from the caller.
         */
        public static void popupClick(String position, String name) {
            try {
                PopupClickBean popupClickBean = new PopupClickBean.Builder()
                        .popup_position(position)
                        .popup_type("评价弹窗")
                        .element_name(name)
                        .build();
                popupClickTracker(JSONUtils.toJSONObject(popupClickBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 视频
     */
    public static class Video {
        /**
         * A null bean is skipped. When the status name is "OnError" the caller's bean is changed
         * in place to add CPU and memory usage before sending "videoStatus".
         */
        public static void track(VideoLogBean bean) {
            if (bean == null)
                return;

            try {
                //出错时记录cpu和内存占用率
                if (TextUtils.equals("OnError", bean.getStatusName())) {
                    bean.setCpu_percent(DeviceUtils.getCurProcessCpuRate());
                    bean.setMemory_percent(DeviceUtils.getMemoryUsagePercent((BaseApplication.get().getApplicationContext())));
                }
                SensorsDataMgr.getInstance().track("videoStatus", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same as Video.track for audio: on "OnError" the bean gains CPU and memory usage, then it
         * is sent as "audioStatus".
         */
        public static void trackAudio(AudioLogBean bean) {
            if (bean == null)
                return;

            try {
                //出错时记录cpu和内存占用率
                if (TextUtils.equals("OnError", bean.getStatusName())) {
                    bean.setCpu_percent(DeviceUtils.getCurProcessCpuRate());
                    bean.setMemory_percent(DeviceUtils.getMemoryUsagePercent((BaseApplication.get().getApplicationContext())));
                }
                SensorsDataMgr.getInstance().track("audioStatus", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * A null bean is skipped; otherwise it is converted and sent as "VideoElementClick".
         */
        public static void trackElementClick(VideoElementClick bean) {
            if (bean == null)
                return;

            try {
                SensorsDataMgr.getInstance().track("VideoElementClick", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * rawjson传输
         *
         * @param json
         */
        public static void trackLog(String json) {
            try {
                // The string is handed to JSONUtils.toJSONObject rather than parsed here.
                SensorsDataMgr.getInstance().track("VideoLogTrack", JSONUtils.toJSONObject(json));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A null builder is skipped; build() runs inside the try and the result goes to
         * "Knowledge_play".
         */
        public static void trackEducation(EducationTrackerBean.Builder bean) {
            if (bean == null)
                return;

            try {
                Tracker.KnowledgePlay(bean.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 微页面相关埋点
     */
    public static class SyneTro {

        /**
         * 查看微页面
         *
         * @param bean
         */
        public static void syneTroView(SyneTroViewBean bean) {
            // A null bean is skipped before conversion; otherwise it is sent as "synetro_view".
            if (bean == null) {
                return;
            }

            try {
                SensorsDataMgr.getInstance().track("synetro_view", JSONUtils.toJSONObject(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 点击微页面
         */
        public static void syneTroClick(JSONObject jsonObject) {
            // Adds a catch around syneTroClickTracker, which has none of its own.
            try {
                syneTroClickTracker(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 微页面曝光属性埋点
         */
        public static void syneTroExposure(JSONObject jsonObject) {
            // Adds a catch around the exposure helper, whose event name is
            // "exposureAttributeCollection".
            try {
                syneTroExposureTracker(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 点击切换宝宝
         *
         * @param baby_Id 宝宝的id
         */
        public static void babyClick(long baby_Id) {
            // The baby id is stored as a JSON number under the key "baby_Id".
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("baby_Id", baby_Id);
                SensorsDataMgr.getInstance().track("synetro_babyClick", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 点击添加购物车
         *
         * @param jsonObject
         */
        public static void addToShoppingCart(JSONObject jsonObject) {
            // DalveRix.add2ShoppingCar also ends here, so both record "addToShoppingcart".
            try {
                SensorsDataMgr.getInstance().track("addToShoppingcart", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Live room events; the generic track method below lets callers pass any event name, such as
     * the two fields here.
     */
    public static class Live {
        /**
         * These names are public and not final, and the first one matches the event name used by
         * SyneTro.addToShoppingCart.
         */
        public static String EventName_addToShoppingcart = "addToShoppingcart";
        public static String EventName_buy_instantly = "buy_instantly";

        /**
         * 进入直播间公共方法
         *
         * @param realTimeUserCount
         */
        public static void realTimeUserCount(RealTimeUserCount realTimeUserCount) {
            // A null value is skipped; the event name "RealTmeUserCount" is spelled as written,
            // which reports must match.
            if (realTimeUserCount != null) {
                try {
                    SensorsDataMgr.getInstance().track("RealTmeUserCount", JSONUtils.toJSONObject(realTimeUserCount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Generic pass-through for live pages that choose the event name themselves, such as the
         * public name fields above.
         */
        public static void track(String name, JSONObject jsonObject) {
            try {
                SensorsDataMgr.getInstance().track(name, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Three-field click with the same shape as App.appElementClick.
         */
        public static void appLiveClickTracker(String element_name, String page_title, String page_name) {
            try {
                CommonAppElementClickBean.Builder commonAppElementClickVO = new CommonAppElementClickBean.Builder()
                        .elementName(element_name)
                        .pageTitle(page_title)
                        .pageName(page_name);
                appElementClickTracker(commonAppElementClickVO.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 点击关闭优惠券与点击跳转链接的埋点都在用
         *
         * @param element_name 跳转链接和关闭
         */
        public static void liveAppPopupClick(String element_name) {
            // Position and type are fixed for the coupon-success popup, so only the element name
            // changes between the close and jump clicks.
            try {
                PopupClickBean openPromoClickBean = new PopupClickBean.Builder()
                        .popup_position("直播间页")
                        .popup_type("优惠券领取成功弹窗")
                        .element_name(element_name)
                        .build();
                popupClickTracker(JSONUtils.toJSONObject(openPromoClickBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 优惠券领取成功弹框
         */
        public static void liveAppPopupview() {
            // Uses popup type "优惠券领取成功", which differs from the "优惠券领取成功弹窗" type in
            // liveAppPopupClick, so view and click payloads carry different type strings.
            try {
                PopupViewBean popupViewBean = new PopupViewBean.Builder()
                        .popup_position("直播间页")
                        .popup_type("优惠券领取成功")
                        .build();
                popupViewTracker(JSONUtils.toJSONObject(popupViewBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 直播间埋点
         *
         * @param pageTitle
         * @param sendContentName
         * @param sendTime
         * @param sendMessageUser
         */
        public static void liveSendTracker(String pageTitle, String sendContentName, String sendTime, String sendMessageUser) {
            // The page name is fixed to "直播间页"; SendCouponBean's builder yields JSON, which goes
            // to "InsideTouch".
            try {
                JSONObject sendCouponJson = new SendCouponBean.Builder()
                        .pageName("直播间页")
                        .setPage_title(pageTitle)
                        .setSendContent_name(sendContentName)
                        .setSend_time(sendTime)
                        .setSendMessageUser(sendMessageUser)
                        .build();
                insideTouch(sendCouponJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Three-field page view with the same shape as App.appPageView.
         */
        public static void liveAppPageView(String page_title, String page_name) {
            try {
                appPageViewTracker(new CommonAppPageViewBean.Builder()
                        .pageTitle(page_title)
                        .pageName(page_name)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 直播间页面停留时长
         *
         * @param activity_name
         * @param activity_status
         */
        public static void liveTimeCount(String activity_name, String activity_status) {
            // LiveTimeBean's builder yields JSON directly; it is sent as "LiveStudioTimeCount".
            try {
                JSONObject liveTimeJson = new LiveTimeBean.Builder()
                        .setActivity_name(activity_name)
                        .setActivity_status(activity_status)
                        .build();
                liveStudioTimeCount(liveTimeJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * DLNA 相关埋点统计
     */
    public static class DLNA {

        /**
         * DLNA 按钮点击事件
         *
         * @param business_attribute 业务属性
         * @param button_name        按钮名称
         */
        public static void trackButtonClick(String business_attribute, String button_name) {
            try {
                JSONObject jsonObject = new JSONObject();
                // 环境 2 使用小写属性名，其它环境使用首字母大写的属性名
                boolean useLowerCaseKey = AppUrlAddress.getEnv() == 2;
                // The environment value picks the key's case: 2 gives "business_attribute" and any
                // other value gives "Business_attribute", so reports see different key names per
                // environment.
                if (useLowerCaseKey) {
                    jsonObject.put("business_attribute", business_attribute);
                } else {
                    jsonObject.put("Business_attribute", business_attribute);
                }
                jsonObject.put("button_name", button_name);

                // The user id is read at send time and turned into a string.
                jsonObject.put("userid", String.valueOf(LoginUtils.getUserId(BaseApplication.get().getApplicationContext())));
                SensorsDataMgr.getInstance().track("ScreenButton_click", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 音频
     */
    public static class Audio {

        /**
         * 记录音频lifecycle回调状态
         *
         * @param lifecycle
         */
        public static void trackServiceLifecycle(String lifecycle) {
            // Only JSONException is caught, and silently, so another exception thrown by track
            // reaches the caller.
            try {
                JSONObject bean = new JSONObject();
                bean.put("name", lifecycle);
                SensorsDataMgr.getInstance().track("AudioServiceLifecycle", bean);
            } catch (JSONException e) {

            }
        }
    }

    /**
     * 搜索
     */
    public static class Search {

        /**
         * 添加搜索词点击埋点
         *
         * @param page_name        页面名称
         * @param element_name     元素名称
         * @param element_content  元素内容，上报时以 "searchKey,元素内容" 的格式拼接
         */
        public static void appSearchResultClick(String page_name, String element_name, String element_content) {

            // The element content is prefixed with GlobalSearchKey.searchKey and a comma, e.g. key
            // "milk" and content "brand" give "milk,brand"; a null key gives "null,brand" by Java
            // string concatenation.
            try {
                SearchResultClickBean.Builder searchResultClickBuilder = new SearchResultClickBean.Builder()
                        .pageName(page_name)
                        .elementName(element_name)
                        .elementContent(GlobalSearchKey.searchKey + "," + element_content);
                // SearchResultClickBean's builder yields JSON, which goes to the shared
                // "App_element_Click" event.
                appElementClickTracker(searchResultClickBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 相关词
         *
         * @param is_from_history            （bool类型）判断搜索内容是否来自搜索历史
         * @param is_from_hot                （bool类型）判断搜索内容是否来自热搜词
         * @param search_word                搜索内容
         * @param searchSource               来源类型，explicitSource 为空时使用
         * @param explicitSource             搜索来源
         */
        public static void appRelateSearchNew(boolean is_from_history, boolean is_from_hot, String search_word,
                                              int searchSource, String explicitSource,
                                              boolean is_from_associational_word, String input_search_content,
                                              String associational_word_id, String associational_word_sindex) {

            try {
                // A non-empty explicitSource wins; otherwise the int source is turned into text by
                // SearchResultTabType.convertSearchSource.
                String searchSourceText = TextUtils.isEmpty(explicitSource) ? SearchResultTabType.convertSearchSource(searchSource) : explicitSource;
                // The timestamp is stored in GlobalSearchKey before the payload is built, so the
                // event and any later reader of searchTime see the same value.
                GlobalSearchKey.searchTime = System.currentTimeMillis();
                // Adds the associational-word fields to the fields that appSearchNew sends.
                JSONObject searchBuiderBean = new SearchBuiderBean.Builder()
                        .setIs_from_history(is_from_history)
                        .setIs_from_hot(is_from_hot)
                        .setSearch_word(search_word)

                        .setSearch_source(searchSourceText)
                        .setSearch_time(GlobalSearchKey.searchTime)

                        .setIs_from_associational_word(is_from_associational_word)
                        .setInput_search_content(input_search_content)
                        .setAssociational_word_id(associational_word_id)
                        .setAssociational_word_sindex(associational_word_sindex)
                        .build();
                searchTracker(searchBuiderBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public static void appSearchNew(boolean is_from_history, boolean is_from_hot, String search_word,
                                        int searchSource, String explicitSource) {

            try {
                // Same source rule as appRelateSearchNew: the explicit text is used when
                // non-empty.
                String searchSourceText = TextUtils.isEmpty(explicitSource) ? SearchResultTabType.convertSearchSource(searchSource) : explicitSource;
                // Updates the shared search time as appRelateSearchNew does, before it goes into
                // the payload.
                GlobalSearchKey.searchTime = System.currentTimeMillis();

                // Sends only the base search fields, with no associational-word data.
                JSONObject searchBuiderBean = new SearchBuiderBean.Builder()
                        .setIs_from_history(is_from_history)
                        .setIs_from_hot(is_from_hot)
                        .setSearch_word(search_word)

                        .setSearch_source(searchSourceText)
                        .setSearch_time(GlobalSearchKey.searchTime)
                        .build();
                searchTracker(searchBuiderBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 搜索结果埋点
         *
         * @param search_word      搜索关键词
         * @param search_version   (1:opensearch 2:nico_search)
         * @param result_classify  搜索结果分类
         * @param dataList         搜索结果
         * @param relatedBean      相关词埋点公用字段
         */
        public static void appSearchResult(String search_word, int search_version, String result_classify, List dataList, RelatedBean relatedBean) {
            try {
                String platform = "";
                // Version 1 maps to "opensearch" and 2 to "nico_search"; any other version leaves
                // the platform label "".
                switch (search_version) {
                    case 1:
                        platform = "opensearch";
                        break;
                    case 2:
                        platform = "nico_search";
                        break;
                }

                // search_result is true only when dataList is non-null and has at least one item,
                // so a null list and an empty list both report no results. The time is sent as a
                // string here, unlike the numeric searchTime in the search events.
                SearchResultBean.Builder builder = new SearchResultBean.Builder()
                        .search_word(search_word)
                        .result_classify(result_classify)
                        .setSearch_platform(platform)
                        .search_result(dataList != null && dataList.size() > 0)
                        .setSearch_time(String.valueOf(System.currentTimeMillis()));

                // The associational id and origin word are added only when relatedBean is present;
                // otherwise those fields stay unset.
                if (relatedBean != null) {
                    builder.setAssociational_word_id(relatedBean.getAssociationalId());
                    builder.setInput_search_content(relatedBean.getOriginWord());
                }
                JSONObject bean = builder.build();
                searchResultTracker(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
