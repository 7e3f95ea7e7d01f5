/*
 * A chainable holder of analytics tracking fields for a feed-stream entry. Every setter assigns
 * one field and returns this, so several values can be set in one expression.
 * appendEntranceCollection records the path of entrances as one "&"-joined string. If that
 * entrance is already on the path, the path is cut back to it. toString prints every field, which
 * is useful when checking logged values. @Keep stops code shrinking from removing or renaming the
 * class and its fields, so they keep their declared names.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.datatrace;

import android.text.TextUtils;

import androidx.annotation.Keep;

//统一数据埋点的实体类以及对应字段名
@Keep
public class FeedStreamDataTraceBean {
    /**
     * 产出相关字段名
     */
    private String yieldEntrance;
    /**
     * 该内容的入口合集，用&隔开
     */
    private String entranceCollection;

    public static final String ENTRANCE_TYPE_MAIN_HOME_ICON = "APP首页icon";
    public static final String ENTRANCE_TYPE_SEARCH = "搜索";
    public static final String ENTRANCE_TYPE_BREAKPOINT_CLASS = "爆款好课";
    public static final String ENTRANCE_TYPE_WELFARE_ZONE = "福利专区";
    public static final String ENTRANCE_TYPE_MAIN_HOME_FEED = "APP首页底部feed流";
    public static final String ENTRANCE_TYPE_LESSON_TAB = "课程tab";
    public static final String ENTRANCE_TYPE_BUY_COURSE_TAB = "已购tab";
    public static final String ENTRANCE_TYPE_MINE_TAB = "我的tab";


    public static final String TRACK_ALIAS_MAIN_HOME_ICON = "首页icon";
    public static final String TRACK_ALIAS_BREAKPOINT_CLASS = "APP首页爆款好课";
    /**
     * Derived from TRACK_ALIAS_BREAKPOINT_CLASS, so changing the base alias also changes this
     * "all" variant.
     */
    public static final String TRACK_ALIAS_BREAKPOINT_CLASS_ALL = FeedStreamDataTraceBean.TRACK_ALIAS_BREAKPOINT_CLASS+"——"+"全部";
    public static final String TRACK_ALIAS_WELWARE_ZONE = "APP首页福利专区";

    /**
     * Also passed to String.split, which reads it as a regex; "&" has no special meaning there,
     * but a separator such as "|" or "." would need escaping.
     */
    public static final String ENTRANCE_TYPE_GAP = "&";
    public FeedStreamDataTraceBean(){}

    /**
     * When the entrance is new, it is appended to the end of the path. When it is already present,
     * everything after its first occurrence is dropped, as if the user stepped back to that
     * entrance.
     */
    public FeedStreamDataTraceBean appendEntranceCollection(String entrance){
        // An empty or null collection simply becomes the entrance, with no separator added.
        if(TextUtils.isEmpty(entranceCollection)){
            entranceCollection = entrance;
        }else{
            // This branch handles several entries. The else branch covers a single entry, which
            // has no separator to split on.
            if(entranceCollection.contains(ENTRANCE_TYPE_GAP)){
                String[] oldValues = entranceCollection.split(ENTRANCE_TYPE_GAP);
                int size = oldValues.length;
                StringBuilder sb = new StringBuilder();
                // Each entry is copied followed by "&". Example with "A&B&C": appending "B" keeps
                // "A&", then "B&", and the trailing "&" is deleted, giving "A&B". Appending "D"
                // copies all three entries, then adds "D" on the last pass, giving "A&B&C&D".
                for(int i = 0;i<size;i++){
                    sb.append(oldValues[i]).append(ENTRANCE_TYPE_GAP);
                    if(TextUtils.equals(oldValues[i], entrance)){
                        // Removes the separator just written after the matching entry, so the
                        // result does not end in "&".
                        sb.delete(sb.length()-1,sb.length());
                        break;
                    }
                    if(i == size-1){
                        sb.append(entrance);
                    }
                }
                entranceCollection = sb.toString();
            }else{
                // Example: a single "A" followed by "A" stays "A", while "A" followed by "D"
                // becomes "A&D".
                if(!TextUtils.equals(entranceCollection,entrance)){
                    entranceCollection = entranceCollection+ENTRANCE_TYPE_GAP+entrance;
                }
            }
        }
        return this;
    }

    public String getCourseIdEntrance() {
        return courseIdEntrance;
    }

    public String getCourseNameEntrance() {
        return courseNameEntrance;
    }

    public String getEntranceCollection() {
        return entranceCollection;
    }

    public String getIcon_id() {
        return icon_id;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getLessonIdEntrance() {
        return lessonIdEntrance;
    }

    public String getLessonNameEntrance() {
        return lessonNameEntrance;
    }

    public String getPayment() {
        return payment;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public String getUser_group_name() {
        return user_group_name;
    }

    public String getYieldEntrance() {
        return yieldEntrance;
    }

    public FeedStreamDataTraceBean setCourseIdEntrance(String courseIdEntrance) {
        this.courseIdEntrance = courseIdEntrance;
        return this;
    }

    public FeedStreamDataTraceBean setCourseNameEntrance(String courseNameEntrance) {
        this.courseNameEntrance = courseNameEntrance;
        return this;
    }

    /**
     * Replaces the whole path as given, skipping the duplicate trimming that
     * appendEntranceCollection does.
     */
    public FeedStreamDataTraceBean setEntranceCollection(String entranceCollection) {
        this.entranceCollection = entranceCollection;
        return this;
    }

    public FeedStreamDataTraceBean setIcon_id(String icon_id) {
        this.icon_id = icon_id;
        return this;
    }

    public FeedStreamDataTraceBean setIcon_name(String icon_name) {
        this.icon_name = icon_name;
        return this;
    }

    public FeedStreamDataTraceBean setItem_id(String item_id) {
        this.item_id = item_id;
        return this;
    }

    public FeedStreamDataTraceBean setItem_name(String item_name) {
        this.item_name = item_name;
        return this;
    }

    public FeedStreamDataTraceBean setLessonIdEntrance(String lessonIdEntrance) {
        this.lessonIdEntrance = lessonIdEntrance;
        return this;
    }

    public FeedStreamDataTraceBean setLessonNameEntrance(String lessonNameEntrance) {
        this.lessonNameEntrance = lessonNameEntrance;
        return this;
    }

    public FeedStreamDataTraceBean setPayment(String payment) {
        this.payment = payment;
        return this;
    }

    public FeedStreamDataTraceBean setTrade_id(String trade_id) {
        this.trade_id = trade_id;
        return this;
    }

    public FeedStreamDataTraceBean setUser_group_name(String user_group_name) {
        this.user_group_name = user_group_name;
        return this;
    }

    public FeedStreamDataTraceBean setYieldEntrance(String yieldEntrance) {
        this.yieldEntrance = yieldEntrance;
        return this;
    }

    /**
     * 课程id入口
     * key=courseIdEntrance
     * value=String
     */
    private String courseIdEntrance;

    /**
     * 课程name入口
     * key=courseNameEntrance
     * value=String
     */
    private String courseNameEntrance;

    /**
     * 课程章节id入口
     * key=lessonIdEntrance
     * value=String
     */
    private String lessonIdEntrance;

    /**
     * 课程章节name入口
     * key=lessonNameEntrance
     * value=String
     */
    private String lessonNameEntrance;

    /**
     * 链路曲线字段
     */
    private String trade_id;

    /**
     * 购买
     */
    private String payment;

    /**
     * 实验入口
     */
    private String item_id;
    private String item_name;


    /**
     * icon埋点专用
     * 入口数据标签id
     */
    private String icon_id;
    /**
     * icon埋点专用
     * 入口数据标签名字
     */
    private String icon_name;

    /**
     * 用户分组
     */
    private String user_group_name;

    /**
     * A newly added field has to be added here by hand, or it will be missing from the printed
     * output.
     */
    @Override
    public String toString() {
        return "FeedStreamDataTraceBean{" +
                "yieldEntrance='" + yieldEntrance + '\'' +
                ", entranceCollection='" + entranceCollection + '\'' +
                ", courseIdEntrance='" + courseIdEntrance + '\'' +
                ", courseNameEntrance='" + courseNameEntrance + '\'' +
                ", lessonIdEntrance='" + lessonIdEntrance + '\'' +
                ", lessonNameEntrance='" + lessonNameEntrance + '\'' +
                ", trade_id='" + trade_id + '\'' +
                ", payment='" + payment + '\'' +
                ", item_id='" + item_id + '\'' +
                ", item_name='" + item_name + '\'' +
                ", icon_id='" + icon_id + '\'' +
                ", icon_name='" + icon_name + '\'' +
                ", user_group_name='" + user_group_name + '\'' +
                '}';
    }
}
