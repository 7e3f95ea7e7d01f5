/*
 * Holds one reward row: two types fixed at construction, record fields, and one nested bean per
 * reward kind. dataType says which nested bean a reader should look at. Each nested bean stays
 * null until its setter runs. The nested beans map server field names onto differently named
 * getters, so a field is often written under one name and read under another.
 */
package com.dorrotor.niangaomama.learn.sign.bean;

/**
 * One reward row of a sign-in activity. dataType: 1 goods (SKU), 2 coupon, 3 cash back, 4 course.
 * The outer status is the record's status; each inner bean keeps it as its take status.
 */
public class SignActivityRewardBean {

    /**
     * Final and set only by the constructor; every other field comes in through setters and
     * defaults to 0 or null.
     */
    private final int activityType;
    private final int dataType;
    private int status;
    private int recordType;
    private long recordId;
    private int takeOpportunity;
    private CashBackBean cashBackBean;
    private CouponBean couponBean;
    private SkuBean skuBean;
    private CourseBean courseBean;

    public SignActivityRewardBean(int activityType, int dataType) {
        this.activityType = activityType;
        this.dataType = dataType;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getDataType() {
        return dataType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getTakeOpportunity() {
        return takeOpportunity;
    }

    public void setTakeOpportunity(int takeOpportunity) {
        this.takeOpportunity = takeOpportunity;
    }

    public CashBackBean getCashBackBean() {
        return cashBackBean;
    }

    public void setCashBackBean(CashBackBean cashBackBean) {
        this.cashBackBean = cashBackBean;
    }

    public CouponBean getCouponBean() {
        return couponBean;
    }

    public void setCouponBean(CouponBean couponBean) {
        this.couponBean = couponBean;
    }

    /**
     * The getter and setter carry the SkuBean type, so an instance of the SKUBean subclass fits
     * here too.
     */
    public SkuBean getSKUBean() {
        return skuBean;
    }

    public void setSKUBean(SkuBean skuBean) {
        this.skuBean = skuBean;
    }

    public CourseBean getCourseBean() {
        return courseBean;
    }

    public void setCourseBean(CourseBean courseBean) {
        this.courseBean = courseBean;
    }

    /** Cash back, in cents. Status: 1 not eligible, 2 can take, else taken. */
    public static class CashBackBean {
        private long cash;
        private int status;

        /**
         * Reads cash, the value that setCash writes; for example, 1500 is 15.00.
         */
        public long getAmount() {
            return cash;
        }

        public void setCash(long cash) {
            this.cash = cash;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * A coupon. couponType (the server's valueType): 1 and 3 a fixed amount, 2 a random amount
     * between rangeStart and rangeEnd, 4 a discount (value 85 is 8.5折). Amounts in cents.
     * Take status: 0 not eligible, 1 can take, else taken.
     */
    public static class CouponBean {
        private int groupType;
        /**
         * This is the take status that getTakeStatus reads.
         */
        private int status;
        private String name;
        private String description;
        private int validTime;
        private String fromTime;
        private String endTime;
        private String orderLimitDesc;
        private int valueType;
        private long value;
        private long valueTop;
        private long valueBottom;

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public int getTakeStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCouponName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The getters rename the server fields: getUserLimit reads description, getEffectDays
         * reads validTime, getStartTime reads fromTime and getUseDesc reads orderLimitDesc.
         */
        public String getUserLimit() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getEffectDays() {
            return validTime;
        }

        public void setValidTime(int validTime) {
            this.validTime = validTime;
        }

        public String getStartTime() {
            return fromTime;
        }

        public void setFromTime(String fromTime) {
            this.fromTime = fromTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getUseDesc() {
            return orderLimitDesc;
        }

        public void setOrderLimitDesc(String orderLimitDesc) {
            this.orderLimitDesc = orderLimitDesc;
        }

        /**
         * setOrderLimitDesc and this setter both write orderLimitDesc, so whichever runs last
         * wins.
         */
        public void setOrderLimtDesc(String orderLimitDesc) {
            this.orderLimitDesc = orderLimitDesc;
        }

        /**
         * Reads valueType. With type 2, the amount comes from the range: valueBottom 500 and
         * valueTop 1000 mean 5.00 to 10.00.
         */
        public int getCouponType() {
            return valueType;
        }

        public void setValueType(int valueType) {
            this.valueType = valueType;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }

        /**
         * getRangeEnd reads valueTop and getRangeStart reads valueBottom, so the end is the upper
         * bound of the range.
         */
        public long getRangeEnd() {
            return valueTop;
        }

        public void setValueTop(long valueTop) {
            this.valueTop = valueTop;
        }

        public long getRangeStart() {
            return valueBottom;
        }

        public void setValueBottom(long valueBottom) {
            this.valueBottom = valueBottom;
        }
    }

    /** A goods reward. Price in cents. Take status: 1 can take. */
    public static class SkuBean {
        private int status;
        private String itemName;
        private String itemPic;
        private long itemPrice;
        private int stock;

        public int getTakeStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * getName and getSkuName both read itemName.
         */
        public String getName() {
            return itemName;
        }

        public String getSkuName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getCover() {
            return itemPic;
        }

        public void setItemPic(String itemPic) {
            this.itemPic = itemPic;
        }

        public long getPrice() {
            return itemPrice;
        }

        public void setItemPrice(long itemPrice) {
            this.itemPrice = itemPrice;
        }

        /**
         * Returns stock boxed. Because stock is an int, the result is never null, and it is 0 when
         * no setter has run.
         */
        public Integer getQuantity() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }

    /** The older spelling used by SignActivityRewardUtil: the same goods reward. */
    public static class SKUBean extends SkuBean {
        /**
         * Each setter forwards to the matching SkuBean setter, so the getters read the same fields
         * whichever spelling filled them.
         */
        public void setName(String name) {
            setItemName(name);
        }

        public void setPicture(String picture) {
            setItemPic(picture);
        }

        public void setPrice(long price) {
            setItemPrice(price);
        }
    }

    /** A course reward. Price in cents. Take status: 1 can take. */
    public static class CourseBean {
        private int status;
        private long courseId;
        private String picture;
        private long price;
        private String title;

        public int getTakeStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCourseId() {
            return courseId;
        }

        public void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        /**
         * getCover reads picture, the value that setPicture writes.
         */
        public String getCover() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        /**
         * getTitle and getCourseName both read title.
         */
        public String getCourseName() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
