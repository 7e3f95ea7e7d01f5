/*
 * Represents a commodity-share tracking record that can be filled either through its public
 * setters or through the nested Builder. Each Builder method stores one value and returns the same
 * builder, so calls chain. build() passes the builder to the private constructor, which copies
 * every builder field into the new object through the outer setters. Fields the builder never
 * received keep Java defaults in the result: null strings, a 0.0 price and a sold count of 0. The
 * built object stays mutable afterward through its public setters.
 */
package com.dorrotor.base_lib.tracker.bean.mall;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class ShareCommodity {

    public String getBusiness_line() {
        return business_line;
    }

    public String getCategory_1() {
        return category_1;
    }

    public String getCategory_2() {
        return category_2;
    }

    public String getCategory_3() {
        return category_3;
    }

    public String getCategory_id_1() {
        return category_id_1;
    }

    public String getCategory_id_2() {
        return category_id_2;
    }

    public String getCategory_id_3() {
        return category_id_3;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    /**
     * Returns 0.0 when neither setCommodity_price nor the builder supplied a price.
     */
    public double getCommodity_price() {
        return commodity_price;
    }

    public String getPosition() {
        return position;
    }

    public String getShare_method() {
        return share_method;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * Returns 0 when unset, which is the same value as a real count of zero.
     */
    public int getSold_num() {
        return sold_num;
    }

    public void setBusiness_line(String business_line) {
        this.business_line = business_line;
    }

    public void setCategory_1(String category_1) {
        this.category_1 = category_1;
    }

    public void setCategory_2(String category_2) {
        this.category_2 = category_2;
    }

    public void setCategory_3(String category_3) {
        this.category_3 = category_3;
    }

    public void setCategory_id_1(String category_id_1) {
        this.category_id_1 = category_id_1;
    }

    public void setCategory_id_2(String category_id_2) {
        this.category_id_2 = category_id_2;
    }

    public void setCategory_id_3(String category_id_3) {
        this.category_id_3 = category_id_3;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public void setCommodity_price(double commodity_price) {
        this.commodity_price = commodity_price;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShare_method(String share_method) {
        this.share_method = share_method;
    }

    /**
     * The URL is stored as given; it is not parsed or checked.
     */
    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSold_num(int sold_num) {
        this.sold_num = sold_num;
    }

    /**
     * These fields are declared after the accessors. The constructor below copies them in this
     * order, which has no effect on the result because each assignment is independent.
     */
    private String share_method; // 分享方式
    private String commodity_id; // 商品ID
    private String commodity_name; // 商品名称
    private String category_1; // 目录一级
    private String category_id_1; // 目录一级ID
    private String category_2; // 目录二级
    private String category_id_2; // 目录二级ID
    private String category_3; // 目录三级
    private String category_id_3; // 目录三级ID
    private double commodity_price; // 商品原价
    private int sold_num; // 商品销量
    private String share_url; // 分享url
    private String position; // 商品所属位置
    private String column_name; // 商品所属专栏名称
    /**
     * Unlike the live beans, this business_line has no fixed value. It holds whatever
     * setBusiness_line or the builder supplied, or null.
     */
    private String business_line;

    /**
     * Mirrors the outer fields one for one and has an implicit public no-argument constructor. It
     * holds state until build() is called and can be reused, with each build copying its current
     * values.
     */
    @Keep
    public static final class Builder {

        private String share_method;
        private String commodity_id;
        private String commodity_name;
        private String category_1;
        private String category_id_1;
        private String category_2;
        private String category_id_2;
        private String category_3;
        private String category_id_3;
        private double commodity_price;
        private int sold_num;
        private String share_url;
        private String position;
        private String column_name;
        private String business_line;


        @NonNull
        public ShareCommodity.Builder business_line(@NonNull String business_line) {
            this.business_line = business_line;
            return this;
        }

        @NonNull
        public ShareCommodity.Builder category_1(@NonNull String category_1) {
            this.category_1 = category_1;
            return this;
        }

        @NonNull
        public ShareCommodity.Builder category_2(@NonNull String category_2) {
            this.category_2 = category_2;
            return this;
        }

        @NonNull
        public ShareCommodity.Builder category_3(@NonNull String category_3) {
            this.category_3 = category_3;
            return this;
        }

        @NonNull
        public ShareCommodity.Builder category_id_1(@NonNull String category_id_1) {
            this.category_id_1 = category_id_1;
            return this;
        }

        @NonNull
        public ShareCommodity.Builder category_id_2(@NonNull String category_id_2) {
            this.category_id_2 = category_id_2;
            return this;
        }

        @NonNull
        public ShareCommodity.Builder category_id_3(@NonNull String category_id_3) {
            this.category_id_3 = category_id_3;
            return this;
        }

        @NonNull
        public ShareCommodity.Builder column_name(@NonNull String column_name) {
            this.column_name = column_name;
            return this;
        }

        @NonNull
        public ShareCommodity.Builder commodity_id(@NonNull String commodity_id) {
            this.commodity_id = commodity_id;
            return this;
        }

        @NonNull
        public ShareCommodity.Builder commodity_name(@NonNull String commodity_name) {
            this.commodity_name = commodity_name;
            return this;
        }

        /**
         * This takes a primitive parameter, so there is no null case. The last value set before
         * build() is the one copied.
         */
        @NonNull
        public ShareCommodity.Builder commodity_price(double commodity_price) {
            this.commodity_price = commodity_price;
            return this;
        }

        @NonNull
        public ShareCommodity.Builder position(@NonNull String position) {
            this.position = position;
            return this;
        }

        @NonNull
        public ShareCommodity.Builder share_method(@NonNull String share_method) {
            this.share_method = share_method;
            return this;
        }

        @NonNull
        public ShareCommodity.Builder share_url(@NonNull String share_url) {
            this.share_url = share_url;
            return this;
        }

        @NonNull
        public ShareCommodity.Builder sold_num(int sold_num) {
            this.sold_num = sold_num;
            return this;
        }

        /**
         * Creates a new ShareCommodity on each call. Changing the builder afterward does not alter
         * objects already built, because the constructor copies the values rather than keeping the
         * builder. Strings are copied as references.
         */
        @NonNull
        public ShareCommodity build() {
            return new ShareCommodity(this);
        }


    }

    /**
     * Copies each builder field through its matching setter, one call per field. A field added to
     * both classes must also be added here, or built objects will keep its default value.
     */
    private ShareCommodity(ShareCommodity.Builder builder) {
        this.setShare_method(builder.share_method);
        this.setCommodity_id(builder.commodity_id);
        this.setCommodity_name(builder.commodity_name);
        this.setCategory_1(builder.category_1);
        this.setCategory_id_1(builder.category_id_1);
        this.setCategory_2(builder.category_2);
        this.setCategory_id_2(builder.category_id_2);
        this.setCategory_3(builder.category_3);
        this.setCategory_id_3(builder.category_id_3);
        this.setCommodity_price(builder.commodity_price);
        this.setSold_num(builder.sold_num);
        this.setShare_url(builder.share_url);
        this.setPosition(builder.position);
        this.setColumn_name(builder.column_name);
        this.setBusiness_line(builder.business_line);
    }
}
