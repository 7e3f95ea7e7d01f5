/*
 * Requests an SMS code for a phone number with a stated goal. The goal is a nested enum whose
 * toString returns its stored string, so any conversion of the goal to text yields that value.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class SmsCodeParams {
    private SmsCodeGoal goal;
    private String phone;

    public SmsCodeParams(SmsCodeGoal goal, String phone) {
        this.goal = goal;
        this.phone = phone;
    }

    public SmsCodeGoal getGoal() {
        return goal;
    }

    public String getPhone() {
        return phone;
    }

    public void setGoal(SmsCodeGoal goal) {
        this.goal = goal;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    /**
     * Each constant stores a string equal to its own name, so for example LOGIN gives "LOGIN" from
     * both toString and name().
     */
    @Keep
    public enum SmsCodeGoal {
        /**
         * 验证码登录
         */
        LOGIN("LOGIN"),
        /**
         * 绑定手机号
         */
        BIND_PHONE("BIND_PHONE");

        private String value;

        SmsCodeGoal(String value) {
            this.value = value;
        }

        /**
         * Overrides Enum.toString to return the stored value, so string concatenation or
         * String.valueOf on a goal gives this text.
         */
        @Override
        public String toString() {
            return value;
        }
    }
}
