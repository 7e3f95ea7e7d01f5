/*
 * Records which entrances a user passed through on the way to a course, in one shared
 * FeedStreamDataTraceBean. It later copies that trail into purchase requests and pay result
 * reports. The track and append methods run as the user taps tabs, search, icons, image banners or
 * feed items; each appends an entrance label and resets or fills the course, lesson, icon and user
 * group fields. fillClickOrigin and trackPayResult read the trail back, using its last label. The
 * tracker is a process-wide singleton, so entry points overwrite each other's fields, and their
 * order decides what a payment reports.
 */
package app.synetro.track;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.course.MicroFeedCourseBean;
import com.dorrotor.base_lib.net.req.BuyKnowledgeReq;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.bean.MicroFeedStreamColumnBean;
import com.ralvavan.niangaomama.synetro.component.feedstream.bean.MicroFeedStreamComponentBean;
import com.ralvavan.niangaomama.synetro.component.feedstream.datatrace.FeedStreamDataTraceBean;
import com.ralvavan.niangaomama.synetro.component.imagelist.MicroImageListBean;
import com.ralvavan.niangaomama.synetro.component.imagelist.v2.MicroImageDataBeanV2;
import com.ralvavan.niangaomama.synetro.component.imagelist.v2.MicroImageListBeanV2;
import com.ralvavan.niangaomama.synetro.component.table.MicroTableBean;

import java.util.List;

import app.garrorex.SyneTroUtils;

import app.exposure2.Tracker;

public class FeedStreamTracker {

    public static class FeedStreamTrackerHolder {
        public static FeedStreamTracker INSTANCE = new FeedStreamTracker();

        public static FeedStreamTracker getInstance() {
            return INSTANCE;
        }
    }

    public static FeedStreamTracker getInstance() {
        return FeedStreamTrackerHolder.getInstance();
    }

    /**
     * Created lazily by getDataTrace; read it through that method so it is never null.
     */
    public FeedStreamDataTraceBean dataTrace;

    public FeedStreamTracker() {
    }

    /**
     * Splits on '&' and returns the last piece, or the whole string when there is no '&'. For
     * example, "APP首页icon&搜索" gives "搜索". Returns null for a null or empty collection.
     */
    public final String getLastEntrance() {
        String enCol = getDataTrace().getEntranceCollection();
        if (TextUtils.isEmpty(enCol)) {
            return null;
        }

        String lastEntrance = enCol;
        if (enCol.contains("&")) {
            String[] split = enCol.split("&");
            lastEntrance = split[split.length - 1];
        }
        return lastEntrance;
    }

    public final FeedStreamDataTraceBean getDataTrace() {
        if (dataTrace == null) {
            dataTrace = new FeedStreamDataTraceBean();
        }
        return dataTrace;
    }

    /**
     * Fills two fields from the trail: the influence origin from any label in the whole
     * collection, and the click origin from the last label only. A null request or an empty trail
     * leaves the request unchanged.
     */
    public void fillClickOrigin(BuyKnowledgeReq req) {
        if (req == null) {
            return;
        }

        String enCol = getDataTrace().getEntranceCollection();
        if (TextUtils.isEmpty(enCol)) {
            return;
        }

        // The feed label is checked first, so a trail holding both the feed and icon labels
        // reports home_feed.
        if (enCol.contains("APP首页底部feed流")) {
            req.setInfluenceClickOrigin("home_feed");
        } else if (enCol.contains("APP首页icon")) {
            req.setInfluenceClickOrigin("home_icon");
        }

        String lastEntrance = getLastEntrance();
        if (TextUtils.isEmpty(lastEntrance)) {
            return;
        }

        // Labels with no case, such as "已购tab" appended by trackTab, set no click origin. Only the
        // icon and feed cases also copy an id, taken from the icon id and lesson id fields.
        switch (lastEntrance) {
            case "我的tab":
                req.setClickOrigin("my_home_origin");
                break;
            case "课程tab":
                req.setClickOrigin("college_home_origin");
                break;
            case "搜索":
                req.setClickOrigin("search_origin");
                break;
            case "APP首页icon":
                req.setClickOrigin("home_icon_origin");
                req.setClickOriginId(getDataTrace().getIcon_id());
                break;
            case "爆款好课":
                req.setClickOrigin("faddish_course_origin");
                break;
            case "福利专区":
                req.setClickOrigin("welfare_origin");
                break;
            case "APP首页底部feed流":
                req.setClickOrigin("home_feed_origin");
                req.setClickOriginId(getDataTrace().getLessonIdEntrance());
                break;
        }
    }

