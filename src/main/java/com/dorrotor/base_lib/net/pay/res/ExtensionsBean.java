/*
 * Holds extra values for one trade, mostly long amounts and int or String flags, read and written
 * only through plain getters and setters with no logic between them. Field and accessor names keep
 * their underscores, for example getVip_member_flag, and @Keep stops code-shrinking tools from
 * removing or renaming these members. The class implements Serializable, so a TradeDetailBean that
 * holds one in its extensions field can still go through Java serialization.
 */
package com.dorrotor.base_lib.net.pay.res;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ExtensionsBean implements Serializable {

    /**
     * The int and long fields are primitives, so a value that is never set reads as 0 and cannot
     * be told apart from a real zero.
     */
    private int early_trade_sub_type;
    private long first_deduction_discount_amount;
    /**
     * The flag fields are not one type: gift_package_flag and new_early_trade_renewal are Strings
     * that can be null, while vip_member_flag is an int that reads 0 when unset.
     */
    private String gift_package_flag;
    private long member_discount_amount;
    private String new_early_trade_renewal;
    private String series_course_id;
    private long vip_coupon_discount_amount;
    private long vip_free_tax_amount;
    private int vip_member_flag;

    public int getEarly_trade_sub_type() {
        return early_trade_sub_type;
    }

    public long getFirst_deduction_discount_amount() {
        return first_deduction_discount_amount;
    }

    public String getGift_package_flag() {
        return gift_package_flag;
    }

    public long getMember_discount_amount() {
        return member_discount_amount;
    }

    public String getNew_early_trade_renewal() {
        return new_early_trade_renewal;
    }

    public String getSeries_course_id() {
        return series_course_id;
    }

    public long getVip_coupon_discount_amount() {
        return vip_coupon_discount_amount;
    }

    public long getVip_free_tax_amount() {
        return vip_free_tax_amount;
    }

    public int getVip_member_flag() {
        return vip_member_flag;
    }

    public void setEarly_trade_sub_type(int early_trade_sub_type) {
        this.early_trade_sub_type = early_trade_sub_type;
    }

    public void setFirst_deduction_discount_amount(long first_deduction_discount_amount) {
        this.first_deduction_discount_amount = first_deduction_discount_amount;
    }

    public void setGift_package_flag(String gift_package_flag) {
        this.gift_package_flag = gift_package_flag;
    }

    public void setMember_discount_amount(long member_discount_amount) {
        this.member_discount_amount = member_discount_amount;
    }

    public void setNew_early_trade_renewal(String new_early_trade_renewal) {
        this.new_early_trade_renewal = new_early_trade_renewal;
    }

    public void setSeries_course_id(String series_course_id) {
        this.series_course_id = series_course_id;
    }

    public void setVip_coupon_discount_amount(long vip_coupon_discount_amount) {
        this.vip_coupon_discount_amount = vip_coupon_discount_amount;
    }

    public void setVip_free_tax_amount(long vip_free_tax_amount) {
        this.vip_free_tax_amount = vip_free_tax_amount;
    }

    public void setVip_member_flag(int vip_member_flag) {
        this.vip_member_flag = vip_member_flag;
    }
}
