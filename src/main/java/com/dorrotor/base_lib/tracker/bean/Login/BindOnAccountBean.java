/*
 * Holds the fields of a bind or unbind click event on the account binding page, built through the
 * nested Builder. Each Builder method stores one value and returns the builder for chaining, and
 * build passes all five values to a new bean through the private constructor. Builder fields that
 * are never set leave the strings null and the mobile number 0. @Keep stops code shrinking from
 * removing or renaming the class and its members.
 */
package com.dorrotor.base_lib.tracker.bean.Login;

import androidx.annotation.Keep;

/**
 * 绑定账号页_点击每个绑定/解绑
 */
@Keep
public class BindOnAccountBean {
    /**
     * 登陆方式
     */
    private String bind_method;
    /**
     * 按钮位置
     */
    private String position;
    /**
     * 绑定还是解绑
     */
    private String bind_result;
    /**
     * 用户 id
     */
    private String bind_account_id;
    /**
     * 手机号
     */
    private long bind_mobile;

    /**
     * Private, so instances come only from Builder.build. It goes through the public setters, so a
     * built bean can still be changed afterwards.
     */
    private BindOnAccountBean(Builder builder){
        setBind_method(builder.bind_method);
        setPosition(builder.position);
        setBind_result(builder.bind_result);
        setBind_account_id(builder.bind_account_id);
        setBind_mobile(builder.bind_mobile);
    }


    public String getBind_account_id() {
        return bind_account_id;
    }

    public String getBind_method() {
        return bind_method;
    }

    /**
     * The mobile number is a long and reads 0 when the builder never set it.
     */
    public long getBind_mobile() {
        return bind_mobile;
    }

    public String getBind_result() {
        return bind_result;
    }

    public String getPosition() {
        return position;
    }

    public void setBind_account_id(String bind_account_id) {
        this.bind_account_id = bind_account_id;
    }

    public void setBind_method(String bind_method) {
        this.bind_method = bind_method;
    }

    public void setBind_mobile(long bind_mobile) {
        this.bind_mobile = bind_mobile;
    }

    public void setBind_result(String bind_result) {
        this.bind_result = bind_result;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Each call overwrites the previous value. build can be called more than once, and each call
     * gives a separate bean holding the builder's current values.
     */
    @Keep
    public static final class Builder {

        /**
         * 登陆方式
         */
        private String bind_method;
        /**
         * 按钮位置
         */
        private String position;
        /**
         * 绑定还是解绑
         */
        private String bind_result;
        /**
         * 用户 id
         */
        private String bind_account_id;
        /**
         * 手机号
         */
        private long bind_mobile;

        public Builder bindAccountId(String val) {
            bind_account_id = val;
            return this;
        }

        public Builder bindMethod(String val) {
            bind_method = val;
            return this;
        }

        public Builder bindMobile(long val) {
            bind_mobile = val;
            return this;
        }

        public Builder bindResult(String val) {
            bind_result = val;
            return this;
        }

        public Builder position(String val) {
            position = val;
            return this;
        }

        public BindOnAccountBean build() {
            return new BindOnAccountBean(this);
        }
    }
}
