/*
 * Builds analytics events for the sign-in activity pages and sends them through Tracker.App. Every
 * click and page-view event here uses the same fixed page name. The four click methods differ only
 * in the fixed page title they set, and the caller supplies the element name, usually one of the
 * ELEMENT_NAME constants below. pageViewTrack lets the caller choose the title, and shareTracker
 * forwards a prepared builder unchanged.
 */
package com.dorrotor.niangaomama.learn.sign;

import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;

public class SignActivityTrackUtil {

    /**
     * This page name is set on every click and page-view event built in this class.
     */
    public static final String TRACKER_SIGN_ACTIVITY_PAGE_NAME = "早教新版打卡";
    /**
     * Page titles: PICK is used by activityListClickTrack, and 300, 100 and 21 by the matching
     * sign click methods.
     */
    public static final String TRACKER_SIGN_ACTIVITY_PAGE_TITLE_PICK = "打卡领取奖学金";
    public static final String TRACKER_SIGN_ACTIVITY_PAGE_TITLE_300 = "300天";
    public static final String TRACKER_SIGN_ACTIVITY_PAGE_TITLE_100 = "100天";
    public static final String TRACKER_SIGN_ACTIVITY_PAGE_TITLE_21 = "21天";
    public static final String TRACKER_SIGN_ACTIVITY_COLUMN_TITLE_300 = "早教打卡-300天";
    public static final String TRACKER_SIGN_ACTIVITY_COLUMN_TITLE_100 = "早教打卡-100天";
    public static final String TRACKER_SIGN_ACTIVITY_COLUMN_POSITION_START = "年糕妈妈早教计划入学证书页";
    public static final String TRACKER_SIGN_ACTIVITY_COLUMN_POSITION_FINISH = "年糕妈妈早教计划毕业证书页";

    /**
     * Element names are passed in as eleName by callers of the click methods, for example
     * sign300ClickTrack(TRACKER_SIGN_ACTIVITY_ELEMENT_NAME_JOIN_300).
     */
    public static final String TRACKER_SIGN_ACTIVITY_ELEMENT_NAME_JOIN_300 = "立即参与-300天";
    public static final String TRACKER_SIGN_ACTIVITY_ELEMENT_NAME_JOIN_100 = "立即参与-100天";
    public static final String TRACKER_SIGN_ACTIVITY_ELEMENT_NAME_JOIN_21 = "立即参与-21天";
    public static final String TRACKER_SIGN_ACTIVITY_ELEMENT_NAME_LOOK_OTHER = "查看其它活动";
    public static final String TRACKER_SIGN_ACTIVITY_ELEMENT_NAME_MY_CARD = "我的补签卡";
    public static final String TRACKER_SIGN_ACTIVITY_ELEMENT_NAME_GIVE_UP = "放弃当前挑战";
    public static final String TRACKER_SIGN_ACTIVITY_ELEMENT_NAME_TO_SIGN = "去打卡";
    public static final String TRACKER_SIGN_ACTIVITY_ELEMENT_NAME_TO_SHARE = "去分享";
    public static final String TRACKER_SIGN_ACTIVITY_ELEMENT_NAME_RULE = "活动规则";

    /**
     * Records a click on the activity list page and uses the PICK title.
     */
    public static void activityListClickTrack(String eleName) {
        CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
        builder.pageName(TRACKER_SIGN_ACTIVITY_PAGE_NAME)
                .pageTitle(TRACKER_SIGN_ACTIVITY_PAGE_TITLE_PICK)
                .elementName(eleName);
        Tracker.App.appElementClick(builder);
    }


    /**
     * Same builder chain as activityListClickTrack, with the 300-day title.
     */
    public static void sign300ClickTrack(String eleName) {
        CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
        builder.pageName(TRACKER_SIGN_ACTIVITY_PAGE_NAME)
                .pageTitle(TRACKER_SIGN_ACTIVITY_PAGE_TITLE_300)
                .elementName(eleName);
        Tracker.App.appElementClick(builder);
    }

    /**
     * Same builder chain, with the 100-day title.
     */
    public static void sign100ClickTrack(String eleName) {
        CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
        builder.pageName(TRACKER_SIGN_ACTIVITY_PAGE_NAME)
                .pageTitle(TRACKER_SIGN_ACTIVITY_PAGE_TITLE_100)
                .elementName(eleName);
        Tracker.App.appElementClick(builder);
    }

    /**
     * Same builder chain, with the 21-day title.
     */
    public static void sign21ClickTrack(String eleName) {
        CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
        builder.pageName(TRACKER_SIGN_ACTIVITY_PAGE_NAME)
                .pageTitle(TRACKER_SIGN_ACTIVITY_PAGE_TITLE_21)
                .elementName(eleName);
        Tracker.App.appElementClick(builder);
    }

    /**
     * The caller chooses the title, for example TRACKER_SIGN_ACTIVITY_PAGE_TITLE_100, while the
     * page name stays fixed.
     */
    public static void pageViewTrack(String pageTitle) {
        CommonAppPageViewBean.Builder builder = new CommonAppPageViewBean.Builder();
        builder.pageName(TRACKER_SIGN_ACTIVITY_PAGE_NAME)
                .pageTitle(pageTitle);
        Tracker.App.appPageView(builder);
    }

    /**
     * No page name or title is added here, so the caller must fill in every field of the share
     * builder.
     */
    public static void shareTracker(CommonShareBean.Builder builder){
        Tracker.App.share(builder);
    }
}
