/*
 * Holds the fields of one free knowledge node as plain get and set pairs with no logic, so each
 * getter returns exactly what its setter last stored. Until a setter runs, the numeric fields read
 * 0, isSubscribe reads false and every String field reads null.
 */
package mall.dorrotor.com.freecourse.detail;

/**
 * The detail of one free knowledge node (a childcare or a week book node), as the detail page shows it. courseSymbolCode: 1 childcare, 4 week book.
 */
public class FreeKnowledgeDetailBean {

    private int courseSymbolCode;
    private int bizType;
    /**
     * The node's numeric ids are held as long, while contentId and detailId further down are kept
     * as Strings. Callers must read and pass each id in the type its own accessor uses.
     */
    private long relaId;
    private long sourceId;
    private long courseId;
    private long categoryId;
    private String courseName;
    private String courseFrontCover;
    /**
     * The getter is named isIsSubscribe and the setter setIsSubscribe, so both keep the field's
     * own Is prefix. Code that looks the accessors up by name must use these exact names.
     */
    private boolean isSubscribe;
    /**
     * subscribers and subscribersStr are two separate Strings. Nothing here derives one from the
     * other, so each must be set on its own.
     */
    private String subscribers;
    private String subscribersStr;
    private String title;
    private String subTitle;
    private String frontCover;
    /**
     * type, bizType and courseSymbolCode are three independent ints. No method here checks one
     * against another, so any combination can be stored.
     */
    private int type;
    private String contentId;
    private int playNum;
    private String detailId;
    /**
     * duration is kept as text, not as a number, so no arithmetic or formatting is done on it in
     * this class.
     */
    private String duration;
    /**
     * publishDate, createTime and updateTime are raw long values. No unit conversion is applied
     * here.
     */
    private long publishDate;
    private long createTime;
    private long updateTime;

    public int getCourseSymbolCode() {
        return courseSymbolCode;
    }

    public void setCourseSymbolCode(int courseSymbolCode) {
        this.courseSymbolCode = courseSymbolCode;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getRelaId() {
        return relaId;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseFrontCover() {
        return courseFrontCover;
    }

    public void setCourseFrontCover(String courseFrontCover) {
        this.courseFrontCover = courseFrontCover;
    }

    /**
     * Returns the stored flag only, with no check on any other field.
     */
    public boolean isIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(String subscribers) {
        this.subscribers = subscribers;
    }

    public String getSubscribersStr() {
        return subscribersStr;
    }

    public void setSubscribersStr(String subscribersStr) {
        this.subscribersStr = subscribersStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