    /**
     * feed流曝光项
     */
    public void trackItemClick(int position, MicroFeedStreamAdapter adapter, FeedStreamItemBean bean, View view, long moduleId) {
        // Exposure is delegated to the adapter, with an item built from the bean, the adapter's
        // component data and moduleId; a null adapter reports nothing.
        if (adapter == null) {
            return;
        }

        adapter.exposeComponent(position, SyneTroUtils.buildFeedStreamItem(bean, adapter.getComponentData(), moduleId), view);
    }

    /**
     * 埋点生产相关trace
     */
    public void trackKnowledgeDetail(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            // Only knowledge detail URLs count. The last path segment is parsed as a long before
            // anything is appended, so a non-numeric or missing segment throws, is caught, and
            // leaves the trail untouched. Parsing also normalizes the id: "/knowledge/detail/007"
            // stores "7".
            if (url.contains("knowledge/detail")) {
                Uri uri = Uri.parse(url);
                List<String> pathSegments = uri.getPathSegments();
                long courseId = Long.parseLong(pathSegments.get(pathSegments.size() - 1));
                getDataTrace().appendEntranceCollection("APP首页底部feed流")
                        .setCourseIdEntrance(String.valueOf(courseId))
                        .setCourseNameEntrance("")
                        .setLessonIdEntrance("")
                        .setLessonNameEntrance("")
                        .setIcon_id("")
                        .setIcon_name("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the raw trade id and payment into a PayTradeBean and reports through trackPayResult.
     */
    public void trackPay(long courseId, String courseName, long tradeId, long payment) {
        PayTradeBean payTrade = new PayTradeBean();
        payTrade.setTradeId(tradeId);
        payTrade.setPayment(payment);
        trackPayResult(courseId, courseName, payTrade);
    }

    /**
     * Reports a completed payment only when the trail has a last label. Payment is stored in
     * hundredths and divided by 100 as a float, so 1990 becomes "19.9". Any exception, including
     * one from a null payTrade, is printed, and nothing is reported.
     */
    public void trackPayResult(long courseId, String courseName, PayTradeBean payTrade) {
        try {
            String lastEntrance = getLastEntrance();
            if (TextUtils.isEmpty(lastEntrance)) {
                return;
            }

            // For hot course and feed entries, the paid course must be the one recorded on entry:
            // courseId 123 matches courseIdEntrance "123", and anything else sends no report.
            if (lastEntrance.equals("爆款好课") || lastEntrance.equals("APP首页底部feed流")) {
                if (String.valueOf(courseId).equals(getDataTrace().getCourseIdEntrance())) {
                    getDataTrace().setYieldEntrance(lastEntrance)
                            .setTrade_id(String.valueOf(payTrade.getTradeId()))
                            .setPayment(String.valueOf(payTrade.getPayment() * 1.0f / 100))
                            .setItem_id(getDataTrace().getCourseIdEntrance())
                            .setItem_name(courseName);
                    Tracker.CourseTracker.trackCourseLansaNor(JsonUtils.toJSONObject(getDataTrace()));

                }
            } else {
                FeedStreamDataTraceBean dataTrace = getDataTrace();
                // Icon entries report the label joined to the icon name, as "APP首页icon_" followed
                // by the stored name; other labels are reported as they are.
                if (lastEntrance.equals("APP首页icon")) {
                    String icon_name = dataTrace.getIcon_name();
                    dataTrace.setYieldEntrance(lastEntrance + "_" + icon_name);
                } else {
                    dataTrace.setYieldEntrance(lastEntrance);
                }

                // Unlike the branch above, item_id comes from the paid courseId rather than from
                // the recorded entrance.
                dataTrace
                        .setTrade_id(String.valueOf(payTrade.getTradeId()))
                        .setPayment(String.valueOf(payTrade.getPayment() * 1.0f / 100))
                        .setItem_id(String.valueOf(courseId))
                        .setItem_name(courseName);
                Tracker.CourseTracker.trackCourseLansaNor(JsonUtils.toJSONObject(getDataTrace()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a feed course tap with course and lesson ids and titles, clearing the icon fields. A
     * null bean or course throws before the append, so the exception is printed and the trail is
     * unchanged.
     */
    public void appendCourseEntrance(FeedStreamItemBean bean) {
        try {
            MicroFeedCourseBean course = bean.getCourse();
            getDataTrace().appendEntranceCollection("APP首页底部feed流")
                    .setCourseIdEntrance(String.valueOf(course.getCourseId()))
                    .setCourseNameEntrance(course.getCourseTitle())
                    .setLessonIdEntrance(String.valueOf(course.getRelaId()))
                    .setLessonNameEntrance(course.getRelaTitle())
                    .setIcon_id("")
                    .setIcon_name("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ALL_USER groups are labeled "全员"; otherwise the first column's group index name is used. A
     * null bean or an empty list lands in the catch, which clears the name.
     */
    public void setUserGroup(MicroFeedStreamComponentBean dataBean) {
        try {
            if ("ALL_USER".equals(dataBean.getGroup())) {
                getDataTrace().setUser_group_name("全员");
            } else {
                List<MicroFeedStreamColumnBean> dataList = dataBean.getDataList();
                getDataTrace().setUser_group_name(dataList.get(0).getGroupIndexName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            getDataTrace().setUser_group_name("");
        }
    }

    /**
     * Only the welfare and hot course aliases append a label. Every call that passes the null and
     * empty-alias checks ends by clearing the user group name.
     */
    public void trackImageList(MicroImageListBean bean, MicroImageBean microImageBean) {
        if (bean == null) {
            return;
        }

        if (TextUtils.isEmpty(bean.getTrackerAlias())) {
            return;
        }

        String trackerAlias = bean.getTrackerAlias();

        if (TextUtils.equals(trackerAlias, "APP首页福利专区")) {
            getDataTrace().appendEntranceCollection("福利专区")
                    .setCourseIdEntrance("")
                    .setCourseNameEntrance("")
                    .setLessonIdEntrance("")
                    .setLessonNameEntrance("")
                    .setIcon_id("")
                    .setIcon_name("");
        } else if (TextUtils.equals(trackerAlias, "APP首页爆款好课——全部")
                || TextUtils.equals(trackerAlias, "APP首页爆款好课")) {

            // courseIdEntrance is not cleared here. It is replaced only when microImageBean yields
            // a path segment, and otherwise keeps the id from the previous entry.
            getDataTrace().appendEntranceCollection("爆款好课")
                    .setCourseNameEntrance("")
                    .setLessonIdEntrance("")
                    .setLessonNameEntrance("")
                    .setIcon_id("")
                    .setIcon_name("");

            if (microImageBean != null) {
                try {
                    String data = microImageBean.getData();
                    Uri uri = Uri.parse(data);
                    List<String> pathSegments = uri.getPathSegments();
                    // Unlike trackKnowledgeDetail, the segment is stored as text without numeric
                    // parsing.
                    String courseId = pathSegments.get(pathSegments.size() - 1);
                    getDataTrace().setCourseIdEntrance(courseId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        getDataTrace().setUser_group_name("");
    }

    /**
     * Same entrance handling as trackImageList, but the user group name is then derived from the
     * bean, as in setUserGroup, instead of being cleared.
     */
    public void trackImageListV2(MicroImageListBeanV2 bean, MicroImageBean microImageBean) {
        if (bean == null) {
            return;
        }

        if (TextUtils.isEmpty(bean.getTrackerAlias())) {
            return;
        }

        String trackerAlias = bean.getTrackerAlias();

        if (TextUtils.equals(trackerAlias, "APP首页福利专区")) {
            getDataTrace().appendEntranceCollection("福利专区")
                    .setCourseIdEntrance("")
                    .setCourseNameEntrance("")
                    .setLessonIdEntrance("")
                    .setLessonNameEntrance("")
                    .setIcon_id("")
                    .setIcon_name("");
        } else if (TextUtils.equals(trackerAlias, "APP首页爆款好课——全部")
                || TextUtils.equals(trackerAlias, "APP首页爆款好课")) {

            getDataTrace().appendEntranceCollection("爆款好课")
                    .setCourseNameEntrance("")
                    .setLessonIdEntrance("")
                    .setLessonNameEntrance("")
                    .setIcon_id("")
                    .setIcon_name("");

            if (microImageBean != null) {
                try {
                    String data = microImageBean.getData();
                    Uri uri = Uri.parse(data);
                    List<String> pathSegments = uri.getPathSegments();
                    String courseId = pathSegments.get(pathSegments.size() - 1);
                    getDataTrace().setCourseIdEntrance(courseId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            if ("ALL_USER".equals(bean.getGroup())) {
                getDataTrace().setUser_group_name("全员");
            } else {
                List<MicroImageDataBeanV2> dataList = bean.getDataList();
                getDataTrace().setUser_group_name(dataList.get(0).getGroupIndexName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            getDataTrace().setUser_group_name("");
        }
    }

    /**
     * Only the "首页icon" alias records an entry. microImageBean is dereferenced without a null
     * check, so callers must pass one. The icon id is the last path segment of category detail
     * URLs and is empty for any other URL.
     */
    public void trackTableIcon(MicroTableBean tableBean, MicroImageBean microImageBean) {
        if (tableBean == null) {
            return;
        }

        if (TextUtils.isEmpty(tableBean.getTrackerAlias())) {
            return;
        }

        if (TextUtils.equals(tableBean.getTrackerAlias(), "首页icon")) {
            String iconId = "";
            String url = microImageBean.buildUrl();
            if (url.contains("knowledge/category/detail")) {
                Uri uri = Uri.parse(url);
                try {
                    iconId = uri.getLastPathSegment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            getDataTrace().appendEntranceCollection("APP首页icon")
                    .setCourseIdEntrance("")
                    .setCourseNameEntrance("")
                    .setLessonIdEntrance("")
                    .setLessonNameEntrance("")
                    .setIcon_id(iconId)
                    .setUser_group_name("")
                    .setIcon_name(microImageBean.getTitle());
        }
    }

    /**
     * Both "tab_me_micro" and "tab_me" map to the same label. An unknown tab appends nothing but
     * still clears the course, lesson and icon fields; the user group name is kept.
     */
    public void trackTab(String tab) {
        if (TextUtils.isEmpty(tab)) {
            return;
        }

        switch (tab) {
            case "tab_course":
                getDataTrace().appendEntranceCollection("已购tab");
                break;
            case "tab_college":
                getDataTrace().appendEntranceCollection("课程tab");
                break;
            case "tab_me_micro":
            case "tab_me":
                getDataTrace().appendEntranceCollection("我的tab");
                break;

        }

        getDataTrace().setCourseIdEntrance("")
                .setCourseNameEntrance("")
                .setLessonIdEntrance("")
                .setLessonNameEntrance("")
                .setIcon_id("")
                .setIcon_name("");
    }

    /**
     * Appends the search label and clears every field, user group included.
     */
    public void trackSearch() {
        getDataTrace().appendEntranceCollection("搜索")
                .setCourseIdEntrance("")
                .setCourseNameEntrance("")
                .setLessonIdEntrance("")
                .setLessonNameEntrance("")
                .setIcon_id("")
                .setUser_group_name("")
                .setIcon_name("");
    }
}
