/*
 * Holds a membership-opening record of four strings, created through the nested Builder because
 * the constructor is private and build() is its only caller. The constructor copies each builder
 * field into the bean through the outer setters. Fields not set on the builder stay null. Once
 * built, the bean can still be changed through its public setters.
 */
package com.dorrotor.base_lib.tracker.bean.member;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class MemberopenSuccessCommodityBean {

    public String getCard_name() {
        return card_name;
    }

    public String getCard_payment_amount() {
        return card_payment_amount;
    }

    public String getSource_from() {
        return source_from;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_open_method(String card_open_method) {
        this.card_open_method = card_open_method;
    }

    public void setCard_payment_amount(String card_payment_amount) {
        this.card_payment_amount = card_payment_amount;
    }

    public void setSource_from(String source_from) {
        this.source_from = source_from;
    }

    private String source_from; // 会员商品名称
    private String card_name; // 会员卡类型
    /**
     * The amount is kept as a String, so it is not parsed or range-checked. Whatever text the
     * caller passes, such as "19.90", is stored as is.
     */
    private String card_payment_amount; // 支付金额
    private String card_open_method; // 开通方式

    /**
     * Unset builder fields arrive as null, since none of the Builder's fields has an initializer.
     */
    private MemberopenSuccessCommodityBean(MemberopenSuccessCommodityBean.Builder builder) {
        this.setSource_from(builder.source_from);
        this.setCard_name(builder.card_name);
        this.setCard_payment_amount(builder.card_payment_amount);
        this.setCard_open_method(builder.card_open_method);
    }

    @Keep
    public static final class Builder {
        private String source_from;
        private String card_name;
        private String card_payment_amount;
        private String card_open_method;


        @NonNull
        public MemberopenSuccessCommodityBean.Builder card_name(@NonNull String card_name) {
            this.card_name = card_name;
            return this;
        }

        @NonNull
        public MemberopenSuccessCommodityBean.Builder card_open_method(@NonNull String card_open_method) {
            this.card_open_method = card_open_method;
            return this;
        }

        @NonNull
        public MemberopenSuccessCommodityBean.Builder card_payment_amount(@NonNull String card_payment_amount) {
            this.card_payment_amount = card_payment_amount;
            return this;
        }
        @NonNull
        public MemberopenSuccessCommodityBean.Builder source_from(@NonNull String source_from) {
            this.source_from = source_from;
            return this;
        }



        /**
         * Each call returns a new bean built from the builder's current values. The builder can be
         * reused and changed between calls without affecting beans it has already built.
         */
        @NonNull
        public MemberopenSuccessCommodityBean build() {
            MemberopenSuccessCommodityBean shareCommodity = new MemberopenSuccessCommodityBean(this);
            return shareCommodity;
        }


    }
}
