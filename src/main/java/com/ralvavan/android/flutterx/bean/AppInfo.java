/*
 * Serializable snapshot of the user, client and environment settings. It can be made only through
 * the nested Builder, because the constructor is private. The Builder collects values through
 * chained setters, and build() copies each of them into a new AppInfo. Values that were never set
 * keep Java defaults: 0, false or null. The AppInfo fields are public and not final, so a built
 * instance can still be changed afterwards. @Keep keeps the class and both its members' names
 * through code shrinking.
 */
package com.ralvavan.android.flutterx.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AppInfo implements Serializable {
    public long userId;
    public String accessToken;
    public String avatar; // 头像
    public String nickName; // 昵称
    /**
     * An int code whose meanings are not defined in this class; it is 0 when never set.
     */
    public int serverEnv;//后台环境
    public String systemVersion;// 系统版本
    public String clientVersion; // app 版本
    public String clientToken;
    public String platform; // 系统类型
    public boolean isDebug;
    public boolean isShowDebugTool;
    public boolean isDistRole;// 是否在分销角色
    public String localhost;//服务器环境
    public String appName;//app名称
    /**
     * Also an int code with no values defined here; it defaults to 0.
     */
    public int visitorMode;//游客模式
    public boolean isPad;//是否平板
    public boolean agreePrivacy;

    /**
     * Copies every builder field by value. The new object holds no reference to the builder, so
     * later builder changes do not reach an AppInfo that was already built.
     */
    private AppInfo(Builder builder) {
        userId = builder.userId;
        accessToken = builder.accessToken;
        avatar = builder.avatar;
        nickName = builder.nickName;
        serverEnv = builder.serverEnv;
        systemVersion = builder.systemVersion;
        clientVersion = builder.clientVersion;
        clientToken = builder.clientToken;
        platform = builder.platform;
        isDebug = builder.isDebug;
        isShowDebugTool = builder.isShowDebugTool;
        isDistRole = builder.isDistRole;
        localhost = builder.localhost;
        appName = builder.appName;
        visitorMode = builder.visitorMode;
        isPad = builder.isPad;
        agreePrivacy = builder.agreePrivacy;
    }

    /**
     * Mutable staging area for AppInfo. Each setter returns this so calls chain, e.g. new
     * Builder().userId(5).isPad(true).build() gives userId 5, isPad true, and defaults for the
     * rest.
     */
    @Keep
    public static final class Builder {
        /**
         * These fields mirror the AppInfo fields one to one. A new field must be added both here
         * and in the AppInfo constructor, or it stays at its default.
         */
        private long userId;
        private String accessToken;
        private String avatar; // 头像
        private String nickName; // 昵称
        private int serverEnv;//后台环境
        private String systemVersion;// 系统版本
        private String clientVersion; // app 版本
        private String clientToken;
        private String platform; // 系统类型
        private boolean isDebug;
        private boolean isShowDebugTool;
        private boolean isDistRole;// 是否在分销角色
        private String localhost;//服务器环境
        private String appName;//app名称
        private int visitorMode;//游客模式
        private boolean isPad;//是否平板
        private boolean agreePrivacy;//是否同意隐私协议

        public Builder() {
        }

        public Builder userId(long val) {
            userId = val;
            return this;
        }

        public Builder accessToken(String val) {
            accessToken = val;
            return this;
        }

        public Builder avatar(String val) {
            avatar = val;
            return this;
        }

        public Builder nickName(String val) {
            nickName = val;
            return this;
        }

        public Builder serverEnv(int val) {
            serverEnv = val;
            return this;
        }

        public Builder systemVersion(String val) {
            systemVersion = val;
            return this;
        }

        public Builder clientVersion(String val) {
            clientVersion = val;
            return this;
        }

        public Builder clientToken(String val) {
            clientToken = val;
            return this;
        }

        public Builder platform(String val) {
            platform = val;
            return this;
        }

        public Builder isDebug(boolean val) {
            isDebug = val;
            return this;
        }

        public Builder isShowDebugTool(boolean val) {
            isShowDebugTool = val;
            return this;
        }

        public Builder isDistRole(boolean val) {
            isDistRole = val;
            return this;
        }

        public Builder localhost(String val) {
            localhost = val;
            return this;
        }

        public Builder appName(String val) {
            appName = val;
            return this;
        }

        public Builder visitorMode(int val) {
            visitorMode = val;
            return this;
        }

        public Builder isPad(boolean val) {
            isPad = val;
            return this;
        }

        public Builder agreePrivacy(boolean val) {
            agreePrivacy = val;
            return this;
        }


        /**
         * Can be called many times; each call returns a new AppInfo that reflects the builder's
         * values at that moment.
         */
        public AppInfo build() {
            return new AppInfo(this);
        }
    }
}
