/*
 * The outer class has no fields and only hosts RewardRecordListBean. That class describes one
 * reward record by a type, a status, an id and three optional detail objects: a goods item, a
 * coupon and a course. Each detail object is read-only and is null when the source leaves it out,
 * so callers must check for null before reading from it.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class LearnRewardListBean {

    @Keep
    public static class RewardRecordListBean {
        /**
         * recordType and recordStatus are int codes whose meanings this class does not define, and
         * both default to 0.
         */
        private int recordType;
        private int recordStatus;
        private long recordId;
        private GoodsVOBean goodsVO;
        private CouponVOBean couponVO;
        private CourseVO courseVO;

        public int getRecordType() {
            return recordType;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public long getRecordId() {
            return recordId;
        }

        public GoodsVOBean getGoodsVO() {
            return goodsVO;
        }

        public CouponVOBean getCouponVO() {
            return couponVO;
        }

        public CourseVO getCourseVO() {
            return courseVO;
        }

        @Keep
        public static class CouponVOBean {
            private int groupType;
            private String name;
            private String description;
            private int validTime;
            /**
             * fromTime and endTime are strings, so no date parsing happens in this class.
             */
            private String fromTime;
            private String endTime;
            private String orderLimitDesc;
            private int valueType;
            /**
             * value, valueTop and valueBottom are longs, while the goods and course prices are
             * ints.
             */
            private long value;
            private long valueTop;
            private long valueBottom;

            public int getGroupType() {
                return groupType;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public int getValidTime() {
                return validTime;
            }

            public String getFromTime() {
                return fromTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getOrderLimitDesc() {
                return orderLimitDesc;
            }

            public int getValueType() {
                return valueType;
            }

            public long getValue() {
                return value;
            }

            public long getValueTop() {
                return valueTop;
            }

            public long getValueBottom() {
                return valueBottom;
            }
        }

        @Keep
        public static class GoodsVOBean {
            private String itemName;
            private String itemPic;
            /**
             * itemPrice and stock are ints that default to 0, which a caller can't tell apart from
             * an explicit 0.
             */
            private int itemPrice;
            private int stock;

            public String getItemName() {
                return itemName;
            }

            public String getItemPic() {
                return itemPic;
            }

            public int getItemPrice() {
                return itemPrice;
            }

            public int getStock() {
                return stock;
            }
        }

        @Keep
        public static class CourseVO {
            /**
             * courseId is a long, like the course ids in the other classes of this package.
             */
            private long courseId;
            private String picture;
            /**
             * price is an int, so it holds whole numbers only.
             */
            private int price;
            private String title;

            public long getCourseId() {
                return courseId;
            }

            public String getPicture() {
                return picture;
            }

            public int getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
