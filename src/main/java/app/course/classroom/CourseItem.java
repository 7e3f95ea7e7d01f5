package app.course.classroom;

/**
 * The type Course item.
 */
public class CourseItem {
    /**
     * Fields are public, so setters are not the only writers. The classify accessors store into
     * className and classDesc, not into fields named classify.
     */
    public String className;
    public String classDesc;
    /**
     * Set by CourseListBuilder to true only for index 0 within its classify group.
     */
    public boolean first;
    public int courseId;
    public String courseCover;
    public String courseTitle;
    public String courseSubTitle;
    public String subscribersStr;
    /**
     * amount and originalPrice are copied as longs straight from ItemListBean, with no conversion
     * here.
     */
    public long amount;
    public long originalPrice;
    public int courseType;
    public int sourceType;
    /**
     * True only when the source item's isFree equals 1.
     */
    public boolean free;

    /**
     * Gets sub title.
     *
     * @return the sub title
     */
    public String getCourseSubTitle() {
        return courseSubTitle;
    }

    /**
     * Gets subscribers str.
     *
     * @return the subscribers str
     */
    public String getSubscribersStr() {
        return subscribersStr;
    }

    /**
     * Gets amount.
     *
     * @return the amount
     */
    public long getAmount() {
        return amount;
    }

    /**
     * Gets original price.
     *
     * @return the original price
     */
    public long getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Gets course type.
     *
     * @return the course type
     */
    public int getCourseType() {
        return courseType;
    }

    /**
     * Gets source type.
     *
     * @return the source type
     */
    public int getSourceType() {
        return sourceType;
    }

    /**
     * Gets classify name.
     *
     * @return the classify name
     */
    public String getClassifyName() {
        // Returns className, the value stored by setClassifyName.
        return className;
    }

    /**
     * Gets course cover.
     *
     * @return the course cover
     */
    public String getCourseCover() {
        return courseCover;
    }

    /**
     * Gets course id.
     *
     * @return the course id
     */
    public int getCourseId() {
        return courseId;
    }

    /**
     * Gets course title.
     *
     * @return the course title
     */
    public String getCourseTitle() {
        return courseTitle;
    }

    /**
     * Is free boolean.
     *
     * @return the boolean
     */
    public boolean isFree() {
        return free;
    }

    /**
     * Is first boolean.
     *
     * @return the boolean
     */
    public boolean isFirst() {
        return first;
    }

    /**
     * Sets amount.
     *
     * @param amount the amount
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * Sets classify desc.
     *
     * @param classifyDesc the classify desc
     */
    public void setClassifyDesc(String classifyDesc) {
        // Stores into classDesc; this class has no getter for it, so readers use the field.
        this.classDesc = classifyDesc;
    }

    /**
     * Sets classify name.
     *
     * @param classifyName the classify name
     */
    public void setClassifyName(String classifyName) {
        this.className = classifyName;
    }

    /**
     * Sets course cover.
     *
     * @param courseCover the course cover
     */
    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    /**
     * Sets course id.
     *
     * @param courseId the course id
     */
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * Sets course sub title.
     *
     * @param courseSubTitle the course sub title
     */
    public void setCourseSubTitle(String courseSubTitle) {
        this.courseSubTitle = courseSubTitle;
    }

    /**
     * Sets course title.
     *
     * @param courseTitle the course title
     */
    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    /**
     * Sets course type.
     *
     * @param courseType the course type
     */
    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    /**
     * Sets free.
     *
     * @param free the free
     */
    public void setFree(boolean free) {
        this.free = free;
    }

    /**
     * Sets original price.
     *
     * @param originalPrice the original price
     */
    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Used by CourseListBuilder to flag a group's first row.
     */
    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * Sets source type.
     *
     * @param sourceType the source type
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Sets subscribers str.
     *
     * @param subscribersStr the subscribers str
     */
    public void setSubscribersStr(String subscribersStr) {
        this.subscribersStr = subscribersStr;
    }
}
