/*
 * Holds a user-info query result as plain fields, with a nested BindRefBean for the binding
 * record. No method derives anything or checks consistency: bindWx, bindPhone, phone and bindRef
 * are each returned exactly as stored, so a caller that needs them to agree must check that
 * itself.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class QueryUserInfoRes {

    /**
     * id and userId are separate longs, and nothing in this class ties one to the other.
     */
    private long id;
    private long userId;
    private String nickname;
    private String phone;
    private boolean signUp;
    private String loginType;
    /**
     * Null when unset, so callers must check it before reading any BindRefBean getter.
     */
    private BindRefBean bindRef;
    private String wechatUnionId;
    /**
     * Primitive flags default to false when never set, so a missing value reads the same as false.
     */
    private boolean bindWx;
    private boolean bindPhone;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSignUp() {
        return signUp;
    }

    public void setSignUp(boolean signUp) {
        this.signUp = signUp;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public BindRefBean getBindRef() {
        return bindRef;
    }

    public void setBindRef(BindRefBean bindRef) {
        this.bindRef = bindRef;
    }

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }

    public boolean isBindWx() {
        return bindWx;
    }

    public void setBindWx(boolean bindWx) {
        this.bindWx = bindWx;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    /**
     * Pairs an authLoginUserId with a phoneUserId, each with its own nickname, together with the
     * bind details; the class has only accessors.
     */
    @Keep
    public static class BindRefBean {

        private long id;
        private long authLoginUserId;
        private long phoneUserId;
        private String authLoginUserNickName;
        private String phoneUserNickName;
        private long bindId;
        private String refType;
        private String bindTerminal;
        private long createTime;
        private long updateTime;
        /**
         * Stored separately from QueryUserInfoRes.phone; neither class copies one value into the
         * other.
         */
        private String phoneNumber;
        /**
         * Exposed through isDelete and setDelete under the boolean getter naming; as a primitive,
         * it is false unless set.
         */
        private boolean delete;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getAuthLoginUserId() {
            return authLoginUserId;
        }

        public void setAuthLoginUserId(long authLoginUserId) {
            this.authLoginUserId = authLoginUserId;
        }

        public long getPhoneUserId() {
            return phoneUserId;
        }

        public void setPhoneUserId(long phoneUserId) {
            this.phoneUserId = phoneUserId;
        }

        public String getAuthLoginUserNickName() {
            return authLoginUserNickName;
        }

        public void setAuthLoginUserNickName(String authLoginUserNickName) {
            this.authLoginUserNickName = authLoginUserNickName;
        }

        public String getPhoneUserNickName() {
            return phoneUserNickName;
        }

        public void setPhoneUserNickName(String phoneUserNickName) {
            this.phoneUserNickName = phoneUserNickName;
        }

        public long getBindId() {
            return bindId;
        }

        public void setBindId(long bindId) {
            this.bindId = bindId;
        }

        public String getRefType() {
            return refType;
        }

        public void setRefType(String refType) {
            this.refType = refType;
        }

        public String getBindTerminal() {
            return bindTerminal;
        }

        public void setBindTerminal(String bindTerminal) {
            this.bindTerminal = bindTerminal;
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

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }
    }
}
